// Stand-in for Minecraft's memory types: where to walk and what to look at.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.Entity;

public final class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> f_26370_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Entity> LOOK_TARGET = new MemoryModuleType<>();
}
