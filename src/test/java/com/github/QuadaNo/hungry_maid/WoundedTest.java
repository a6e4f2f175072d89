/*
 * Checks a maid's wounded state in a GameHost game. A 30-point hit tags her "wounded" at 20 health
 * instead of killing her, and a WoundedDeathTimer countdown then runs. The tests cover the cure
 * item, the cure on a maid bed reached through the smart slab, the bar drawn above her, and death
 * by a second hit or by the end of the countdown. The helpers wound, woundedMaid and releaseOnBed
 * build these cases, and each test starts its own host in a fresh temporary game folder.
 */
package com.github.QuadaNo.hungry_maid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.QuadaNo.hungry_maid.wounded.WoundedDeathTimer;
import com.github.tartaricacid.touhoulittlemaid.block.BlockMaidBed;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.MaidSchedule;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitBlocks;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;
import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WoundedTest {
    /**
     * The foot and the head are one block apart along x, so together they form one bed, and the
     * cure test expects the released maid to stand at BED_HEAD.
     */
    private static final BlockPos BED_FOOT = new BlockPos(4, 64, 0);
    private static final BlockPos BED_HEAD = new BlockPos(5, 64, 0);

    @TempDir
    Path gameDir;

    /**
     * The damage is raised to 30 only for this one hit and then set back to 1. A later
     * player.attack in a test is therefore the 1-point hit that kills a wounded maid or breaks her
     * cure.
     */
    private static void wound(GameHost host, EntityMaid maid) {
        host.player.setAttackDamage(30.0F);
        host.player.attack(maid);
        host.player.setAttackDamage(1.0F);
    }

    /** A maid bed, the smart slab's capture of the wounded maid, and her release on the bed. */
    private static EntityMaid releaseOnBed(GameHost host, EntityMaid maid) {
        // The default state is used as the foot, and the same state with PART set to HEAD is
        // placed one block east as the head.
        BlockState foot = InitBlocks.MAID_BED.get().m_49966_();
        host.level.m_46597_(BED_FOOT, foot, 3);
        host.level.m_46597_(BED_HEAD, foot.m_61124_(BlockMaidBed.PART, BedPart.HEAD), 3);
        // A fresh empty slab is given on every call, so when one test calls this twice, each
        // capture starts from an unused slab.
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(InitItems.SMART_SLAB_EMPTY.get()));
        host.player.interactOn(maid, InteractionHand.MAIN_HAND);
        host.rightClickBlock(BED_FOOT);
        host.tick();
        // The released maid is looked up by her UUID instead of reusing the object passed in, and
        // orElseThrow fails the test when no entity has that UUID.
        return (EntityMaid) host.level.entityList().stream().filter(e -> e.m_20148_().equals(maid.m_20148_())).findFirst().orElseThrow();
    }

    @Test
    void lethalHitWoundsCountdownRunsGoldenAppleCures() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        wound(host, maid);
        assertTrue(maid.m_19880_().contains("wounded"));
        assertEquals(20.0F, maid.m_21223_());

        // After 100 host ticks the remaining count must be TOTAL_TICKS - 100, so the countdown
        // drops by one on each tick.
        host.run(100);
        assertEquals(WoundedDeathTimer.TOTAL_TICKS - 100, WoundedDeathTimer.getRemaining(maid));
        assertTrue(maid.m_21525_());
        assertEquals(MaidSchedule.NIGHT, maid.getSchedule());
        assertEquals(0.0F, maid.getConfigManager().getSoundFreq());
        // The server must have run a data merge command for her UUID that sets Sitting to 0b.
        assertTrue(host.server.m_129892_().performed().contains("data merge entity " + maid.m_20148_() + " {Sitting:0b}"));
        // The client copy must carry the synced flag and the same remaining count, TOTAL_TICKS -
        // 100, in its persistent data.
        EntityMaid copy = host.clientCopy(maid);
        assertTrue(copy.getPersistentData().m_128471_("moreanimation_wounded_synced"));
        assertEquals(WoundedDeathTimer.TOTAL_TICKS - 100, copy.getPersistentData().m_128451_(WoundedDeathTimer.CLIENT_REMAINING_TICKS));

        // Using the item from Items.f_42436_ on her removes the tag and restores the DAY schedule
        // at once, and it adds an effect lasting 6000 ticks.
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42436_));
        host.player.interactOn(maid, InteractionHand.MAIN_HAND);
        assertFalse(maid.m_19880_().contains("wounded"));
        assertEquals(MaidSchedule.DAY, maid.getSchedule());
        assertEquals(6000, maid.getEffect(MobEffects.f_19613_).getDuration());
        // The other reversals show only after a tick: m_21525_ turns false, the sound frequency
        // goes back to 1, and both client keys are gone.
        host.tick();
        assertFalse(maid.m_21525_());
        assertEquals(1.0F, maid.getConfigManager().getSoundFreq());
        assertFalse(copy.getPersistentData().m_128471_("moreanimation_wounded_synced"));
        assertFalse(copy.getPersistentData().m_128441_(WoundedDeathTimer.CLIENT_REMAINING_TICKS));
    }

    @Test
    void woundedMaidFallsStillIsIgnoredAndLosesEffects() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        EntityMaid hunter = host.spawnMaid(-2.5D, 0.5D, false);
        // The hunter targets her before the wound, and the test later checks that this target was
        // dropped.
        hunter.m_6710_(maid);
        // She starts at y 70 with 45 set through m_146922_, and 90 is set only after the wound and
        // a tick. After 60 ticks she must be at y 64 and still read 45, so the value from before
        // the wound is kept.
        maid.m_6034_(2.5D, 70.0D, 0.5D);
        maid.m_146922_(45.0F);
        maid.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 0));
        wound(host, maid);
        host.tick();
        maid.m_146922_(90.0F);
        host.run(60);

        assertEquals(64.0D, maid.m_20186_());
        assertEquals(45.0F, maid.m_146908_());
        assertNull(hunter.m_5448_());
        // Setting the target again is refused as well, so m_5448_ stays null.
        hunter.m_6710_(maid);
        assertNull(hunter.m_5448_());
        assertTrue(maid.m_21220_().isEmpty());
        // A 50-point in-wall hit after the wound must leave m_6084_ true.
        maid.m_6469_(host.level.m_269111_().inWall(), 50.0F);
        assertTrue(maid.m_6084_());
    }

    @Test
    void cureInTheBedWakesHerFedAndWeak() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        // Hunger starts at 50, and 2400 ticks of cure in the bed must raise it to 55.
        MaidHungerData.set(maid, 50);
        wound(host, maid);
        host.tick();
        EntityMaid released = releaseOnBed(host, maid);

        // The release on the bed swaps "wounded" for "cure", sets m_5803_ and puts her at
        // BED_HEAD, and the client copy gets the cure sync flag.
        assertTrue(released.m_19880_().contains("cure"));
        assertFalse(released.m_19880_().contains("wounded"));
        assertTrue(released.m_5803_());
        assertEquals(BED_HEAD, released.m_20183_());
        assertTrue(host.clientCopy(released).getPersistentData().m_128471_("moreanimation_cure_synced"));

        host.run(2400);
        assertFalse(released.m_19880_().contains("cure"));
        assertEquals(55, MaidHungerData.get(released));
        assertNotNull(released.getEffect(MobEffects.f_19613_));
        assertEquals(MaidSchedule.DAY, released.getSchedule());
        // Two more ticks let EntityMaid.aiStep act, since it calls m_5796_ only while m_21525_ is
        // false and the schedule detail is not rest.
        host.run(2);
        assertFalse(released.m_5803_());
        assertFalse(released.m_21525_());
    }

    @Test
    void countdownBarAboveTheMaidWithin32Blocks() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        wound(host, maid);
        // For the existing comment's half width to hold, 3000 ticks must be half of
        // WoundedDeathTimer.TOTAL_TICKS.
        host.run(3000);

        List<BufferBuilder.RenderedBuffer> drawn = host.renderEntities();
        assertEquals(1, drawn.size());
        List<BufferBuilder.Vertex> vertices = drawn.get(0).vertices();
        // Twelve vertices make three quads, and the fill is read from the third quad: vertex 11
        // starts it and vertex 9 ends it, with red at 235.
        assertEquals(12, vertices.size());
        BufferBuilder.Vertex fillStart = vertices.get(8 + 3);
        BufferBuilder.Vertex fillEnd = vertices.get(8 + 1);
        assertEquals(235, fillEnd.r());
        // 40 units wide at full time and scaled by -0.025, so half the time left is half of 1.0.
        assertEquals(0.5F, fillStart.x() - fillEnd.x(), 0.01F);
        // The first vertex's y plus 0.075 must sit 0.55 above m_20206_.
        assertEquals(maid.m_20206_() + 0.55F, vertices.get(0).y() + 0.075F, 0.001F);

        // After she moves to x 40 and a tick passes, renderEntities must return nothing, as the
        // 32-block limit in the test name requires.
        maid.m_6034_(40.0D, 64.0D, 0.5D);
        host.tick();
        assertTrue(host.renderEntities().isEmpty());
    }

    @Test
    void secondHitOrTheTimersEndKills() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid hit = host.spawnMaid(2.5D, 0.5D, true);
        EntityMaid waiting = host.spawnMaid(-2.5D, 0.5D, true);
        wound(host, hit);
        wound(host, waiting);
        // A tick first lets both wounds take hold, so the 1-point hit that follows kills hit
        // instead of wounding her again.
        host.tick();
        host.player.attack(hit);
        assertFalse(hit.m_6084_());
        // Setting REMAINING_TICKS to 5 cuts the countdown short, so five ticks end it and waiting
        // dies.
        waiting.getPersistentData().m_128405_(WoundedDeathTimer.REMAINING_TICKS, 5);
        host.run(5);
        assertFalse(waiting.m_6084_());
        // Both maids leave the level only one tick after they die, since m_6815_ must then return
        // null for their ids.
        host.tick();
        assertNull(host.level.m_6815_(hit.m_19879_()));
        assertNull(host.level.m_6815_(waiting.m_19879_()));
    }

    @Test
    void leavingTheBedOrAHitReturnsHerToWounded() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid leaving = releaseOnBed(host, woundedMaid(host));
        // Moving her to (0.5, 64, 3.5), off the bed, and ticking turns "cure" back into "wounded".
        leaving.m_6034_(0.5D, 64.0D, 3.5D);
        host.tick();
        assertTrue(leaving.m_19880_().contains("wounded"));
        assertFalse(leaving.m_19880_().contains("cure"));

        EntityMaid hit = releaseOnBed(host, woundedMaid(host));
        assertTrue(hit.m_19880_().contains("cure"));
        // A 1-point hit during the cure swaps the tags back to "wounded" and leaves her alive.
        host.player.attack(hit);
        assertTrue(hit.m_19880_().contains("wounded"));
        assertFalse(hit.m_19880_().contains("cure"));
        assertTrue(hit.m_6084_());
    }

    /**
     * Spawns a maid, wounds her and ticks once, so she is already wounded when releaseOnBed
     * captures her.
     */
    private static EntityMaid woundedMaid(GameHost host) {
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        wound(host, maid);
        host.tick();
        return maid;
    }
}
