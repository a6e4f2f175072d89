/*
 * Lets a player cure a wounded maid by interacting with her while holding either of two specific
 * items in the main hand. init registers onCureInteract on the Forge event bus. For a maid tagged
 * "wounded", the handler removes that tag, clears her death timer and restores her schedule. It
 * then adds a five-minute weakness only if she has no "cure" tag.
 */
package com.github.QuadaNo.hungry_maid.compat.extra;

import com.github.QuadaNo.hungry_maid.compat.animation.MorebegServerHandler;
import com.github.QuadaNo.hungry_maid.wounded.WoundedDeathTimer;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public final class AdditionalKubeJsHandler {
    private AdditionalKubeJsHandler() {
    }

    public static void init() {
        // HIGHEST priority with receiveCanceled set to true means this listener runs before the
        // others, and still runs when another handler has already cancelled the interaction.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, true, AdditionalKubeJsHandler::onCureInteract);
    }

    private static void onCureInteract(PlayerInteractEvent.EntityInteract event) {
        // Entity-interact events fire once per hand, so the MAIN_HAND filter stops one click from
        // running the cure twice; the m_5776_ check restricts the work to one side of the game.
        if (event.getLevel().m_5776_() || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        if (!(event.getTarget() instanceof EntityMaid maid)) {
            return;
        }

        ItemStack held = event.getEntity().m_21205_();
        // The held stack must match one of the two Items constants; any other item leaves the maid
        // untouched.
        if (!held.m_150930_(Items.f_42436_) && !held.m_150930_(Items.f_42437_)) {
            return;
        }

        // A maid without the "wounded" tag is left alone, and in every case the held item is not
        // consumed and the event is not cancelled here.
        if (maid.m_19880_().contains("wounded")) {
            maid.m_20137_("wounded");
            WoundedDeathTimer.clear(maid);
            MorebegServerHandler.restoreSchedule(maid);
            // The "cure" tag is read after the "wounded" tag has been removed, so it alone decides
            // whether the weakness is skipped.
            if (!maid.m_19880_().contains("cure")) {
                MorebegServerHandler.applyFiveMinuteWeakness(maid);
            }
        }
    }
}
