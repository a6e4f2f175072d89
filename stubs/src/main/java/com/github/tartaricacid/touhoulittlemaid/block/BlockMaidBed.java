// Stand-in for Touhou Little Maid's maid bed: a two-part block, lower than a full block.
package com.github.tartaricacid.touhoulittlemaid.block;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockMaidBed extends Block {
    public static final Property<BedPart> PART = new Property<>("part");
    public static final Property<Boolean> OCCUPIED = new Property<>("occupied");

    public BlockMaidBed() {
        super(0.5625D, Map.of(PART, BedPart.FOOT, OCCUPIED, false));
    }
}
