/*
 * Exercises server-side hunger through a game host: the starting value, losses from hits, walking,
 * work and a potion effect, gains from food, and what happens at zero. Most tests first write a
 * config file, spawn maids, set hunger directly and run a fixed number of ticks. They then compare
 * exact values, so the tick counts and the config defaults both matter.
 */
package com.github.QuadaNo.hungry_maid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.github.QuadaNo.hungry_maid.compat.network.SosadSyncClientHandler;
import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.QuadaNo.hungry_maid.hunger.MaidHungerTickHandler;
import com.github.QuadaNo.hungry_maid.registry.ModItems;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.MaidSchedule;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskBoardGames;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HungerTest {
    @TempDir
    Path gameDir;

    /**
     * Writes the config before the host starts, so the settings are in place from the first tick.
     * With no arguments the file holds only the [hunger] header.
     */
    private GameHost start(String... hungerSettings) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/hungry_maid-common.toml"), "[hunger]\n" + String.join("\n", hungerSettings) + "\n");
        return GameHost.start(gameDir);
    }

    /** The player hands the maid one item of food; she eats it in 32 ticks. */
    private static void feed(GameHost host, EntityMaid maid, Item food) {
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(food));
        host.player.interactOn(maid, InteractionHand.MAIN_HAND);
        // If hunger were read before these ticks have run, it would still show the value from
        // before the meal.
        host.run(32);
    }

    @Test
    void tamedMaidHungerFallsAndRisesThroughEventsAndTicks() throws Exception {
        GameHost host = start();
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        // A tamed maid starts full, at 100.
        assertEquals(100, MaidHungerData.get(maid));
        MaidHungerData.set(maid, 50);

        host.player.setAttackDamage(5.0F);
        host.player.attack(maid);
        int afterHit = MaidHungerData.get(maid);
        // A hit of 5 damage costs one or two points, taking 50 to 49 or 48. The amount is random,
        // so the later checks are relative to afterHit.
        assertTrue(afterHit == 48 || afterHit == 49, "hit loss " + afterHit);

        feed(host, maid, Items.f_42572_);
        // The f_42572_ item restores 15 hunger.
        assertEquals(afterHit + 15, MaidHungerData.get(maid));

        maid.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 100, 0));
        host.run(40);
        // Forty ticks under the f_19612_ effect take 4 points off, which gives afterHit + 15 - 4.
        assertEquals(afterHit + 11, MaidHungerData.get(maid));
    }

    @Test
    void foodValuesForTamedMaidsOnly() throws Exception {
        GameHost host = start();
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        Item[] foods = {ModItems.SWILL.get(), Items.f_42780_, Items.f_151079_, Items.f_42787_, Items.f_42580_, Items.f_42531_, Items.BREAD};
        // Each value pairs with the food at the same index. Each round restarts at 50, so swill
        // should give 55 and the f_42780_ item 65.
        int[] values = {5, 15, 15, 15, 10, 10, 5};
        for (int i = 0; i < foods.length; i++) {
            MaidHungerData.set(maid, 50);
            feed(host, maid, foods[i]);
            assertEquals(50 + values[i], MaidHungerData.get(maid), "food " + i);
        }

        EntityMaid wild = host.spawnMaid(-2.5D, 0.5D, false);
        feed(host, wild, Items.f_42572_);
        // An untamed maid never gets the hunger tag at all, even after she is fed.
        assertFalse(wild.getPersistentData().m_128441_(MaidHungerData.TAG));
    }

    @Test
    void configuredValuesChangeWalkingAndWork() throws Exception {
        // Probabilities of 1.0 remove chance, so every walking and work loss being checked fires.
        GameHost host = start("walkingLossProbability = 1.0", "walkingLossAmount = 3",
                "workLossIntervalTicks = 10", "workLossProbability = 1.0", "workLossAmount = 2", "workDrainAboveHunger = 40");
        EntityMaid walker = host.spawnMaid(-10.5D, 0.5D, true);
        host.run(1);
        // The walker is sent about 21.5 blocks across in 50 ticks. Going from 100 to 97 matches
        // one walking loss of 3.
        walker.m_21573_().moveTo(11.0D, 64.0D, 0.5D, 1.0D);
        host.run(50);
        assertEquals(97, MaidHungerData.get(walker));

        EntityMaid worker = host.spawnMaid(2.5D, 4.5D, true);
        worker.setTask(new TaskBoardGames());
        host.run(10);
        // One work interval of 10 ticks costs 2, taking 100 to 98.
        assertEquals(98, MaidHungerData.get(worker));
        MaidHungerData.set(worker, 40);
        host.run(30);
        // At 40, which equals workDrainAboveHunger, three more intervals pass with no loss. Work
        // therefore drains only while hunger is strictly above that value.
        assertEquals(40, MaidHungerData.get(worker));
    }

    @Test
    void hitsCountAboveTheThresholdWithReversedBoundsSwapped() throws Exception {
        // The min and max are given the wrong way round, and the loss still falls within 3 to 4.
        GameHost host = start("hitLossMin = 4", "hitLossMax = 3");
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        maid.m_6469_(host.level.m_269111_().generic(), 1.0F);
        // A hit of 1.0 damage costs nothing, while the 1.5 hit below costs 3 or 4.
        assertEquals(100, MaidHungerData.get(maid));
        maid.m_6469_(host.level.m_269111_().generic(), 1.5F);
        int loss = 100 - MaidHungerData.get(maid);
        assertTrue(loss == 3 || loss == 4, "loss " + loss);
    }

    @Test
    void starvationHurtsAtZeroUnlessCuring() throws Exception {
        GameHost host = start();
        EntityMaid starving = host.spawnMaid(2.5D, 0.5D, true);
        EntityMaid curing = host.spawnMaid(-2.5D, 0.5D, true);
        curing.m_20049_("cure");
        MaidHungerData.set(starving, 0);
        MaidHungerData.set(curing, 0);
        host.run(40);
        // After 40 ticks at zero, the starving maid has lost 2 health (20 to 18). The maid tagged
        // "cure" keeps all 20.
        assertEquals(18.0F, starving.m_21223_());
        assertEquals(20.0F, curing.m_21223_());
    }

    @Test
    void zeroStarvationDamageDisablesIt() throws Exception {
        GameHost host = start("starvationDamage = 0.0", "starvationIntervalTicks = 5");
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        MaidHungerData.set(maid, 0);
        // An interval of 5 gives eight chances to hurt in 40 ticks, and with zero damage none of
        // them lowers health.
        host.run(40);
        assertEquals(20.0F, maid.m_21223_());
    }

    @Test
    void noDrainWhenUntamedWoundedOrJustAwake() throws Exception {
        GameHost host = start();
        EntityMaid wild = host.spawnMaid(2.5D, 0.5D, false);
        EntityMaid wounded = host.spawnMaid(-2.5D, 0.5D, true);
        wounded.m_20049_("wounded");
        EntityMaid sleeper = host.spawnMaid(0.5D, 4.5D, true);
        sleeper.setSchedule(MaidSchedule.NIGHT);
        sleeper.m_5802_(new BlockPos(0, 64, 4));
        // One tick lets the sleeper fall asleep, as m_5803_ confirms, before the effect is
        // applied.
        host.run(1);
        assertTrue(sleeper.m_5803_());
        for (EntityMaid maid : new EntityMaid[]{wild, wounded, sleeper}) {
            // All three get the same f_19612_ effect that drained 4 in 40 ticks in the first test,
            // so any missing loss comes from the maid's state and not from the effect.
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 300, 0));
        }
        sleeper.setSchedule(MaidSchedule.DAY);
        host.run(1);
        assertFalse(sleeper.m_5803_(), "woken by her day schedule");
        // At 96 ticks after waking the sleeper is still at 100. At 121 ticks she is at 98, so
        // drain resumes only some time after she wakes.
        host.run(95);
        assertFalse(wild.getPersistentData().m_128441_(MaidHungerData.TAG));
        assertEquals(100, MaidHungerData.get(wounded));
        assertEquals(100, MaidHungerData.get(sleeper));
        host.run(25);
        assertEquals(98, MaidHungerData.get(sleeper));
    }

    @Test
    void lowHungerMealSadFlagAndHungryLines() throws Exception {
        GameHost host = start();
        EntityMaid fed = host.spawnMaid(2.5D, 0.5D, true);
        fed.getAvailableBackpackInv().setStackInSlot(2, new ItemStack(Items.BREAD, 3));
        MaidHungerData.set(fed, 30);
        // At 30 hunger, one tick with bread in backpack slot 2 is enough for her to take it in
        // hand and start eating by herself.
        host.run(1);
        assertTrue(fed.m_6117_());
        assertTrue(fed.m_21205_().m_150930_(Items.BREAD));
        host.run(32);
        // The bread adds 5, taking 30 to 35, and the sad flag stays off.
        assertEquals(35, MaidHungerData.get(fed));
        assertFalse(MaidHungerTickHandler.isSosad(fed));

        EntityMaid hungry = host.spawnMaid(-2.5D, 0.5D, true);
        MaidHungerData.set(hungry, 29);
        host.run(1);
        // With no food and hunger at 29, the sad flag is set within one tick and also reaches the
        // client copy.
        assertTrue(MaidHungerTickHandler.isSosad(hungry));
        assertTrue(host.clientCopy(hungry).getPersistentData().m_128471_(SosadSyncClientHandler.SOSAD_SYNC_KEY));
        assertTrue(hungry.getChatBubbleManager().getChatBubbles().isEmpty());
        // No hungry line appears at once, but within 560 ticks a chat bubble does.
        host.run(560);
        assertFalse(hungry.getChatBubbleManager().getChatBubbles().isEmpty());
    }

    @Test
    void swillConfusesOnAQuarterOfTheRolls() throws Exception {
        GameHost host = start();
        EntityMaid unlucky = host.spawnMaid(2.5D, 0.5D, true);
        EntityMaid lucky = host.spawnMaid(-2.5D, 0.5D, true);
        MaidHungerData.set(unlucky, 50);
        MaidHungerData.set(lucky, 50);
        // The seeds fix each maid's random source, so seed 5000 lands on a confusing roll and seed
        // 0 does not.
        unlucky.m_217043_().setSeed(5000L);
        feed(host, unlucky, ModItems.SWILL.get());
        MobEffectInstance confusion = unlucky.getEffect(MobEffects.f_19604_);
        assertNotNull(confusion);
        assertEquals(1, confusion.getAmplifier());
        // The confusion has amplifier 1 and lasts 100 ticks.
        assertEquals(100, confusion.getDuration());

        lucky.m_217043_().setSeed(0L);
        feed(host, lucky, ModItems.SWILL.get());
        assertNull(lucky.getEffect(MobEffects.f_19604_));
        // The lucky maid still gains 5 from the swill, going from 50 to 55.
        assertEquals(55, MaidHungerData.get(lucky));
    }
}
