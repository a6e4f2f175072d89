// Stand-in for Touhou Little Maid's animation manager: keeps the registered animation states.
package com.github.tartaricacid.touhoulittlemaid.client.animation.gecko;

import java.util.ArrayList;
import java.util.List;

public class AnimationManager {
    private static final AnimationManager INSTANCE = new AnimationManager();
    private final List<AnimationState> states = new ArrayList<>();

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    public void register(AnimationState state) {
        states.removeIf(existing -> existing.getName().equals(state.getName()));
        states.add(state);
    }

    public List<AnimationState> getStates() {
        return states;
    }
}
