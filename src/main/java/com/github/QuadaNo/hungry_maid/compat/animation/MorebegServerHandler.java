/*
 * Runs the server side of a maid's wounded-and-cure cycle and keeps watching players' clients in
 * step with it. A lethal hit turns the maid "wounded" instead of letting her die, and a second hit
 * while wounded kills her. Using either smart slab item on a maid bed opens a short click window
 * for that bed. A wounded maid found on that bed, or released onto it, is marked cure-pending. The
 * per-tick handler then switches her to "cure", seats her on the bed head and counts down a timer.
 * It stores every piece of per-maid state in her persistent data, so the flags and saved settings
 * carry over between ticks.
 */
package com.github.QuadaNo.hungry_maid.compat.animation;

import com.github.QuadaNo.hungry_maid.compat.network.MoreAnimationNetwork;
import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.QuadaNo.hungry_maid.wounded.WoundedDeathTimer;
import com.github.tartaricacid.touhoulittlemaid.block.BlockMaidBed;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.MaidSchedule;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitBlocks;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public final class MorebegServerHandler {

    private MorebegServerHandler() {
    }

    /**
     * Per level, maps a clicked maid bed position to the last tick at which the click still
     * counts. The map only holds its level keys weakly, and expired or no-longer-bed entries are
     * pruned wherever the map is scanned.
     */
    private static final Map<ServerLevel, Map<BlockPos, Long>> BED_CLICK_WINDOWS = new WeakHashMap<>();
    /**
     * Persistent-data keys follow. The three sync keys record what was last sent to clients. The
     * sound, yaw and schedule keys hold values saved when the maid became wounded, so they can be
     * restored or reapplied later.
     */
    private static final String LAST_SYNC_KEY = "moreanimation_wounded_last_sync";
    private static final String LAST_CURE_SYNC_KEY = "moreanimation_cure_last_sync";
    private static final String HAS_SYNC_KEY = "moreanimation_wounded_has_sync";
    private static final String SOUND_FREQ_SAVED_KEY = "moreanimation_wounded_sound_freq_saved";
    private static final String SOUND_FREQ_VALUE_KEY = "moreanimation_wounded_sound_freq_value";
    private static final String CURE_TIMER_KEY = "moreanimation_cure_timer";
    private static final String CURE_PENDING_KEY = "moreanimation_cure_pending";
    private static final String WOUNDED_LOCKED_YAW_KEY = "HungryMaid_WoundedLockedYaw";
    private static final String WOUNDED_SCHEDULE_KEY = "HungryMaid_WoundedSchedule";

    /**
     * Registers the five event listeners on the Forge bus. Nothing in this class reacts to events
     * until this is called, and calling it twice would register every handler twice.
     */
    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(MorebegServerHandler::onLevelTick);
        MinecraftForge.EVENT_BUS.addListener(MorebegServerHandler::onStartTracking);
        MinecraftForge.EVENT_BUS.addListener(MorebegServerHandler::onRightClickBlock);
        MinecraftForge.EVENT_BUS.addListener(MorebegServerHandler::onMaidAttacked);
        MinecraftForge.EVENT_BUS.addListener(MorebegServerHandler::onEntityJoinLevel);
    }

    /**
     * Handles a wounded maid entering the level while a bed click window is open. When she appears
     * on a clicked bed or one block above it, she is seated at the bed head and marked
     * cure-pending. The next level tick then starts her cure.
     */
    private static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        if (!(event.getEntity() instanceof EntityMaid maid)) return;
        if (!maid.m_19880_().contains("wounded")) return;

        Map<BlockPos, Long> bedWindows = BED_CLICK_WINDOWS.get(serverLevel);
        if (bedWindows == null || bedWindows.isEmpty()) return;

        long now = serverLevel.m_46467_();
        Iterator<Map.Entry<BlockPos, Long>> it = bedWindows.entrySet().iterator();

        BlockPos maidPos = maid.m_20183_();
        while (it.hasNext()) {
            Map.Entry<BlockPos, Long> entry = it.next();
            BlockPos clickedBed = entry.getKey();

            // Expiry uses a strict comparison, so a click at tick 1000 stores 1020 and still
            // matches at tick 1020. Entries whose block is no longer a maid bed are dropped as
            // well.
            if (now > entry.getValue() || !serverLevel.m_8055_(clickedBed).m_60713_(InitBlocks.MAID_BED.get())) {
                it.remove();
                continue;
            }

            // If the maid spawned on or directly above the clicked bed, treat it as a bed click request.
            if (!maidPos.equals(clickedBed.m_7494_()) && !maidPos.equals(clickedBed)) {
                continue;
            }

            BlockPos bedHead = findMaidBedHead(serverLevel, clickedBed);
            if (bedHead == null) {
                continue;
            }

            // Seats her using the head block's coordinates offset by 0.5, 0.8 and 0.5. Only the
            // first matching bed is used, and its window is consumed.
            maid.m_8127_();
            maid.m_5802_(bedHead);
            maid.m_6034_(bedHead.m_123341_() + 0.5D, bedHead.m_123342_() + 0.8D, bedHead.m_123343_() + 0.5D);
            maid.getPersistentData().m_128379_(CURE_PENDING_KEY, true);
            it.remove();
            break;
        }

        // Removes the level's map once it is empty, so later checks can stop at the null test.
        if (bedWindows.isEmpty()) {
            BED_CLICK_WINDOWS.remove(serverLevel);
        }
    }

    /**
     * Returns the given position if it holds the head part of a maid bed. Otherwise it returns the
     * first horizontal neighbour that holds a maid bed head, in the order of
     * Direction.Plane.HORIZONTAL. It returns null when the position is not a maid bed or no head
     * part is adjacent.
     */
    private static BlockPos findMaidBedHead(ServerLevel level, BlockPos bedPos) {
        BlockState state = level.m_8055_(bedPos);
        if (!state.m_60713_(InitBlocks.MAID_BED.get())) {
            return null;
        }
        if (state.m_61143_(BlockMaidBed.PART) == BedPart.HEAD) {
            return bedPos;
        }
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos candidate = bedPos.m_121945_(direction);
            BlockState candidateState = level.m_8055_(candidate);
            if (candidateState.m_60713_(InitBlocks.MAID_BED.get())
                    && candidateState.m_61143_(BlockMaidBed.PART) == BedPart.HEAD) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Decides whether an attack wounds, kills or is left alone. The branches are checked in order:
     * the exempt damage type, then cure, then wounded, then a normal lethal hit.
     */
    private static void onMaidAttacked(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof EntityMaid maid)) return;

        // Attacks of this one damage type are always cancelled for maids, whatever state they are
        // in.
        if (event.getSource().m_276093_(DamageTypes.f_268612_)) {
            event.setCanceled(true);
            return;
        }

        // Health is reset to the maximum beforehand; the hit goes through unless it would kill her
        // at full health, so she stays wounded.
        if (maid.m_19880_().contains("cure")) {
            if (event.getAmount() >= maid.m_21233_()) {
                event.setCanceled(true);
            }
            // Any hit during the cure ends it. Both cure timer entries are cleared, and the death
            // timer restarts from the beginning.
            maid.m_20137_("cure");
            maid.getPersistentData().m_128473_(CURE_TIMER_KEY);
            maid.getPersistentData().m_128473_("CureRemaining");
            maid.m_21153_(maid.m_21233_());
            maid.m_20049_("wounded");
            WoundedDeathTimer.start(maid);
            spawnWoundedParticles(maid);
            return;
        }

        // A maid that is already wounded dies on the next hit.
        if (maid.m_19880_().contains("wounded")) {
            event.setCanceled(true);
            maid.m_21153_(0f);
            maid.m_6667_(event.getSource());
            return;
        }

        // A hit that would kill is cancelled, and she is left wounded at full health. For example,
        // 8 damage against 6 health wounds her, while 5 damage is applied normally.
        if (event.getAmount() >= maid.m_21223_()) {
            event.setCanceled(true);
            maid.m_21153_(maid.m_21233_());
            maid.m_20049_("wounded");
            WoundedDeathTimer.start(maid);
            spawnWoundedParticles(maid);
        }
    }

    /**
     * Spawns 16 block particles around her at 55% of her height, spread 0.3, 0.4 and 0.3 on each
     * axis at speed 0.04.
     */
    private static void spawnWoundedParticles(EntityMaid maid) {
        if (!(maid.m_9236_() instanceof ServerLevel level)) return;
        level.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()),
                maid.m_20185_(),
                maid.m_20186_() + maid.m_20206_() * 0.55D,
                maid.m_20189_(),
                16,
                0.3D,
                0.4D,
                0.3D,
                0.04D
        );
    }

    /**
     * Runs once per level tick at the END phase and visits every maid that passes the check below.
     * It runs these steps in order: start a pending cure, advance or break an active cure, run the
     * death timer, clear sitting, match bed clicks, apply wounded restrictions, and finally send a
     * sync when the state changed.
     */
    private static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        for (Entity entity : serverLevel.m_8583_()) {
            if (!(entity instanceof EntityMaid maid) || !maid.m_6084_()) continue;
            boolean wounded = maid.m_19880_().contains("wounded");
            boolean cure = maid.m_19880_().contains("cure");

            // Starts a cure that was requested. She is moved to the bed head only if that head is
            // unoccupied, but the cure timer starts either way.
            if (maid.getPersistentData().m_128471_(CURE_PENDING_KEY)) {
                maid.m_20137_("wounded");
                maid.m_20049_("cure");
                BlockPos sleepPos = maid.m_20183_();
                BlockState sleepState = serverLevel.m_8055_(sleepPos);

                if (sleepState.m_60713_(InitBlocks.MAID_BED.get()) && sleepState.m_61143_(BlockMaidBed.PART) != BedPart.HEAD) {
                    for (Direction direction : Direction.Plane.HORIZONTAL) {
                        BlockPos candidate = sleepPos.m_121945_(direction);
                        BlockState candidateState = serverLevel.m_8055_(candidate);
                        if (candidateState.m_60713_(InitBlocks.MAID_BED.get())
                                && candidateState.m_61143_(BlockMaidBed.PART) == BedPart.HEAD) {
                            sleepPos = candidate;
                            sleepState = candidateState;
                            break;
                        }
                    }
                }

                if (sleepState.m_60713_(InitBlocks.MAID_BED.get())
                        && sleepState.m_61143_(BlockMaidBed.PART) == BedPart.HEAD
                        && !sleepState.m_61143_(BlockMaidBed.OCCUPIED)) {
                    maid.m_8127_();
                    maid.m_5802_(sleepPos);
                    maid.m_6034_(sleepPos.m_123341_() + 0.5D, sleepPos.m_123342_() + 0.8D, sleepPos.m_123343_() + 0.5D);
                }

                // The cure ends 2400 ticks after this point. The local flags are updated so the
                // rest of this tick treats her as curing.
                maid.getPersistentData().m_128356_(CURE_TIMER_KEY, serverLevel.m_46467_() + 2400L);
                maid.getPersistentData().m_128473_(CURE_PENDING_KEY);
                wounded = false;
                cure = true;
            }

            if (cure) {
                BlockPos pos = maid.m_20183_();
                // Leaving the bed cancels the cure. She goes back to wounded with a fresh death
                // timer and new particles.
                if (!serverLevel.m_8055_(pos).m_60713_(InitBlocks.MAID_BED.get())) {
                    maid.m_20137_("cure");
                    maid.m_20049_("wounded");
                    WoundedDeathTimer.start(maid);
                    spawnWoundedParticles(maid);
                    maid.getPersistentData().m_128473_(CURE_TIMER_KEY);
                    wounded = true;
                    cure = false;
                } else {
                    long end = maid.getPersistentData().m_128454_(CURE_TIMER_KEY);
                    long now = serverLevel.m_46467_();
                    if (now >= end) {
                        // The "cure" marker is removed before applyFiveMinuteWeakness is called,
                        // because that method does nothing while the marker is present.
                        maid.m_20137_("cure");
                        // Adds 5 hunger and stores a grace deadline 100 ticks ahead under the
                        // wake-grace key.
                        MaidHungerData.set(maid, MaidHungerData.get(maid) + 5);
                        maid.getPersistentData().m_128356_("HungryMaid_WakeHungerGraceUntil", serverLevel.m_46467_() + 100L);
                        applyFiveMinuteWeakness(maid);
                        maid.getPersistentData().m_128473_(CURE_TIMER_KEY);
                        restoreSchedule(maid);
                        cure = false;
                    } else if (serverLevel.m_46467_() % 40L == 0L) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123777_,
                                maid.m_20185_(),
                                maid.m_20186_() + 0.8D,
                                maid.m_20189_(),
                                2,
                                0.2D,
                                0.2D,
                                0.2D,
                                0.01D
                        );
                    }
                }
            }

            // When the death timer's tick returns true, the rest of this maid's handling is
            // skipped, including the client sync.
            if (WoundedDeathTimer.tick(serverLevel, maid)) {
                continue;
            }

            // Every 20 ticks a wounded or curing maid has a server command run on her by UUID. The
            // command merges Sitting:0b into her entity data.
            if ((wounded || cure) && (serverLevel.m_46467_() % 20L == 0L)) {
                serverLevel.m_7654_().m_129892_().m_230957_(
                        serverLevel.m_7654_().m_129893_().m_81324_(),
                        "data merge entity " + maid.m_20148_() + " {Sitting:0b}"
                );
            }


            if (wounded) {
                // Unlike the join handler, this check only matches a maid standing exactly at the
                // clicked position. The window is left in place so it can still be pruned by
                // expiry.
                Map<BlockPos, Long> bedWindows = BED_CLICK_WINDOWS.get(serverLevel);
                if (bedWindows != null && !bedWindows.isEmpty()) {
                    long now = serverLevel.m_46467_();
                    BlockPos matchedBed = null;
                    Iterator<Map.Entry<BlockPos, Long>> it = bedWindows.entrySet().iterator();

                    while (it.hasNext()) {
                        Map.Entry<BlockPos, Long> entry = it.next();
                        BlockPos bedPos = entry.getKey();
                        long expiresAt = entry.getValue();

                        if (now > expiresAt || !serverLevel.m_8055_(bedPos).m_60713_(InitBlocks.MAID_BED.get())) {
                            it.remove();
                            continue;
                        }

                        if (maid.m_20183_().equals(bedPos)) {
                            matchedBed = bedPos;
                            break;
                        }
                    }

                    // The sound frequency is restored right away. The cure itself begins on the
                    // next tick through the pending flag.
                    if (matchedBed != null) {
                        maid.getPersistentData().m_128379_(CURE_PENDING_KEY, true);
                        maid.m_21557_(false);

                        if (maid.getPersistentData().m_128471_(SOUND_FREQ_SAVED_KEY)) {
                            float oldSoundFreq = maid.getPersistentData().m_128457_(SOUND_FREQ_VALUE_KEY);
                            maid.getConfigManager().setSoundFreq(oldSoundFreq);
                            maid.getPersistentData().m_128473_(SOUND_FREQ_VALUE_KEY);
                            maid.getPersistentData().m_128473_(SOUND_FREQ_SAVED_KEY);
                        }

                        wounded = false;
                    }

                    if (bedWindows.isEmpty()) {
                        BED_CLICK_WINDOWS.remove(serverLevel);
                    }
                }
            }

            boolean hasSynced = maid.getPersistentData().m_128471_(HAS_SYNC_KEY);
            boolean lastSynced = maid.getPersistentData().m_128471_(LAST_SYNC_KEY);

            // By this point the wounded flag is already false if a bed click matched this tick.
            maid.m_21557_(wounded || cure);

            if (wounded) {
                // The yaw is captured once, on the first wounded tick, and reapplied to every
                // rotation field each tick so her facing cannot drift.
                if (!maid.getPersistentData().m_128441_(WOUNDED_LOCKED_YAW_KEY)) {
                    maid.getPersistentData().m_128350_(WOUNDED_LOCKED_YAW_KEY, maid.m_146908_());
                }
                float lockedYaw = maid.getPersistentData().m_128457_(WOUNDED_LOCKED_YAW_KEY);
                maid.m_146922_(lockedYaw);
                maid.m_5616_(lockedYaw);
                maid.f_20883_ = lockedYaw;
                maid.f_19859_ = lockedYaw;
                maid.f_20886_ = lockedYaw;
                maid.f_20884_ = lockedYaw;

                // The owner's schedule is saved only once, like the sound frequency below, so the
                // forced night schedule never overwrites it; restoreSchedule puts it back.
                if (!maid.getPersistentData().m_128441_(WOUNDED_SCHEDULE_KEY)) {
                    maid.getPersistentData().m_128359_(WOUNDED_SCHEDULE_KEY, maid.getSchedule().name());
                }
                maid.setSchedule(MaidSchedule.NIGHT);

                // The original sound frequency is saved only once, then held at zero while she is
                // wounded.
                if (!maid.getPersistentData().m_128471_(SOUND_FREQ_SAVED_KEY)) {
                    maid.getPersistentData().m_128350_(SOUND_FREQ_VALUE_KEY, maid.getConfigManager().getSoundFreq());
                    maid.getPersistentData().m_128379_(SOUND_FREQ_SAVED_KEY, true);
                }
                if (maid.getConfigManager().getSoundFreq() != 0f) {
                    maid.getConfigManager().setSoundFreq(0f);
                }

                maid.m_6274_().m_21936_(MemoryModuleType.f_26370_);
                maid.m_20242_(false);

                // Moves her with damped velocity. Horizontal speed is scaled by 0.6, and vertical
                // speed by 0.98 with 0.08 subtracted. For example, a velocity of (1, 0, 0) becomes
                // (0.6, -0.08, 0).
                Vec3 v = maid.m_20184_();
                Vec3 nv = new Vec3(v.f_82479_ * 0.6D, v.f_82480_ * 0.98D - 0.08D, v.f_82481_ * 0.6D);
                maid.m_20256_(nv);
                maid.m_6478_(MoverType.SELF, nv);
            } else {
                // The locked yaw is cleared, so the next time she is wounded her facing at that
                // moment is captured.
                maid.getPersistentData().m_128473_(WOUNDED_LOCKED_YAW_KEY);
                if (maid.getPersistentData().m_128471_(SOUND_FREQ_SAVED_KEY)) {
                    float oldSoundFreq = maid.getPersistentData().m_128457_(SOUND_FREQ_VALUE_KEY);
                    maid.getConfigManager().setSoundFreq(oldSoundFreq);
                    maid.getPersistentData().m_128473_(SOUND_FREQ_VALUE_KEY);
                    maid.getPersistentData().m_128473_(SOUND_FREQ_SAVED_KEY);
                }
            }

            // A packet is sent only for the first sync or when the wounded or cure flag differs
            // from what was last sent. The sent values are saved before sending.
            if (hasSynced && lastSynced == wounded && maid.getPersistentData().m_128471_(LAST_CURE_SYNC_KEY) == cure) {
                continue;
            }

            maid.getPersistentData().m_128379_(HAS_SYNC_KEY, true);
            maid.getPersistentData().m_128379_(LAST_SYNC_KEY, wounded);
            maid.getPersistentData().m_128379_(LAST_CURE_SYNC_KEY, cure);
            MoreAnimationNetwork.syncToTracking(maid.m_19879_(), wounded, cure, maid);
        }
    }

    /**
     * Applies the effect for 6000 ticks at amplifier 0, which is five minutes at 20 ticks per
     * second. It does nothing while the maid carries the "cure" marker.
     */
    public static void applyFiveMinuteWeakness(EntityMaid maid) {
        if (maid.m_19880_().contains("cure")) return;
        maid.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 6000, 0));
    }

    /**
     * Gives a maid back the schedule saved when she was wounded, or the day schedule when none was
     * saved.
     */
    public static void restoreSchedule(EntityMaid maid) {
        String saved = maid.getPersistentData().m_128461_(WOUNDED_SCHEDULE_KEY);
        maid.setSchedule(saved.isEmpty() ? MaidSchedule.DAY : MaidSchedule.valueOf(saved));
        maid.getPersistentData().m_128473_(WOUNDED_SCHEDULE_KEY);
    }

    /**
     * A right-click on a maid bed while holding either smart slab item opens a click window. The
     * window stays valid for 20 ticks after the current tick, and a repeat click on the same bed
     * restarts it.
     */
    private static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        if (!event.getItemStack().m_150930_(InitItems.SMART_SLAB_HAS_MAID.get())
                && !event.getItemStack().m_150930_(InitItems.SMART_SLAB_EMPTY.get())) {
            return;
        }

        BlockPos bedPos = event.getPos();
        if (!serverLevel.m_8055_(bedPos).m_60713_(InitBlocks.MAID_BED.get())) return;

        BED_CLICK_WINDOWS.computeIfAbsent(serverLevel, level -> new HashMap<>())
                .put(bedPos.m_7949_(), serverLevel.m_46467_() + 20L);
    }

    /**
     * Sends a newly tracking player the maid's current wounded and cure flags. It also sends the
     * remaining death-timer value, or -1 when she is not wounded.
     */
    private static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (event.getTarget() instanceof EntityMaid maid) {
            MoreAnimationNetwork.syncToPlayer(maid.m_19879_(), maid.m_19880_().contains("wounded"), maid.m_19880_().contains("cure"), player);
            MoreAnimationNetwork.syncWoundedTimerToPlayer(maid.m_19879_(), maid.m_19880_().contains("wounded") ? WoundedDeathTimer.getRemaining(maid) : -1, player);
        }
    }
}
