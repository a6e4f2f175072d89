// Stand-in for Touhou Little Maid's behaviour that starts a snowball fight.
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

public class MaidStartSnowballAttacking implements BehaviorControl<EntityMaid> {
    private final Predicate<Mob> canAttack;
    private final Function<Mob, Optional<? extends LivingEntity>> targetFinder;

    public MaidStartSnowballAttacking(Predicate<Mob> canAttack, Function<Mob, Optional<? extends LivingEntity>> targetFinder) {
        this.canAttack = canAttack;
        this.targetFinder = targetFinder;
    }
}
