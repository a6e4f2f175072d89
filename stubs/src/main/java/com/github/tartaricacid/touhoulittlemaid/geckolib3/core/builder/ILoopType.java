// Stand-in for the maid mod's GeckoLib loop types.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.core.builder;

public interface ILoopType {
    enum EDefaultLoopTypes implements ILoopType {
        LOOP, PLAY_ONCE, HOLD_ON_LAST_FRAME
    }
}
