// Stand-in for Touhou Little Maid's brain setup; here only a mixin target.
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain;

public final class MaidBrain {
    private MaidBrain() {
    }
}
