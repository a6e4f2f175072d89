// Stand-in for Touhou Little Maid's work meal behaviour: takes a work meal from a hand or the
// backpack into a hand and starts eating it.
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.meal.IMaidMeal;
import com.github.tartaricacid.touhoulittlemaid.api.task.meal.MaidMealType;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.meal.MaidMealManager;
import com.github.tartaricacid.touhoulittlemaid.util.HandUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.wrapper.CombinedInvWrapper;

public class MaidWorkMealTask implements BehaviorControl<EntityMaid> {
    protected void start(ServerLevel level, EntityMaid maid, long gameTime) {
        for (InteractionHand hand : HandUtils.NATIVE_HANDS) {
            IMaidMeal meal = findMeal(maid, maid.m_21120_(hand), hand);
            if (meal != null) {
                meal.onMaidEat(maid, maid.m_21120_(hand), hand);
                return;
            }
        }
        // A meal from the backpack goes to the main hand when it is free, else to the off hand,
        // whose item takes the meal's slot.
        InteractionHand target = maid.m_21205_().m_41619_() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        CombinedInvWrapper inv = maid.getAvailableBackpackInv();
        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack stack = inv.getStackInSlot(i);
            IMaidMeal meal = findMeal(maid, stack, target);
            if (meal != null) {
                inv.setStackInSlot(i, maid.m_21120_(target));
                maid.m_21008_(target, stack);
                meal.onMaidEat(maid, stack, target);
                return;
            }
        }
    }

    private static IMaidMeal findMeal(EntityMaid maid, ItemStack stack, InteractionHand hand) {
        for (IMaidMeal meal : MaidMealManager.getMaidMeals(MaidMealType.WORK_MEAL)) {
            if (!stack.m_41619_() && meal.canMaidEat(maid, stack, hand)) return meal;
        }
        return null;
    }
}
