/*
 * Registers three client animation states with the maid animation manager. Each state is selected
 * by a predicate that reads synced persistent data. Models other than "luca:luca" loop "morebeg"
 * while the wounded flag is set. A wounded "luca:luca" model plays "death_start" for its first 20
 * ticks after the stored start tick, then loops "death_hold". The two luca predicates split on the
 * same threshold, so at any game time exactly one of them matches while the flag is set.
 */
package com.github.QuadaNo.hungry_maid.compat.animation;

import com.github.tartaricacid.touhoulittlemaid.client.animation.gecko.AnimationManager;
import com.github.tartaricacid.touhoulittlemaid.client.animation.gecko.AnimationState;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.builder.ILoopType;

public final class MorebegClientAnimation {
    private static final String LUCA_MODEL_ID = "luca:luca";
    /**
     * A boolean read on the client. The states show it only while it is true, and a missing key
     * reads as false.
     */
    private static final String WOUNDED_SYNC_KEY = "moreanimation_wounded_synced";
    private static final String LUCA_ANIM_START_KEY = "moreanimation_luca_wounded_anim_start";
    /**
     * The tick count that divides the one-shot start animation from the looping hold.
     */
    private static final long LUCA_START_TICKS = 20L;

    private MorebegClientAnimation() {
    }

    public static void init() {
        AnimationManager.getInstance().register(new AnimationState(
                "morebeg",
                ILoopType.EDefaultLoopTypes.LOOP,
                0,
                (maid, animationEvent) -> {
                    EntityMaid entity = (EntityMaid) maid.asEntity();
                    if (LUCA_MODEL_ID.equals(entity.getModelId())) {
                        return false;
                    }
                    // The luca model is excluded here because it uses the two death states below.
                    return entity.getPersistentData().m_128471_(WOUNDED_SYNC_KEY);
                }));

        AnimationManager.getInstance().register(new AnimationState(
                "death_start",
                ILoopType.EDefaultLoopTypes.PLAY_ONCE,
                0,
                (maid, animationEvent) -> {
                    EntityMaid entity = (EntityMaid) maid.asEntity();
                    if (!LUCA_MODEL_ID.equals(entity.getModelId())) {
                        return false;
                    }
                    if (!entity.getPersistentData().m_128471_(WOUNDED_SYNC_KEY)) {
                        return false;
                    }
                    long startTick = entity.getPersistentData().m_128454_(LUCA_ANIM_START_KEY);
                    // For example, with a start at 1000, game time 1010 gives 10, so "death_start"
                    // plays. At 1020 the difference reaches 20 and "death_hold" takes over.
                    return (entity.m_9236_().m_46467_() - startTick) < LUCA_START_TICKS;
                }));

        AnimationManager.getInstance().register(new AnimationState(
                "death_hold",
                ILoopType.EDefaultLoopTypes.LOOP,
                0,
                (maid, animationEvent) -> {
                    EntityMaid entity = (EntityMaid) maid.asEntity();
                    if (!LUCA_MODEL_ID.equals(entity.getModelId())) {
                        return false;
                    }
                    if (!entity.getPersistentData().m_128471_(WOUNDED_SYNC_KEY)) {
                        return false;
                    }
                    long startTick = entity.getPersistentData().m_128454_(LUCA_ANIM_START_KEY);
                    // This uses >= against the same constant, the exact complement of the
                    // "death_start" test.
                    return (entity.m_9236_().m_46467_() - startTick) >= LUCA_START_TICKS;
                }));
    }
}
