/*
 * Client hotkey that opens the hunger meter. The key is registered through the mod-bus event. A
 * Forge-bus key-input listener then checks each press for a tamed maid under the crosshair who is
 * owned by the local player, and opens MaidHungerScreen for her.
 */
package com.github.QuadaNo.hungry_maid.client;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;

public class MaidHungerClient {
    // 78 = N 键
    private static final KeyMapping KEY = new KeyMapping(
            "key.hungry_maid.hunger", 78, "key.categories.hungry_maid");

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(MaidHungerClient::key);
    }

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY);
    }

    private static void key(InputEvent.Key event) {
        // Consumes one queued press of this key. Input events for any other key stop here.
        if (!KEY.m_90859_()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (!(mc.f_91077_ instanceof EntityHitResult hit)) return;
        if (!(hit.m_82443_() instanceof EntityMaid maid)) return;
        // This uses the client-side entity's tame and owner state, with no server round trip.
        if (maid.m_21824_() && maid.m_21830_(mc.f_91074_)) {
            mc.m_91152_(new MaidHungerScreen(maid));
        }
    }
}
