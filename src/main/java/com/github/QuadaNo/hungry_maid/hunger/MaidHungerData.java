/*
 * Stores a maid's hunger as an int in its persistent data, clamped to 0–100 on read and on write,
 * and read as 100 when absent. A write also sends the clamped value to tracking clients when the
 * level's f_46443_ flag is false.
 */
package com.github.QuadaNo.hungry_maid.hunger;

import com.github.QuadaNo.hungry_maid.compat.network.MoreAnimationNetwork;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public class MaidHungerData {
    public static final String TAG = "HungryMaid_Hunger";

    public static int get(EntityMaid maid) {
        if (!maid.getPersistentData().m_128441_(TAG)) return 100;
        return Math.max(0, Math.min(100, maid.getPersistentData().m_128451_(TAG)));
    }

    public static void set(EntityMaid maid, int value) {
        int v = Math.max(0, Math.min(100, value));
        maid.getPersistentData().m_128405_(TAG, v);

        if (!maid.m_9236_().f_46443_) {
            MoreAnimationNetwork.syncHungerToTracking(maid.m_19879_(), v, maid);
        }
    }
}
