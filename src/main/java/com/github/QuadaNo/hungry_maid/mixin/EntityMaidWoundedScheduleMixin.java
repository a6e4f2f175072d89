/*
 * Overrides the maid's schedule-detail lookup: when the maid's current schedule is the hidden
 * mode, the method returns one fixed Activity at once and its original body never runs; otherwise
 * it proceeds unchanged.
 */
package com.github.QuadaNo.hungry_maid.mixin;

import com.github.QuadaNo.hungry_maid.registry.ModSchedules;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.schedule.Activity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityMaid.class, remap = false)
public abstract class EntityMaidWoundedScheduleMixin {
    @Inject(method = "getScheduleDetail", at = @At("HEAD"), cancellable = true, remap = false)
    private void hungry_maid$hiddenActivity(CallbackInfoReturnable<Activity> cir) {
        // The cast through Object is needed because the compiler sees this as the mixin type,
        // while at runtime it is the EntityMaid.
        EntityMaid maid = (EntityMaid) (Object) this;
        if (ModSchedules.isHidden(maid.getSchedule())) {
            cir.setReturnValue(Activity.f_37982_);
        }
    }
}
