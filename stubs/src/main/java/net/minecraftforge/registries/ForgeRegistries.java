// Stand-in for Forge's registries that the mods name.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.world.entity.schedule.Schedule;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>("block");
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>("item");
    public static final IForgeRegistry<Schedule> SCHEDULES = new IForgeRegistry<>("schedule");
    /**
     * Only three registries exist here, and Forge defines many more.
     */
    public static final List<IForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, SCHEDULES);

    private ForgeRegistries() {
    }
}
