/*
 * Narrows where an EntityMaid lands when teleporting to its owner by rewriting literal constants
 * inside two of its methods.
 */
package com.github.QuadaNo.hungry_maid.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = EntityMaid.class, remap = false)
public abstract class EntityMaidTeleportRangeMixin {
    /**
     * Every -3 literal in teleportToOwner becomes -2; together with the 3 to 2 change below, an
     * offset range of -3..3 shrinks to -2..2.
     */
    @ModifyConstant(method = "teleportToOwner", constant = @Constant(intValue = -3), remap = false)
    private int winefoxRanch$horizontalMinimum(int original) {
        return -2;
    }

    @ModifyConstant(method = "teleportToOwner", constant = @Constant(intValue = 3), remap = false)
    private int winefoxRanch$horizontalMaximum(int original) {
        return 2;
    }

    /**
     * Each 2.0 literal in teleportTooClosed is replaced with 1.0.
     */
    @ModifyConstant(method = "teleportTooClosed", constant = @Constant(doubleValue = 2.0D), remap = false)
    private double winefoxRanch$minimumHorizontalSeparation(double original) {
        return 1.0D;
    }
}
