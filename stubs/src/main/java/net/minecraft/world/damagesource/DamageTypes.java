// Stand-in for Minecraft's damage type keys: the one the mod names and those the host deals.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    public static final ResourceKey<DamageType> f_268612_ = ResourceKey.create("damage_type", "in_wall");
    public static final ResourceKey<DamageType> STARVE = ResourceKey.create("damage_type", "starve");
    public static final ResourceKey<DamageType> GENERIC_KILL = ResourceKey.create("damage_type", "generic_kill");
    public static final ResourceKey<DamageType> GENERIC = ResourceKey.create("damage_type", "generic");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = ResourceKey.create("damage_type", "player_attack");

    private DamageTypes() {
    }
}
