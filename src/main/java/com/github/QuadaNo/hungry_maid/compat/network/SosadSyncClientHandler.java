/*
 * Receives the sosad flag on the client and copies it into the maid's persistent data under
 * SOSAD_SYNC_KEY, overwriting any earlier value.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class SosadSyncClientHandler {
    public static final String SOSAD_SYNC_KEY = "hungry_maid_sosad_synced";

    private SosadSyncClientHandler() {
    }

    public static void handle(SosadSyncPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a client level the packet is dropped.
        if (mc.f_91073_ == null) {
            return;
        }
        Entity entity = mc.f_91073_.m_6815_(packet.entityId());
        // Ids that resolve to nothing, or to an entity that is not a maid, are ignored.
        if (entity instanceof EntityMaid maid) {
            maid.getPersistentData().m_128379_(SOSAD_SYNC_KEY, packet.sosad());
        }
    }
}
