/*
 * Receives a maid's wounded death timer on the client. It stores the remaining ticks together with
 * the client level's m_46467_ at the moment of receipt, under WoundedDeathTimer's two client keys.
 * When the server sends a negative count, it removes both keys instead.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import com.github.QuadaNo.hungry_maid.wounded.WoundedDeathTimer;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class WoundedTimerSyncClientHandler {
    private WoundedTimerSyncClientHandler() {
    }

    public static void handle(WoundedTimerSyncPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a client level the packet is dropped.
        if (mc.f_91073_ == null) {
            return;
        }
        Entity entity = mc.f_91073_.m_6815_(packet.entityId());
        if (entity instanceof EntityMaid maid) {
            // A negative value means the timer was cleared on the server
            if (packet.remainingTicks() < 0) {
                // Both keys are removed together, so a sync time is never left behind without a
                // count.
                maid.getPersistentData().m_128473_(WoundedDeathTimer.CLIENT_REMAINING_TICKS);
                maid.getPersistentData().m_128473_(WoundedDeathTimer.CLIENT_SYNC_GAME_TIME);
                return;
            }
            // Zero is stored like any other count; only negative values clear the timer.
            maid.getPersistentData().m_128405_(WoundedDeathTimer.CLIENT_REMAINING_TICKS, packet.remainingTicks());
            // The receipt time is stored alongside the count, so elapsed time since this sync can
            // be measured against the count.
            maid.getPersistentData().m_128356_(WoundedDeathTimer.CLIENT_SYNC_GAME_TIME, mc.f_91073_.m_46467_());
        }
    }
}
