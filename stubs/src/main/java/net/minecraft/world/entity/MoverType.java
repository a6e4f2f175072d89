// Stand-in for Minecraft's causes of movement.
package net.minecraft.world.entity;

public enum MoverType {
    /**
     * Minecraft also has PISTON, SHULKER_BOX and SHULKER, which this stub lacks.
     */
    SELF, PLAYER
}
