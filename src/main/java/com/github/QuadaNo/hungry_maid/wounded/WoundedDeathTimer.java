/*
 * Counts down a five-minute death timer for a maid tagged "wounded", keeping the remaining ticks
 * in its persistent data and pushing them to tracking clients. The per-tick server call starts the
 * timer if it is missing, decrements it and syncs at the start and every 20 ticks. At zero it sets
 * the maid's health to zero and passes it a damage source from the level. clear removes the key
 * and sends -1 to clients.
 */
package com.github.QuadaNo.hungry_maid.wounded;

import com.github.QuadaNo.hungry_maid.compat.network.MoreAnimationNetwork;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.server.level.ServerLevel;

public final class WoundedDeathTimer {
    /**
     * 20 ticks per second times 300 seconds gives 6000 ticks.
     */
    public static final int TOTAL_TICKS = 20 * 60 * 5;
    public static final String REMAINING_TICKS = "HungryMaid_WoundedDeathRemaining";
    public static final String CLIENT_REMAINING_TICKS = "HungryMaid_WoundedDeathClientRemaining";
    public static final String CLIENT_SYNC_GAME_TIME = "HungryMaid_WoundedDeathClientSyncTime";

    private WoundedDeathTimer() {}

    public static void start(EntityMaid maid) {
        // An existing countdown is never reset, so a maid at 1200 ticks stays at 1200.
        if (maid.getPersistentData().m_128441_(REMAINING_TICKS)) {
            return;
        }
        maid.getPersistentData().m_128405_(REMAINING_TICKS, TOTAL_TICKS);
        if (!maid.m_9236_().f_46443_) {
            MoreAnimationNetwork.syncWoundedTimerToTracking(maid.m_19879_(), TOTAL_TICKS, maid);
        }
    }

    public static boolean tick(ServerLevel level, EntityMaid maid) {
        // Losing the tag cancels the countdown, so a later wound starts again from 6000.
        if (!maid.m_19880_().contains("wounded")) {
            clear(maid);
            return false;
        }
        int remaining;
        // On the first tick, start already sends 6000, and because remaining equals TOTAL_TICKS
        // the check below sends it a second time.
        if (!maid.getPersistentData().m_128441_(REMAINING_TICKS)) {
            start(maid);
            remaining = TOTAL_TICKS;
        } else {
            remaining = maid.getPersistentData().m_128451_(REMAINING_TICKS) - 1;
        }
        // Clamping keeps the stored value from reaching -1, which is the value clear sends.
        remaining = Math.max(0, remaining);
        maid.getPersistentData().m_128405_(REMAINING_TICKS, remaining);
        // Sync to tracking clients at the start and then once per second
        if (remaining == TOTAL_TICKS || remaining % 20 == 0) {
            // For example, 5999 and 5981 are skipped, 5980 is sent, and 0 is always sent because 0
            // % 20 == 0.
            MoreAnimationNetwork.syncWoundedTimerToTracking(maid.m_19879_(), remaining, maid);
        }
        // The key stays at 0 rather than being removed, so while the tag remains this branch runs
        // again on every tick.
        if (remaining <= 0) {
            maid.m_21153_(0.0F);
            maid.m_6667_(level.m_269111_().m_287172_());
            return true;
        }
        return false;
    }

    public static void clear(EntityMaid maid) {
        if (!maid.getPersistentData().m_128441_(REMAINING_TICKS)) {
            return;
        }
        maid.getPersistentData().m_128473_(REMAINING_TICKS);
        if (!maid.m_9236_().f_46443_) {
            MoreAnimationNetwork.syncWoundedTimerToTracking(maid.m_19879_(), -1, maid);
        }
    }

    public static int getRemaining(EntityMaid maid) {
        if (!maid.getPersistentData().m_128441_(REMAINING_TICKS)) {
            // With no timer stored, the result is the full 6000, the same as a freshly started
            // wound.
            return TOTAL_TICKS;
        }
        return Math.max(0, maid.getPersistentData().m_128451_(REMAINING_TICKS));
    }
}
