/*
 * Replaces the schedule built by one static lambda in InitEntities with a schedule holding a
 * single transition at tick 0 to Activity.f_37982_, so any maid using it stays on that activity.
 */
package com.github.QuadaNo.hungry_maid.mixin;

import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;

import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.entity.schedule.Schedule;
import net.minecraft.world.entity.schedule.ScheduleBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = InitEntities.class, remap = false)
public abstract class InitEntitiesNightScheduleMixin {

    /**
     * The target is chosen by its synthetic lambda name, which follows the lambda order inside
     * InitEntities; cancelling at HEAD means the original builder never runs.
     */
    @Inject(method = "lambda$static$22", at = @At("HEAD"), cancellable = true, remap = false)
    private static void hungry_maid$replaceNightSchedule(
            CallbackInfoReturnable<Schedule> cir) {
        // The night schedule becomes rest for the whole day.
        cir.setReturnValue(new ScheduleBuilder(new Schedule())
                .m_38040_(0, Activity.f_37982_)
                .m_38039_());
    }
}
