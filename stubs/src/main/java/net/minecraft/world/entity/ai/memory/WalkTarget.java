// Stand-in for Minecraft's walk target: an entity to walk to, a speed and how near is enough.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.Entity;

public record WalkTarget(Entity target, float speed, int closeEnough) {
}
