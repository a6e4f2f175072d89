/*
 * Receives a maid's wounded and cure flags on the client and mirrors them into her persistent
 * data. It also keeps an animation start value taken from the client level's m_46467_. That value
 * is written only when the maid goes from not wounded to wounded, so repeated wounded packets do
 * not restart it. It is removed whenever a packet reports her as not wounded.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class WoundedSyncClientHandler {
    public static final String CURE_SYNC_KEY = "moreanimation_cure_synced";
    private static final String WOUNDED_SYNC_KEY = "moreanimation_wounded_synced";
    private static final String LUCA_ANIM_START_KEY = "moreanimation_luca_wounded_anim_start";

    private WoundedSyncClientHandler() {
    }

    public static void handle(WoundedSyncPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a client level the packet is dropped.
        if (mc.f_91073_ == null) {
            return;
        }
        Entity entity = mc.f_91073_.m_6815_(packet.entityId());
        if (entity instanceof EntityMaid maid) {
            // The previous flag must be read before it is overwritten below; otherwise every
            // packet would look like a transition.
            boolean wasWounded = maid.getPersistentData().m_128471_(WOUNDED_SYNC_KEY);
            if (packet.wounded() && !wasWounded) {
                maid.getPersistentData().m_128356_(LUCA_ANIM_START_KEY, mc.f_91073_.m_46467_());
            }
            if (!packet.wounded()) {
                maid.getPersistentData().m_128473_(LUCA_ANIM_START_KEY);
            }
            // The flags are written last, so the next packet compares against this one.
            maid.getPersistentData().m_128379_(WOUNDED_SYNC_KEY, packet.wounded());
            maid.getPersistentData().m_128379_(CURE_SYNC_KEY, packet.cure());
        }
    }
}
