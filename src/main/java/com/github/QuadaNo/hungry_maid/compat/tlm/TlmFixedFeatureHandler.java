/*
 * Runs per-maid upkeep at the end of every server tick over all entities in every level, and stops
 * mobs from choosing a maid tagged "wounded" as a new target. The tick steps keep flags in each
 * maid's persistent data, so their state lasts between ticks. One of these flags drives timed
 * heart particles, and another makes targeting get cleared once per wounded spell. Begging is
 * switched off by a check that runs every 20 units of level time, and it is set by updateWildBeg
 * for maids that pass its three conditions.
 */
package com.github.QuadaNo.hungry_maid.compat.tlm;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.Comparator;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public final class TlmFixedFeatureHandler {
    private static final double BEG_DISTANCE = 6.0D;
    private static final double CLOSE_DISTANCE = 2.0D;

    private TlmFixedFeatureHandler() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(TlmFixedFeatureHandler::onServerTick);
        MinecraftForge.EVENT_BUS.addListener(TlmFixedFeatureHandler::preventWoundedMaidTarget);
    }

    private static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        for (ServerLevel level : event.getServer().m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                if (!(entity instanceof EntityMaid maid)) {
                    continue;
                }

                updateCakeHearts(level, maid);
                clearHostilityWhenWounded(maid, level);
                removeEffectsFromWoundedMaid(maid);
                clearStaleBegging(level, maid);

                // Only maids for which m_6084_ holds and m_21525_ and m_21824_ are both false get
                // the approach-and-beg behaviour.
                if (maid.m_6084_() && !maid.m_21525_() && !maid.m_21824_()) {
                    updateWildBeg(level, maid);
                }
            }
        }
    }

    private static void updateCakeHearts(ServerLevel level, EntityMaid maid) {
        String cakeHeartsUntilKey = "hungry_maid_cake_hearts_until";
        long until = maid.getPersistentData().m_128454_(cakeHeartsUntilKey);
        // A stored value of zero or less counts as no active effect.
        if (until <= 0L) {
            return;
        }

        long now = level.m_46467_();
        if (now >= until || !maid.m_6084_()) {
            // The key is removed once the time has passed or the maid fails m_6084_, so later
            // ticks return at the first check.
            maid.getPersistentData().m_128473_(cakeHeartsUntilKey);
            return;
        }

        // Spawn hearts once per second while the effect lasts
        long elapsedTotal = now - (until - 100L);
        if (elapsedTotal > 0L && elapsedTotal % 20L == 0L) {
            level.m_8767_(ParticleTypes.f_123750_, maid.m_20185_(), maid.m_20186_() + maid.m_20206_() * 0.7D, maid.m_20189_(),
                    5, 0.25D, 0.3D, 0.25D, 0.02D);
        }
    }

    private static void clearHostilityWhenWounded(EntityMaid maid, ServerLevel level) {
        String hostilityClearedKey = "hungry_maid_wounded_hostility_cleared";
        boolean isWounded = maid.m_19880_().contains("wounded");
        boolean alreadyCleared = maid.getPersistentData().m_128471_(hostilityClearedKey);

        // The flag makes this scan of every entity in the level run once per wounded spell rather
        // than every tick. It is reset below once the tag is gone, so the next wounding clears
        // targets again.
        if (isWounded && !alreadyCleared) {
            for (Entity entity : level.m_8583_()) {
                if (entity instanceof Mob mob && mob.m_5448_() == maid) {
                    mob.m_6710_(null);
                }
            }
            maid.getPersistentData().m_128379_(hostilityClearedKey, true);
        }

        if (!isWounded && alreadyCleared) {
            maid.getPersistentData().m_128379_(hostilityClearedKey, false);
        }
    }

    private static void removeEffectsFromWoundedMaid(EntityMaid maid) {
        // Effects are stripped on every tick while the tag is present, so any newly applied effect
        // lasts at most until the next tick.
        if (maid.m_19880_().contains("wounded") && !maid.m_21220_().isEmpty()) {
            maid.m_21219_();
        }
    }

    private static void clearStaleBegging(ServerLevel level, EntityMaid maid) {
        // Runs only when level time is a multiple of 20, and only for a maid that is already
        // begging.
        if (level.m_46467_() % 20L != 0L || !maid.isBegging()) {
            return;
        }

        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_()) {
                continue;
            }

            // Begging is kept if any player not matching m_5833_ within BEG_DISTANCE holds this
            // item; otherwise it is switched off.
            if (maid.m_19950_(player, BEG_DISTANCE) && player.m_21205_().m_150930_(Items.f_42502_)) {
                return;
            }
        }

        maid.setBegging(false);
    }

    private static void updateWildBeg(ServerLevel level, EntityMaid maid) {
        // The box is grown by BEG_DISTANCE to collect candidates, then the m_19950_ check trims
        // them to that range, and the player with the smallest m_20280_ value is chosen.
        AABB area = maid.m_20191_().m_82400_(BEG_DISTANCE);
        ServerPlayer nearestPlayer = level.m_6443_(ServerPlayer.class, area,
                        player -> !player.m_5833_()
                                && maid.m_19950_(player, BEG_DISTANCE)
                                && maid.getTemptationItem().test(player.m_21205_()))
                .stream()
                .min(Comparator.comparingDouble(maid::m_20280_))
                .orElse(null);

        if (nearestPlayer == null) {
            maid.setBegging(false);
            return;
        }

        // Beyond CLOSE_DISTANCE the maid is sent toward the player with speed argument 0.6F and 2;
        // within it only m_22595_ is called. In both cases begging is then set true.
        if (!maid.m_19950_(nearestPlayer, CLOSE_DISTANCE)) {
            BehaviorUtils.m_22590_(maid, nearestPlayer, 0.6F, 2);
        } else {
            BehaviorUtils.m_22595_(maid, nearestPlayer);
        }

        maid.setBegging(true);
    }

    private static void preventWoundedMaidTarget(LivingChangeTargetEvent event) {
        // Clearing the new target here stops mobs from picking a wounded maid at all, while the
        // tick handler clears targets that were already set.
        if (event.getNewTarget() instanceof EntityMaid maid && maid.m_19880_().contains("wounded")) {
            event.setNewTarget(null);
        }
    }
}
