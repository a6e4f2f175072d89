/*
 * Brings a server player up to date with a maid's hunger state when that player starts tracking
 * her. It sends hunger, the sad flag, and any crying or cake celebration still running, so a
 * client that comes into range sees what earlier trackers already see. Time left is computed as
 * the stored server end time minus the level's current time.
 */
package com.github.QuadaNo.hungry_maid.hunger;

import com.github.QuadaNo.hungry_maid.compat.animation.CakeCelebrationHandler;
import com.github.QuadaNo.hungry_maid.compat.animation.MaidCryingHandler;
import com.github.QuadaNo.hungry_maid.compat.network.MoreAnimationNetwork;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MaidHungerHandler {
    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(MaidHungerHandler::login);
        MinecraftForge.EVENT_BUS.addListener(MaidHungerHandler::startTracking);
    }

    private static void login(PlayerEvent.PlayerLoggedInEvent e) {
    }

    private static void startTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof EntityMaid maid
                && event.getEntity() instanceof ServerPlayer player) {
            MoreAnimationNetwork.syncHungerToPlayer(maid.m_19879_(), MaidHungerData.get(maid), player);
            MoreAnimationNetwork.syncSosadToPlayer(maid.m_19879_(), MaidHungerTickHandler.isSosad(maid), player);

            // Nothing is sent once the end time is at or before now; the cap keeps the int cast
            // from wrapping, e.g. 3,000,000,000 ticks left is sent as 2,147,483,647.
            long remaining = maid.getPersistentData().m_128454_(MaidCryingHandler.CRYING_UNTIL_SERVER) - maid.m_9236_().m_46467_();
            if (remaining > 0) {
                MoreAnimationNetwork.syncCryingToPlayer(maid.m_19879_(), (int) Math.min(remaining, Integer.MAX_VALUE), player);
            }

            long celebrationRemaining = maid.getPersistentData().m_128454_(CakeCelebrationHandler.UNTIL_SERVER) - maid.m_9236_().m_46467_();
            int celebrationType = maid.getPersistentData().m_128451_(CakeCelebrationHandler.TYPE_SERVER);
            // A type of 0 means no celebration is recorded, so a nonzero type and time left are
            // both required.
            if (celebrationType != 0 && celebrationRemaining > 0) {
                MoreAnimationNetwork.syncCakeCelebrationToPlayer(maid.m_19879_(), celebrationType, (int) Math.min(celebrationRemaining, Integer.MAX_VALUE), player);
            }
        }
    }
}
