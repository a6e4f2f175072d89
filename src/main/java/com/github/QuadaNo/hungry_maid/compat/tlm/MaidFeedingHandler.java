/*
 * Handles a player right-clicking a maid with an item: one of that item is moved into a free maid
 * hand, its use is started, and the maid's favorability may rise. init must be called to register
 * the listener on the Forge event bus. Each rejected case returns without touching the event, so
 * the click is handled as it would be without this listener.
 */
package com.github.QuadaNo.hungry_maid.compat.tlm;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public final class MaidFeedingHandler {

    private MaidFeedingHandler() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(MaidFeedingHandler::onEntityInteract);
    }

    private static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        // Returns when this flag on the player's level is set, so the stack split and hand changes
        // below run only where it is false.
        if (player.m_9236_().f_46443_) {
            return;
        }

        if (!(event.getTarget() instanceof EntityMaid maid)) {
            return;
        }

        ItemStack heldStack = player.m_21205_();
        if (heldStack.m_41619_()) {
            return;
        }

        // Wounded maids only accept golden apples
        if (maid.m_19880_().contains("wounded")) {
            // The tag check runs before the food check, so a wounded maid needs an item that
            // matches one of these two and also yields food properties.
            if (!heldStack.m_150930_(Items.f_42436_) && !heldStack.m_150930_(Items.f_42437_)) {
                return;
            }
        }

        // Food properties are looked up for this particular maid; a null result lets the click
        // pass through untouched.
        FoodProperties foodProperties = heldStack.getFoodProperties(maid);
        if (foodProperties == null) {
            return;
        }

        if (maid.m_6117_()) {
            return;
        }

        // The main hand is preferred. The off hand is used only when the main hand holds
        // something, and if both hands are occupied nothing is fed.
        InteractionHand maidHand = null;
        if (maid.m_21205_().m_41619_()) {
            maidHand = InteractionHand.MAIN_HAND;
        } else if (maid.m_21206_().m_41619_()) {
            maidHand = InteractionHand.OFF_HAND;
        }

        if (maidHand == null) {
            return;
        }

        // Exactly one item is taken from the player's stack, so a stack of 5 leaves 4. That single
        // item goes into the chosen maid hand, and its use starts there.
        ItemStack singleItem = heldStack.m_41620_(1);
        maid.m_21008_(maidHand, singleItem);
        maid.m_6672_(maidHand);

        // Favourite foods always raise favorability, other foods only sometimes
        if (singleItem.m_150930_(Items.f_42787_) || singleItem.m_150930_(Items.f_42780_)
                || singleItem.m_150930_(Items.f_151079_) || singleItem.m_150930_(Items.f_42572_)) {
            if (maid.m_21824_()) {
                maid.getFavorabilityManager().add(1);
            }
        } else if (maid.m_21824_() && Math.random() < 0.4) {
            // About 4 in 10 feedings of other foods add a point. In both branches nothing is added
            // unless m_21824_ is true.
            maid.getFavorabilityManager().add(1);
        }

        // Cancelling only after a successful feed keeps the default maid interaction from also
        // running on this click.
        event.setCanceled(true);
    }
}
