/*
 * Runs a short celebration in which a maid stands still after being fed. tryStart may begin one of
 * two celebration types. It stores the type and the end tick in the maid's persistent data and
 * sends the type and duration to clients tracking the maid. The living-tick listener that init
 * registers then holds the maid in place every tick. It stops at the end tick, or early when the
 * maid gets the wounded or cure tag or m_5803_ becomes true; it then clears both keys and tells
 * clients to stop with type 0.
 */
package com.github.QuadaNo.hungry_maid.compat.animation;

import com.github.QuadaNo.hungry_maid.compat.network.MoreAnimationNetwork;
import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public final class CakeCelebrationHandler {
    /**
     * A stored value of 0 means no celebration, because onLivingTick returns on 0. That is why
     * both type constants start at 1.
     */
    public static final String TYPE_SERVER = "HungryMaid_CakeCelebrationType";
    public static final String UNTIL_SERVER = "HungryMaid_CakeCelebrationUntil";
    /**
     * The end tick is the start time plus this value. For example, a start at game time 1000 ends
     * at 1160.
     */
    public static final int DURATION_TICKS = 160;
    public static final int GOHEI_SHAKE = 1;
    public static final int TAIL_WAG_2 = 2;

    private CakeCelebrationHandler() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(CakeCelebrationHandler::onLivingTick);
    }

    public static void tryStart(ServerLevel level, EntityMaid maid) {
        // Needs hunger of at least 30 and a true first random boolean, so only some eligible calls
        // start anything.
        if (maid.m_19880_().contains("wounded")
                || maid.m_19880_().contains("cure")
                || maid.m_5803_()
                || MaidHungerData.get(maid) < 30
                || !maid.m_217043_().m_188499_()) {
            return;
        }
        // A second, separate random boolean picks which of the two animations plays.
        int type = maid.m_217043_().m_188499_() ? GOHEI_SHAKE : TAIL_WAG_2;
        maid.getPersistentData().m_128405_(TYPE_SERVER, type);
        maid.getPersistentData().m_128356_(UNTIL_SERVER, level.m_46467_() + DURATION_TICKS);
        stopWalking(maid);
        // Clients get the duration rather than the absolute end tick.
        MoreAnimationNetwork.syncCakeCelebrationToTracking(maid.m_19879_(), type, DURATION_TICKS, maid);
    }

    private static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof EntityMaid maid) || !(maid.m_9236_() instanceof ServerLevel level)) return;
        int type = maid.getPersistentData().m_128451_(TYPE_SERVER);
        if (type == 0) return;
        long until = maid.getPersistentData().m_128454_(UNTIL_SERVER);
        // The check uses >=, so at exactly the stored end tick the celebration ends.
        if (level.m_46467_() >= until
                || maid.m_19880_().contains("wounded")
                || maid.m_19880_().contains("cure")
                || maid.m_5803_()) {
            clear(maid);
            return;
        }

        // This runs every tick, because one stop does not keep navigation from starting a new path
        // later.
        stopWalking(maid);
    }

    private static void stopWalking(EntityMaid maid) {
        // Stops the current path, then zeroes the horizontal velocity while keeping the vertical
        // part, so falling is not interrupted.
        maid.m_21573_().m_26573_();
        Vec3 movement = maid.m_20184_();
        maid.m_20334_(0.0, movement.f_82480_, 0.0);
    }

    private static void clear(EntityMaid maid) {
        maid.getPersistentData().m_128473_(TYPE_SERVER);
        maid.getPersistentData().m_128473_(UNTIL_SERVER);
        // Type 0 with duration 0 tells tracking clients to end the animation.
        MoreAnimationNetwork.syncCakeCelebrationToTracking(maid.m_19879_(), 0, 0, maid);
    }
}
