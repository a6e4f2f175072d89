// Stand-in for Minecraft's BehaviorUtils: sets the walk and look memories.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public final class BehaviorUtils {
    private BehaviorUtils() {
    }

    public static void m_22590_(LivingEntity entity, Entity target, float speed, int closeEnough) {
        entity.m_6274_().setMemory(MemoryModuleType.f_26370_, new WalkTarget(target, speed, closeEnough));
        // Stores the entity itself as the look target, while Minecraft stores a position tracker
        // in that memory.
        entity.m_6274_().setMemory(MemoryModuleType.LOOK_TARGET, target);
    }

    public static void m_22595_(LivingEntity entity, LivingEntity target) {
        entity.m_6274_().setMemory(MemoryModuleType.LOOK_TARGET, target);
    }
}
