/*
 * Intercepts brain schedule registration for maids: a maid whose schedule is the hidden mode gets
 * the WOUNDED_REST schedule from ModSchedules and the original registration is skipped, while
 * other maids register as before.
 */
package com.github.QuadaNo.hungry_maid.mixin;

import com.github.QuadaNo.hungry_maid.registry.ModSchedules;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.MaidBrain;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.ai.Brain;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MaidBrain.class, remap = false)
public abstract class MaidBrainWoundedScheduleMixin {
    @Inject(method = "registerSchedule", at = @At("HEAD"), cancellable = true, remap = false)
    private static void hungry_maid$useHiddenSchedule(Brain<EntityMaid> brain, EntityMaid maid, CallbackInfo ci) {
        if (ModSchedules.isHidden(maid.getSchedule())) {
            brain.m_21912_(ModSchedules.WOUNDED_REST.get());
            // Cancelling at HEAD stops the original method from then setting its own schedule over
            // the one just applied.
            ci.cancel();
        }
    }
}
