// Stand-in for Minecraft's Block: a default state and a collision height.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final BlockState defaultState;
    private final double height;

    public Block(double height, Map<Property<?>, Comparable<?>> properties) {
        this.height = height;
        this.defaultState = new BlockState(this, properties);
    }

    public Block() {
        this(1.0D, Map.of());
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    /** Host: the top of the block's collision shape, 0 for none. */
    public double height() {
        return height;
    }
}
