/*
 * Receives a crying duration on the client and stores, under CRYING_UNTIL_TICK, the tick at which
 * the maid's crying ends.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class CryingSyncClientHandler {
    public static final String CRYING_UNTIL_TICK = "hungry_maid_crying_until_tick";

    private CryingSyncClientHandler() {
    }

    public static void handle(CryingSyncPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a client level the packet is dropped.
        if (mc.f_91073_ == null) {
            return;
        }
        Entity entity = mc.f_91073_.m_6815_(packet.entityId());
        if (entity instanceof EntityMaid maid) {
            // The stored value is the maid's f_19797_ plus the duration, with negatives clamped to
            // zero; for example, 500 plus 100 stores 600.
            maid.getPersistentData().m_128405_(CRYING_UNTIL_TICK, maid.f_19797_ + Math.max(0, packet.durationTicks()));
        }
    }
}
