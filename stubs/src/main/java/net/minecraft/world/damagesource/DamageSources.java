// Stand-in for Minecraft's per-level damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * A new source each call; Minecraft reuses one per type.
     */
    public DamageSource m_269064_() {
        return new DamageSource(DamageTypes.STARVE, null);
    }

    public DamageSource m_287172_() {
        return new DamageSource(DamageTypes.GENERIC_KILL, null);
    }

    public DamageSource generic() {
        return new DamageSource(DamageTypes.GENERIC, null);
    }

    public DamageSource inWall() {
        return new DamageSource(DamageTypes.f_268612_, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
    }
}
