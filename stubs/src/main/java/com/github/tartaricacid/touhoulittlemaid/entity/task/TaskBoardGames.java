// Stand-in for Touhou Little Maid's board games task, a task that is not idle.
package com.github.tartaricacid.touhoulittlemaid.entity.task;

import java.util.ArrayList;
import java.util.List;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

public class TaskBoardGames implements IMaidTask {
    public static final ResourceLocation UID = new ResourceLocation("touhou_little_maid", "board_games");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        return new ArrayList<>();
    }
}
