// Stand-in for the maid mod's GeckoLib animation controller.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.core.controller;

import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.builder.AnimationBuilder;

public class AnimationController {
    private AnimationBuilder animation;

    public void setAnimation(AnimationBuilder animation) {
        this.animation = animation;
    }

    public AnimationBuilder getAnimation() {
        return animation;
    }
}
