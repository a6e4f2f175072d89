// Stand-in for the maid mod's GeckoLib animation builder: the clips to play in order.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final List<String> animations = new ArrayList<>();

    /**
     * The loop type is dropped here; GeckoLib keeps it with each clip.
     */
    public AnimationBuilder addAnimation(String name, ILoopType loopType) {
        animations.add(name);
        return this;
    }

    public List<String> getAnimations() {
        return animations;
    }
}
