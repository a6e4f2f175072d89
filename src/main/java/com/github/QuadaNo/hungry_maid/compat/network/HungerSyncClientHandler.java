package com.github.QuadaNo.hungry_maid.compat.network;

import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

/**
 * Client-only; writes the server's hunger value into the client copy of the maid.
 */
public final class HungerSyncClientHandler {
    /**
     * Holds only a static handler, so the private constructor keeps it from being instantiated.
     */
    private HungerSyncClientHandler() {
    }

    /**
     * Does nothing without a client level, or when the id is not a maid. On the client side
     * MaidHungerData.set only stores the value; it sends nothing.
     */
    public static void handle(HungerSyncPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }
        // The lookup uses the numeric entity id, which the client copy shares with the server
        // entity; a null result fails the instanceof check below.
        Entity entity = mc.f_91073_.m_6815_(packet.entityId());
        if (entity instanceof EntityMaid maid) {
            MaidHungerData.set(maid, packet.hunger());
        }
    }
}
