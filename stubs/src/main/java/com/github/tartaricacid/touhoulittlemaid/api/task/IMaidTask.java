// Stand-in for Touhou Little Maid's maid task; no brain is run here, so a task adds no behaviours.
package com.github.tartaricacid.touhoulittlemaid.api.task;

import java.util.ArrayList;
import java.util.List;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

public interface IMaidTask {
    ResourceLocation getUid();

    default List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        return new ArrayList<>();
    }
}
