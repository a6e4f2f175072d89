// Stand-in for Touhou Little Maid's behaviour that keeps a snowball target.
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.ai.behavior.BehaviorControl;

public class MaidSnowballTargetTask implements BehaviorControl<EntityMaid> {
    private final int maxDistance;

    public MaidSnowballTargetTask(int maxDistance) {
        this.maxDistance = maxDistance;
    }
}
