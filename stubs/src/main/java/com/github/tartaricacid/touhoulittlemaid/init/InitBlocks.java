// Stand-in for Touhou Little Maid's block registrations.
package com.github.tartaricacid.touhoulittlemaid.init;

import com.github.tartaricacid.touhoulittlemaid.block.BlockMaidBed;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class InitBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "touhou_little_maid");
    public static final RegistryObject<Block> MAID_BED = BLOCKS.register("maid_bed", BlockMaidBed::new);

    private InitBlocks() {
    }
}
