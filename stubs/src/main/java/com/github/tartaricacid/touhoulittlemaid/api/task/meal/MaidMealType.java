// Stand-in for Touhou Little Maid's meal kinds.
package com.github.tartaricacid.touhoulittlemaid.api.task.meal;

public enum MaidMealType {
    WORK_MEAL, HOME_MEAL, HEAL_MEAL
}
