// Stand-in for Touhou Little Maid's mod class: registers the maid mod's blocks and items and its
// smart slab capture, as the real mod does when Forge constructs it.
package com.github.tartaricacid.touhoulittlemaid;

import com.github.tartaricacid.touhoulittlemaid.init.InitBlocks;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;
import com.github.tartaricacid.touhoulittlemaid.item.ItemSmartSlab;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("touhou_little_maid")
public class TouhouLittleMaid {
    public TouhouLittleMaid() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        InitBlocks.BLOCKS.register(modBus);
        InitItems.ITEMS.register(modBus);
        MinecraftForge.EVENT_BUS.addListener(ItemSmartSlab::onInteractMaid);
    }
}
