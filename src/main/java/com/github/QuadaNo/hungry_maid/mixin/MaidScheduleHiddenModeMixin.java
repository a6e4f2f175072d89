/*
 * At the end of the MaidSchedule enum's static initializer, creates the hidden-mode constant
 * through the constructor invoker and appends it to the synthetic values array, so values()
 * returns it too.
 */
package com.github.QuadaNo.hungry_maid.mixin;

import com.github.QuadaNo.hungry_maid.registry.ModSchedules;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.MaidSchedule;

import java.util.Arrays;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MaidSchedule.class, remap = false)
public abstract class MaidScheduleHiddenModeMixin {
    /**
     * Mutable strips final so the array can be replaced after the enum initializes.
     */
    @Shadow
    @Final
    @Mutable
    private static MaidSchedule[] $VALUES;

    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void hungry_maid$appendHiddenMode(CallbackInfo ci) {
        // The new ordinal is the current length, e.g. 4 existing constants give ordinal 4 and a
        // new array of length 5, keeping each ordinal equal to its array position.
        int ordinal = $VALUES.length;
        MaidSchedule hidden = MaidScheduleConstructorInvoker.hungry_maid$newMode(ModSchedules.HIDDEN_NAME, ordinal);
        $VALUES = Arrays.copyOf($VALUES, ordinal + 1);
        $VALUES[ordinal] = hidden;
    }
}
