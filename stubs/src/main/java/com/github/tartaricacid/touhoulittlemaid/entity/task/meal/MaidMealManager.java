// Stand-in for Touhou Little Maid's meal registry: one work meal that accepts any food.
package com.github.tartaricacid.touhoulittlemaid.entity.task.meal;

import java.util.List;

import com.github.tartaricacid.touhoulittlemaid.api.task.meal.IMaidMeal;
import com.github.tartaricacid.touhoulittlemaid.api.task.meal.MaidMealType;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public final class MaidMealManager {
    private static final IMaidMeal ANY_FOOD = new IMaidMeal() {
        @Override
        public boolean canMaidEat(EntityMaid maid, ItemStack stack, InteractionHand hand) {
            return stack.getFoodProperties(maid) != null;
        }

        @Override
        public void onMaidEat(EntityMaid maid, ItemStack stack, InteractionHand hand) {
            maid.m_6672_(hand);
        }
    };

    private MaidMealManager() {
    }

    public static List<IMaidMeal> getMaidMeals(MaidMealType type) {
        return type == MaidMealType.WORK_MEAL ? List.of(ANY_FOOD) : List.of();
    }
}
