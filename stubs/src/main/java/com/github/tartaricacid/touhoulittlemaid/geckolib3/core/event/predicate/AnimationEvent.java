// Stand-in for the maid mod's GeckoLib animation event.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.core.event.predicate;

import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.controller.AnimationController;

public class AnimationEvent<T> {
    private final T animatable;
    private final AnimationController controller;

    public AnimationEvent(T animatable, AnimationController controller) {
        this.animatable = animatable;
        this.controller = controller;
    }

    public T getAnimatableEntity() {
        return animatable;
    }

    public AnimationController getController() {
        return controller;
    }
}
