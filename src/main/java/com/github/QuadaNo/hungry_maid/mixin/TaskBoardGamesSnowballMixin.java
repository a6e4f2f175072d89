/*
 * Adds snowball fighting to the board games task by appending two behaviours to the list
 * TaskBoardGames builds. The start behaviour's predicate and target lookup are borrowed from
 * TaskIdle helpers, looked up by reflection once when this class initialises and invoked on one
 * shared TaskIdle instance. Failures while invoking them count as cannot fight or no target rather
 * than being thrown.
 */
package com.github.QuadaNo.hungry_maid.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidSnowballTargetTask;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidStartSnowballAttacking;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskBoardGames;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskIdle;
import com.mojang.datafixers.util.Pair;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TaskBoardGames.class, remap = false)
public abstract class TaskBoardGamesSnowballMixin {
    /**
     * Receiver passed to every reflective call, shared by all maids.
     */
    private static final TaskIdle HUNGRY_MAID$IDLE_HELPER = new TaskIdle();
    private static final Method HUNGRY_MAID$CAN_SNOWBALL_FIGHT;
    private static final Method HUNGRY_MAID$FIND_SNOWBALL_TARGET;

    static {
        // If either helper cannot be found, initialising this class throws a RuntimeException, so
        // a renamed TaskIdle method fails at once instead of mid-game.
        try {
            HUNGRY_MAID$CAN_SNOWBALL_FIGHT = TaskIdle.class.getDeclaredMethod("canSnowballFight", EntityMaid.class);
            HUNGRY_MAID$CAN_SNOWBALL_FIGHT.setAccessible(true);
            HUNGRY_MAID$FIND_SNOWBALL_TARGET = TaskIdle.class.getDeclaredMethod("findFirstValidSnowballTarget", EntityMaid.class);
            HUNGRY_MAID$FIND_SNOWBALL_TARGET.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to access Touhou Little Maid snowball helper methods", e);
        }
    }

    @Inject(method = "createBrainTasks", at = @At("RETURN"), cancellable = true, remap = false)
    private void hungry_maid$addSnowballToBoardGames(
            EntityMaid maid, CallbackInfoReturnable<List<Pair<Integer, BehaviorControl<? super EntityMaid>>>> cir) {
        // The returned list is copied so entries can be added whatever kind of list TaskBoardGames
        // produced.
        List<Pair<Integer, BehaviorControl<? super EntityMaid>>> tasks = new ArrayList<>(cir.getReturnValue());
        // Priority 6 gets MaidStartSnowballAttacking with both lambdas wired to the reflective
        // helpers below, and priority 7 gets MaidSnowballTargetTask(50); the casts assume only
        // EntityMaid instances reach these lambdas.
        tasks.add(Pair.of(6, new MaidStartSnowballAttacking(
                entity -> hungry_maid$canSnowballFight((EntityMaid) entity),
                entity -> hungry_maid$findSnowballTarget((EntityMaid) entity)
        )));
        tasks.add(Pair.of(7, new MaidSnowballTargetTask(50)));
        cir.setReturnValue(tasks);
    }

    private static boolean hungry_maid$canSnowballFight(EntityMaid maid) {
        // InvocationTargetException is a ReflectiveOperationException, so an exception thrown
        // inside the helper itself also yields false.
        try {
            return (boolean) HUNGRY_MAID$CAN_SNOWBALL_FIGHT.invoke(HUNGRY_MAID$IDLE_HELPER, maid);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static Optional<? extends LivingEntity> hungry_maid$findSnowballTarget(EntityMaid maid) {
        try {
            // The unchecked cast relies on the helper's return type; any reflective failure gives
            // an empty Optional, so no target is chosen.
            return (Optional<? extends LivingEntity>) HUNGRY_MAID$FIND_SNOWBALL_TARGET.invoke(HUNGRY_MAID$IDLE_HELPER, maid);
        } catch (ReflectiveOperationException e) {
            return Optional.empty();
        }
    }
}
