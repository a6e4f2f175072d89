// Stand-in for Touhou Little Maid's animation state: a named clip with a loop type, a priority
// and the predicate that says when a maid plays it.
package com.github.tartaricacid.touhoulittlemaid.client.animation.gecko;

import java.util.function.BiPredicate;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.builder.ILoopType;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.event.predicate.AnimationEvent;

public record AnimationState(String getName, ILoopType getLoopType, int getPriority,
                             BiPredicate<IMaid, AnimationEvent<?>> getPredicate) {
}
