// Stand-in for the maid mod's GeckoLib cache of loaded animation files.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.resource;

import java.util.HashMap;
import java.util.Map;

import com.github.tartaricacid.touhoulittlemaid.geckolib3.file.AnimationFile;

import net.minecraft.resources.ResourceLocation;

public class GeckoLibCache {
    private static final GeckoLibCache INSTANCE = new GeckoLibCache();
    private final Map<ResourceLocation, AnimationFile> animations = new HashMap<>();

    public static GeckoLibCache getInstance() {
        return INSTANCE;
    }

    public Map<ResourceLocation, AnimationFile> getAnimations() {
        return animations;
    }
}
