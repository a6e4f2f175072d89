// Stand-in for Minecraft's two bed halves.
package net.minecraft.world.level.block.state.properties;

public enum BedPart {
    HEAD, FOOT
}
