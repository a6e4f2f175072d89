/*
 * Receives a cake celebration on the client. It finds the maid by entity id in the client level,
 * then stores the animation type and the tick at which the celebration ends in her persistent
 * data.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class CakeCelebrationSyncClientHandler {
    public static final String TYPE_CLIENT = "hungry_maid_cake_celebration_type";
    public static final String UNTIL_TICK_CLIENT = "hungry_maid_cake_celebration_until_tick";

    private CakeCelebrationSyncClientHandler() {
    }

    public static void handle(CakeCelebrationSyncPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        // With no client level there is nothing to look up, so the packet is dropped.
        if (mc.f_91073_ == null) {
            return;
        }
        Entity entity = mc.f_91073_.m_6815_(packet.entityId());
        // An unknown id, or an entity that is not a maid, is ignored.
        if (entity instanceof EntityMaid maid) {
            maid.getPersistentData().m_128405_(TYPE_CLIENT, packet.animationType());
            // The end tick is the maid's f_19797_ value plus the duration, with negative durations
            // clamped to zero; for example, 1000 plus 60 stores 1060, while 1000 with a duration
            // of -5 stores 1000.
            maid.getPersistentData().m_128405_(UNTIL_TICK_CLIENT, maid.f_19797_ + Math.max(0, packet.durationTicks()));
        }
    }
}
