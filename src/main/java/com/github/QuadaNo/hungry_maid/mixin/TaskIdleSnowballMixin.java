/*
 * Short-circuits TaskIdle.createBrainTasks before its body runs. TaskBoardGamesSnowballMixin still
 * calls TaskIdle's snowball helper methods directly, so those helpers stay in use.
 */
package com.github.QuadaNo.hungry_maid.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskIdle;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.ai.behavior.BehaviorControl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// The idle task gets no brain tasks at all, so snowball fighting only happens
// through the board games task.
@Mixin(value = TaskIdle.class, remap = false)
public abstract class TaskIdleSnowballMixin {

    @Inject(method = "createBrainTasks", at = @At("HEAD"), cancellable = true, remap = false)
    private void hungry_maid$removeSnowballFromIdle(EntityMaid maid, CallbackInfoReturnable<List<Pair<Integer, BehaviorControl<? super EntityMaid>>>> cir) {
        // A fresh mutable list is returned on each call, so a caller that adds to it shares
        // nothing between maids.
        cir.setReturnValue(new ArrayList<>());
    }
}
