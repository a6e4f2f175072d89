/*
 * Runs the server-side hunger rules for maids. At the end of each server tick it visits every
 * entity in every level, and for each maid it tracks waking, drains hunger for work, walking and
 * the hunger effect, forces a work meal when hunger is low, posts hungry speech bubbles and deals
 * starvation damage. Every counter, timer and flag lives in the maid's persistent data, so no
 * per-maid state is held here. Event listeners take hunger on hits, add it when eating finishes
 * and release the meal lock when eating ends. All hunger changes go through MaidHungerData.set,
 * which clamps and syncs them.
 */
package com.github.QuadaNo.hungry_maid.hunger;

import com.github.QuadaNo.hungry_maid.compat.network.MoreAnimationNetwork;
import com.github.QuadaNo.hungry_maid.config.HungerConfig;
import com.github.QuadaNo.hungry_maid.registry.ModItems;
import com.github.tartaricacid.touhoulittlemaid.api.task.meal.IMaidMeal;
import com.github.tartaricacid.touhoulittlemaid.api.task.meal.MaidMealType;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidWorkMealTask;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskIdle;
import com.github.tartaricacid.touhoulittlemaid.entity.task.meal.MaidMealManager;
import com.github.tartaricacid.touhoulittlemaid.util.HandUtils;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.items.wrapper.CombinedInvWrapper;

public final class MaidHungerTickHandler {
    /**
     * Horizontal blocks walked but not yet charged, kept below 20 after each tick's charge and
     * reset to 0 on waking.
     */
    private static final String DISTANCE = "HungryMaid_MoveDistance";
    private static final String STARVATION_TIMER = "HungryMaid_StarvationTimer";
    private static final String WORK_TIMER = "HungryMaid_WorkHungerTimer";
    private static final String NEXT_LOW_HUNGER_MEAL = "HungryMaid_NextLowHungerMeal";
    /**
     * Set while a forced meal may be in progress, so another meal is not forced on top of it.
     */
    private static final String LOW_HUNGER_MEAL_LOCK = "HungryMaid_LowHungerMealLock";
    private static final String HUNGRY_SPEECH_TIMER = "HungryMaid_HungrySpeechTimer";
    private static final String HUNGRY_SPEECH_INTERVAL = "HungryMaid_HungrySpeechInterval";
    private static final String SLEEP_STATE_INITIALIZED = "HungryMaid_SleepStateInitialized";
    private static final String WAS_SLEEPING = "HungryMaid_WasSleeping";
    /**
     * Game time until which work, walking, effect and starvation drains are paused; it is set to
     * the wake tick plus 100.
     */
    private static final String WAKE_HUNGER_GRACE_UNTIL = "HungryMaid_WakeHungerGraceUntil";
    /**
     * Set while hunger is 30 or less and no work meal can be found, and synced to clients only
     * when it changes.
     */
    private static final String SOSAD = "HungryMaid_Sosad";
    private static final String[] HUNGRY_LINES = {
            "Master, I am hungry!",
            "I feel slightly tired...",
            "I want something to eat",
            "I'm hungry...",
            "Master, when can we eat?"
    };
    /**
     * A single instance shared by every maid; each call passes in the level and the maid.
     */
    private static final ForcedWorkMealTask FORCED_WORK_MEAL = new ForcedWorkMealTask();

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(MaidHungerTickHandler::tick);
        MinecraftForge.EVENT_BUS.addListener(MaidHungerTickHandler::foodFinish);
        MinecraftForge.EVENT_BUS.addListener(MaidHungerTickHandler::foodStop);
        MinecraftForge.EVENT_BUS.addListener(MaidHungerTickHandler::damage);
    }

    /**
     * Gate for the walking, effect, starvation and hit drains: the m_21824_ check passes and the
     * maid has no "wounded" tag.
     */
    private static boolean valid(EntityMaid m) {
        return m.m_21824_() && !m.m_19880_().contains("wounded");
    }

    /**
     * Stricter gate for work drain, meals and speech that also excludes the "cure" tag; when it
     * fails, tick resets all of that state and clears the sad flag.
     */
    private static boolean lowHungerEligible(EntityMaid m) {
        return m.m_21824_() && !m.m_19880_().contains("wounded") && !m.m_19880_().contains("cure");
    }

    private static void tick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : e.getServer().m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                if (!(entity instanceof EntityMaid m)) continue;

                boolean sleeping = m.m_5803_();
                boolean sleepStateInitialized = m.getPersistentData().m_128471_(SLEEP_STATE_INITIALIZED);
                boolean wasSleeping = m.getPersistentData().m_128471_(WAS_SLEEPING);
                // A wake is a tick where the stored state was sleeping and m_5803_ now reads
                // false, e.g. waking at time 5000 pauses the drains until 5100 and discards the
                // uncharged distance.
                if (sleepStateInitialized && wasSleeping && !sleeping) {
                    m.getPersistentData().m_128356_(WAKE_HUNGER_GRACE_UNTIL, level.m_46467_() + 100L);
                    m.getPersistentData().m_128347_(DISTANCE, 0.0D);
                }
                m.getPersistentData().m_128379_(SLEEP_STATE_INITIALIZED, true);
                m.getPersistentData().m_128379_(WAS_SLEEPING, sleeping);
                // Stays true through the 100 ticks after waking, e.g. times 5000 to 5099.
                boolean wakeHungerGrace = level.m_46467_() < m.getPersistentData().m_128454_(WAKE_HUNGER_GRACE_UNTIL);

                boolean lowHungerEligible = lowHungerEligible(m);
                if (!lowHungerEligible) {
                    m.getPersistentData().m_128356_(WORK_TIMER, 0L);
                    m.getPersistentData().m_128473_(NEXT_LOW_HUNGER_MEAL);
                    m.getPersistentData().m_128473_(LOW_HUNGER_MEAL_LOCK);
                    m.getPersistentData().m_128356_(HUNGRY_SPEECH_TIMER, 0L);
                    m.getPersistentData().m_128473_(HUNGRY_SPEECH_INTERVAL);
                    setSosad(m, false);
                } else {
                    // During grace only the work timer is held at 0; meals and speech still run.
                    if (wakeHungerGrace) {
                        m.getPersistentData().m_128356_(WORK_TIMER, 0L);
                    } else {
                        tickWorkHunger(m);
                    }
                    tickLowHungerMeal(level, m);
                    tickHungrySpeech(m);
                }

                // A maid with "cure" but no "wounded" tag still passes this check, so walking and
                // effect drains apply to her even though the block above reset her other state.
                if (!valid(m)) continue;

                // The last position is refreshed throughout grace, so walking is measured only
                // from where the maid is when grace ends.
                if (wakeHungerGrace) {
                    m.getPersistentData().m_128347_("HM_LastX", m.m_20185_());
                    m.getPersistentData().m_128347_("HM_LastZ", m.m_20189_());
                    m.getPersistentData().m_128356_("HM_HungerEffectTimer", 0L);
                    m.getPersistentData().m_128356_(STARVATION_TIMER, 0L);
                    continue;
                }

                // m_5803_ is the same sleeping test used above; position is neither measured nor
                // stored while either check is true.
                if (!m.m_21825_() && !m.m_5803_()) {
                    double lastX = m.getPersistentData().m_128459_("HM_LastX");
                    double lastZ = m.getPersistentData().m_128459_("HM_LastZ");
                    // No distance is added until a last position has been stored.
                    if (m.getPersistentData().m_128441_("HM_LastX")) {
                        // Straight-line distance on X and Z, e.g. moving from (0, 0) to (3, 4)
                        // adds 5.
                        double dist = Math.sqrt(Math.pow(m.m_20185_() - lastX, 2) + Math.pow(m.m_20189_() - lastZ, 2));
                        double total = m.getPersistentData().m_128459_(DISTANCE) + dist;

                        // Each 20 blocks of horizontal travel has the configured chance to cost the
                        // configured loss. Only 20 is taken off per tick, so any remainder carries over.
                        if (total >= 20.0D) {
                            total -= 20.0D;
                            if (m.m_217043_().m_188501_() < HungerConfig.WALK_PROBABILITY.get()) {
                                MaidHungerData.set(m, MaidHungerData.get(m) - HungerConfig.WALK_LOSS.get());
                            }
                        }
                        m.getPersistentData().m_128347_(DISTANCE, total);
                    }
                    m.getPersistentData().m_128347_("HM_LastX", m.m_20185_());
                    m.getPersistentData().m_128347_("HM_LastZ", m.m_20189_());
                }

                if (m.m_21023_(MobEffects.f_19612_)) {
                    // e.g. with an interval of 40, the loss lands on the 40th tick with the effect
                    // and the count restarts at 0; losing the effect resets it as well.
                    long t = m.getPersistentData().m_128454_("HM_HungerEffectTimer") + 1L;
                    // While the hunger effect is active, the configured loss is taken every
                    // configured interval.
                    if (t >= HungerConfig.HUNGER_EFFECT_INTERVAL_TICKS.get()) {
                        t = 0L;
                        MaidHungerData.set(m, MaidHungerData.get(m) - HungerConfig.HUNGER_EFFECT_LOSS.get());
                    }
                    m.getPersistentData().m_128356_("HM_HungerEffectTimer", t);
                } else {
                    m.getPersistentData().m_128356_("HM_HungerEffectTimer", 0L);
                }

                // At zero hunger, the configured starvation damage is dealt every configured
                // interval, unless the maid has the "cure" tag; a damage of 0 disables it.
                if (MaidHungerData.get(m) == 0 && !m.m_19880_().contains("cure")) {
                    // e.g. with an interval of 20, damage falls on the 20th tick in a row at zero
                    // hunger and every 20 ticks after that; any hunger above 0 resets the count.
                    long st = m.getPersistentData().m_128454_(STARVATION_TIMER) + 1L;
                    if (st >= HungerConfig.STARVATION_INTERVAL_TICKS.get()) {
                        st = 0L;
                        if (HungerConfig.STARVATION_DAMAGE.get() > 0.0D) {
                            m.m_6469_(level.m_269111_().m_269064_(), HungerConfig.STARVATION_DAMAGE.get().floatValue());
                        }
                    }
                    m.getPersistentData().m_128356_(STARVATION_TIMER, st);
                } else {
                    m.getPersistentData().m_128356_(STARVATION_TIMER, 0L);
                }
            }
        }
    }

    private static void tickWorkHunger(EntityMaid m) {
        // A null task counts as not working, as does the idle task.
        boolean working = m.getTask() != null && !TaskIdle.UID.equals(m.getTask().getUid());
        // Work drains hunger only above the configured minimum. Every configured interval on a
        // non-idle task there is the configured chance to lose the configured amount.
        if (!working || MaidHungerData.get(m) <= HungerConfig.WORK_MIN_HUNGER.get()) {
            m.getPersistentData().m_128356_(WORK_TIMER, 0L);
            return;
        }

        // The minimum is checked before the loss, so one loss can take hunger below it: e.g. with
        // minimum 20, hunger 21 can drop to 16 with a loss of 5.
        long workTimer = m.getPersistentData().m_128454_(WORK_TIMER) + 1L;
        if (workTimer >= HungerConfig.WORK_INTERVAL_TICKS.get()) {
            workTimer = 0L;
            if (m.m_217043_().m_188501_() < HungerConfig.WORK_PROBABILITY.get()) {
                MaidHungerData.set(m, MaidHungerData.get(m) - HungerConfig.WORK_LOSS.get());
            }
        }
        m.getPersistentData().m_128356_(WORK_TIMER, workTimer);
    }

    private static void tickLowHungerMeal(ServerLevel level, EntityMaid m) {
        // Above 30 the meal wait and lock are cleared and the sad flag drops.
        if (MaidHungerData.get(m) > 30) {
            m.getPersistentData().m_128473_(NEXT_LOW_HUNGER_MEAL);
            m.getPersistentData().m_128473_(LOW_HUNGER_MEAL_LOCK);
            setSosad(m, false);
            return;
        }

        // At 30 or below, the maid is marked sad exactly when no work meal can be found, and the
        // lock is released.
        boolean hasMeal = hasWorkMeal(m);
        setSosad(m, !hasMeal);
        if (!hasMeal) {
            m.getPersistentData().m_128473_(LOW_HUNGER_MEAL_LOCK);
            return;
        }

        // While locked, wait until m_6117_ reads false, then release the lock so a later tick can
        // force again.
        if (m.getPersistentData().m_128471_(LOW_HUNGER_MEAL_LOCK)) {
            if (!m.m_6117_()) {
                m.getPersistentData().m_128473_(LOW_HUNGER_MEAL_LOCK);
            }
            return;
        }

        // Also wait while the maid is already using an item that was not forced here.
        if (m.m_6117_()) return;

        long now = level.m_46467_();
        long nextMeal = m.getPersistentData().m_128454_(NEXT_LOW_HUNGER_MEAL);
        // Forced meals start at least 60 ticks apart, e.g. a meal forced at 1000 allows the next
        // one no earlier than 1060.
        if (now < nextMeal) return;

        if (m.m_6117_() || m.getPersistentData().m_128471_(LOW_HUNGER_MEAL_LOCK)) return;

        // The lock is taken before the task starts; if m_6117_ is still false afterwards, no
        // eating began and the lock is released at once, while the 60-tick wait still holds.
        m.getPersistentData().m_128379_(LOW_HUNGER_MEAL_LOCK, true);
        FORCED_WORK_MEAL.force(level, m, now);
        m.getPersistentData().m_128356_(NEXT_LOW_HUNGER_MEAL, now + 60L);

        if (!m.m_6117_()) {
            m.getPersistentData().m_128473_(LOW_HUNGER_MEAL_LOCK);
        }
    }

    /**
     * Held items are checked in their own hand against every work meal first. Backpack items are
     * then checked as if placed in the first empty hand, or in the off hand when both hands hold
     * something.
     */
    private static boolean hasWorkMeal(EntityMaid m) {
        List<IMaidMeal> meals = MaidMealManager.getMaidMeals(MaidMealType.WORK_MEAL);
        for (InteractionHand hand : HandUtils.NATIVE_HANDS) {
            ItemStack stack = m.m_21120_(hand);
            if (!stack.m_41619_() && canEatAny(meals, m, stack, hand)) return true;
        }

        InteractionHand targetHand = InteractionHand.OFF_HAND;
        for (InteractionHand hand : HandUtils.NATIVE_HANDS) {
            if (m.m_21120_(hand).m_41619_()) {
                targetHand = hand;
                break;
            }
        }

        CombinedInvWrapper inv = m.getAvailableBackpackInv();
        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (!stack.m_41619_() && canEatAny(meals, m, stack, targetHand)) return true;
        }
        return false;
    }

    private static void tickHungrySpeech(EntityMaid m) {
        // Speech needs hunger below 30, while forced meals start at 30 or below, so at exactly 30
        // a meal can be forced with no speech.
        if (MaidHungerData.get(m) >= 30) {
            m.getPersistentData().m_128356_(HUNGRY_SPEECH_TIMER, 0L);
            m.getPersistentData().m_128473_(HUNGRY_SPEECH_INTERVAL);
            return;
        }

        long interval = m.getPersistentData().m_128454_(HUNGRY_SPEECH_INTERVAL);
        // A stored interval outside the 300–560 range that randomHungrySpeechInterval produces is
        // redrawn before counting.
        if (interval < 300L || interval > 560L) {
            interval = randomHungrySpeechInterval(m);
            m.getPersistentData().m_128356_(HUNGRY_SPEECH_INTERVAL, interval);
        }

        long timer = m.getPersistentData().m_128454_(HUNGRY_SPEECH_TIMER) + 1L;
        if (timer >= interval) {
            timer = 0L;
            // The random index is drawn from 0 to length minus 1, and a new interval is drawn
            // after each line.
            String line = HUNGRY_LINES[m.m_217043_().m_188503_(HUNGRY_LINES.length)];
            m.getChatBubbleManager().addChatBubble(TextChatBubbleData.type2(Component.m_237113_(line)));
            m.getPersistentData().m_128356_(HUNGRY_SPEECH_INTERVAL, randomHungrySpeechInterval(m));
        }
        m.getPersistentData().m_128356_(HUNGRY_SPEECH_TIMER, timer);
    }

    private static long randomHungrySpeechInterval(EntityMaid m) {
        // (15 + a draw of 0 to 13) * 20 gives 300 to 560 ticks, e.g. a draw of 6 gives 420.
        return (15L + m.m_217043_().m_188503_(14)) * 20L;
    }

    private static boolean canEatAny(Iterable<IMaidMeal> meals, EntityMaid m, ItemStack stack, InteractionHand hand) {
        for (IMaidMeal meal : meals) {
            if (meal.canMaidEat(m, stack, hand)) return true;
        }
        return false;
    }

    private static void setSosad(EntityMaid m, boolean sosad) {
        // Returns early only when the key exists and already holds the value, so the first call
        // always stores and syncs, even when the value is false.
        if (m.getPersistentData().m_128471_(SOSAD) == sosad
                && m.getPersistentData().m_128441_(SOSAD)) {
            return;
        }
        m.getPersistentData().m_128379_(SOSAD, sosad);
        MoreAnimationNetwork.syncSosadToTracking(m.m_19879_(), sosad, m);
    }

    public static boolean isSosad(EntityMaid m) {
        return m.getPersistentData().m_128471_(SOSAD);
    }

    // Exposes the protected start of the work meal task so a meal can be triggered directly
    private static final class ForcedWorkMealTask extends MaidWorkMealTask {
        private void force(ServerLevel level, EntityMaid maid, long gameTime) {
            super.start(level, maid, gameTime);
        }
    }

    private static void damage(LivingDamageEvent e) {
        if (!(e.getEntity() instanceof EntityMaid m) || !valid(m)) return;
        // Hits above the configured damage have the configured chance to cost a loss drawn
        // evenly from the configured bounds, both included; reversed bounds are swapped.
        if (e.getAmount() > HungerConfig.HIT_MIN_DAMAGE.get() && m.m_217043_().m_188501_() < HungerConfig.HIT_PROBABILITY.get()) {
            int min = Math.min(HungerConfig.HIT_LOSS_MIN.get(), HungerConfig.HIT_LOSS_MAX.get());
            int max = Math.max(HungerConfig.HIT_LOSS_MIN.get(), HungerConfig.HIT_LOSS_MAX.get());
            // e.g. bounds 7 and 3 become min 3 and max 7, giving 3 plus a draw of 0 to 4, so a
            // loss of 3 to 7.
            int loss = min + m.m_217043_().m_188503_(max - min + 1);
            MaidHungerData.set(m, MaidHungerData.get(m) - loss);
        }
    }

    private static void foodFinish(LivingEntityUseItemEvent.Finish e) {
        if (!(e.getEntity() instanceof EntityMaid m)) return;
        // The lock is released for any maid finishing any item, before the m_21824_ check, so a
        // forced meal always unlocks even when no hunger is added.
        m.getPersistentData().m_128473_(LOW_HUNGER_MEAL_LOCK);
        if (!m.m_21824_()) return;
        // Hunger gained depends only on the item, and set clamps the result, e.g. 95 + 15 stores
        // 100.
        int add = getFoodValue(e.getItem().m_41720_());
        if (add > 0) {
            MaidHungerData.set(m, MaidHungerData.get(m) + add);
        }
    }

    private static void foodStop(LivingEntityUseItemEvent.Stop e) {
        if (e.getEntity() instanceof EntityMaid m) {
            m.getPersistentData().m_128473_(LOW_HUNGER_MEAL_LOCK);
        }
    }

    /**
     * Swill gives 5, the four items in the first list give 15, the seven in the second give 10,
     * any other item whose m_41473_ is non-null gives 5, and every other item gives 0; the
     * specific checks come first, so they win over the general 5.
     */
    private static int getFoodValue(Item item) {
        if (item == ModItems.SWILL.get()) {
            return 5;
        } else if (item == Items.f_42780_ || item == Items.f_42572_
                || item == Items.f_151079_ || item == Items.f_42787_) {
            return 15;
        } else if (item == Items.f_42580_ || item == Items.f_42486_
                || item == Items.f_42582_ || item == Items.f_42659_
                || item == Items.f_42698_ || item == Items.f_42530_
                || item == Items.f_42531_) {
            return 10;
        } else if (item.m_41473_() != null) {
            return 5;
        }
        return 0;
    }
}
