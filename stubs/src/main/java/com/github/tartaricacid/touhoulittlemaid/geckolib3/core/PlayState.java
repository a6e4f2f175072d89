// Stand-in for the maid mod's GeckoLib play state.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.core;

public enum PlayState {
    CONTINUE, STOP
}
