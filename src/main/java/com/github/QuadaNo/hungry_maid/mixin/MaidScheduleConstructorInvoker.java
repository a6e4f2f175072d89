/*
 * Exposes MaidSchedule's private enum constructor as a static factory for creating extra
 * constants.
 */
package com.github.QuadaNo.hungry_maid.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.MaidSchedule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = MaidSchedule.class, remap = false)
public interface MaidScheduleConstructorInvoker {
    @Invoker("<init>")
    static MaidSchedule hungry_maid$newMode(String name, int ordinal) {
        // Mixin replaces this body with the constructor call, so reaching it means the invoker was
        // not applied.
        throw new AssertionError("Mixin constructor invoker was not applied");
    }
}
