// Stand-in for Touhou Little Maid's meal: what a maid may eat, and how she starts eating it.
package com.github.tartaricacid.touhoulittlemaid.api.task.meal;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public interface IMaidMeal {
    boolean canMaidEat(EntityMaid maid, ItemStack stack, InteractionHand hand);

    void onMaidEat(EntityMaid maid, ItemStack stack, InteractionHand hand);
}
