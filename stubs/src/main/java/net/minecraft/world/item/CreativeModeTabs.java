// Stand-in for Minecraft's creative tab keys.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = ResourceKey.create("creative_mode_tab", "building_blocks");
    public static final ResourceKey<CreativeModeTab> f_256839_ = ResourceKey.create("creative_mode_tab", "food_and_drinks");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = ResourceKey.create("creative_mode_tab", "tools_and_utilities");
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(BUILDING_BLOCKS, f_256839_, TOOLS_AND_UTILITIES);

    private CreativeModeTabs() {
    }
}
