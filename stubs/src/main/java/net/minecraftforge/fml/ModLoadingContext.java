// Stand-in for Forge's ModLoadingContext: keeps the configs that the mod being loaded registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    /**
     * Forge ties configs to the active mod container; here there is only an id, "minecraft" until
     * one is set.
     */
    private String activeModId = "minecraft";

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, activeModId));
    }

    public void setActiveModId(String modId) {
        activeModId = modId;
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
