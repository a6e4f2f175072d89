// Stand-in for Touhou Little Maid's animated maid wrapper.
package com.github.tartaricacid.touhoulittlemaid.client.entity;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public class GeckoMaidEntity<T extends Mob> {
    private final IMaid maid;
    private final ResourceLocation animationFileLocation;

    public GeckoMaidEntity(IMaid maid, ResourceLocation animationFileLocation) {
        this.maid = maid;
        this.animationFileLocation = animationFileLocation;
    }

    public IMaid getMaid() {
        return maid;
    }

    public ResourceLocation getAnimationFileLocation() {
        return animationFileLocation;
    }
}
