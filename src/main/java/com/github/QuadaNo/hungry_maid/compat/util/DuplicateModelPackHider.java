/*
 * Keeps the model pack whose id equals MOREANIMATION_PACK_ID out of the maid model pack list. It
 * removes the entry once at init, then again at the end of every client tick, so an entry added
 * back later is dropped within one tick.
 */
package com.github.QuadaNo.hungry_maid.compat.util;

import com.github.tartaricacid.touhoulittlemaid.client.resource.models.MaidModels;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class DuplicateModelPackHider {
    private static final String MOREANIMATION_PACK_ID = "mypack";

    private DuplicateModelPackHider() {
    }

    public static void init() {
        hideDuplicatePackEntry();
        MinecraftForge.EVENT_BUS.addListener(DuplicateModelPackHider::onClientTick);
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // Each client tick fires in two phases, so checking only END runs the removal once per
        // tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        hideDuplicatePackEntry();
    }

    private static void hideDuplicatePackEntry() {
        MaidModels.getInstance().getPackList().removeIf(pack -> MOREANIMATION_PACK_ID.equals(pack.getId()));
    }
}
