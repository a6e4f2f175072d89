/*
 * Cancels every attack event on a maid whose damage source matches one damage type, so that damage
 * never lands on maids. Registering at highest priority lets it cancel before normal-priority
 * listeners see the event.
 */
package com.github.QuadaNo.hungry_maid.compat.tlm;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public final class MaidInWallImmunityHandler {

    private MaidInWallImmunityHandler() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, MaidInWallImmunityHandler::onLivingAttack);
    }

    private static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof EntityMaid)) {
            return;
        }

        // Other damage types pass through unchanged.
        if (event.getSource().m_276093_(DamageTypes.f_268612_)) {
            event.setCanceled(true);
        }
    }
}
