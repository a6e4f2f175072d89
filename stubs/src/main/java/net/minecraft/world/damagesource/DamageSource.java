// Stand-in for Minecraft's damage source: a type and the entity that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageType> type, Entity getEntity) {
    public boolean m_276093_(ResourceKey<DamageType> other) {
        return type.equals(other);
    }
}
