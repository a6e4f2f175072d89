// Stand-in for Touhou Little Maid's hand helpers.
package com.github.tartaricacid.touhoulittlemaid.util;

import net.minecraft.world.InteractionHand;

public final class HandUtils {
    public static final InteractionHand[] NATIVE_HANDS = InteractionHand.values();

    private HandUtils() {
    }
}
