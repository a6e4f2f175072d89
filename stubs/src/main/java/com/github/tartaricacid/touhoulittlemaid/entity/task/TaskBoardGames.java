// Stand-in for Touhou Little Maid's board games task, a task that is not idle.
package com.github.tartaricacid.touhoulittlemaid.entity.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;

import net.minecraft.resources.ResourceLocation;

public class TaskBoardGames implements IMaidTask {
    public static final ResourceLocation UID = new ResourceLocation("touhou_little_maid", "board_games");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }
}
