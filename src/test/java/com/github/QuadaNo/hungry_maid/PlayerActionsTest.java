/*
 * Covers what the player does to a maid and how she responds: cake, feeding by hand, sneaking
 * hits, begging for cake, refused feeding, and the random model a new maid receives. The tests
 * drive the player through interactOn and attack on a game host. They then check hunger, held
 * items, stack counts, persistent-data tags and what the client copy receives. Some fix the maid's
 * random seed so the outcome repeats.
 */
package com.github.QuadaNo.hungry_maid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.github.QuadaNo.hungry_maid.compat.animation.CakeCelebrationHandler;
import com.github.QuadaNo.hungry_maid.compat.animation.MaidCryingHandler;
import com.github.QuadaNo.hungry_maid.compat.network.CakeCelebrationSyncClientHandler;
import com.github.QuadaNo.hungry_maid.compat.network.CryingSyncClientHandler;
import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.QuadaNo.hungry_maid.registry.ModItems;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerActionsTest {
    @TempDir
    Path gameDir;

    /**
     * Returns the very stack the player holds, so a test can watch its count drop when the maid
     * takes from it.
     */
    private static ItemStack hold(GameHost host, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        host.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private static List<ItemEntity> thrownItems(GameHost host) {
        // Looks up the player's entity on the level by id and collects every ItemEntity in an area
        // built from its box with 10.0D. The filter accepts every entity.
        return host.level.m_6443_(ItemEntity.class, host.level.m_6815_(host.player.m_19879_()).m_20191_().m_82400_(10.0D), e -> true);
    }

    @Test
    void cakeFeedsThanksAndCelebrates() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        MaidHungerData.set(maid, 50);
        ItemStack cake = hold(host, Items.f_42502_, 2);
        // Seed 0 fixes the random choices made during the cake interaction, so this test gets
        // GOHEI_SHAKE.
        maid.m_217043_().setSeed(0L);

        assertEquals(InteractionResult.SUCCESS, host.player.interactOn(maid, InteractionHand.MAIN_HAND));
        // One cake adds 20 hunger (50 to 70), uses one of the two cakes, and gives 5 favorability
        // and one chat bubble.
        assertEquals(70, MaidHungerData.get(maid));
        assertEquals(1, cake.getCount());
        assertEquals(5, maid.getFavorabilityManager().getFavorability());
        assertEquals(1, maid.getChatBubbleManager().getChatBubbles().size());
        // A single cake interaction records three performed entries on the server.
        assertEquals(3, host.server.m_129892_().performed().size());
        assertEquals(CakeCelebrationHandler.GOHEI_SHAKE, maid.getPersistentData().m_128451_(CakeCelebrationHandler.TYPE_SERVER));
        assertEquals(CakeCelebrationHandler.GOHEI_SHAKE, host.clientCopy(maid).getPersistentData().m_128451_(CakeCelebrationSyncClientHandler.TYPE_CLIENT));

        maid.m_21573_().moveTo(12.0D, 64.0D, 0.5D, 1.0D);
        // She is ordered to walk to x 12 but is still at 2.5 after 20 ticks, so the celebration
        // holds her in place while particles are sent.
        host.run(20);
        assertEquals(2.5D, maid.m_20185_());
        assertTrue(host.level.sentParticles().stream().anyMatch(p -> p.particle() == ParticleTypes.f_123750_));
        host.run(140);
        // By 160 ticks after the cake, the type is back to 0 on both the server and the client.
        assertEquals(0, maid.getPersistentData().m_128451_(CakeCelebrationHandler.TYPE_SERVER));
        assertEquals(0, host.clientCopy(maid).getPersistentData().m_128451_(CakeCelebrationSyncClientHandler.TYPE_CLIENT));
    }

    @Test
    void sneakingOwnerMakesHerCry() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        host.player.setShiftKeyDown(true);
        host.player.attack(maid);

        long until = maid.getPersistentData().m_128454_(MaidCryingHandler.CRYING_UNTIL_SERVER);
        // The server stores an absolute end time, the game time plus CRYING_DURATION_TICKS. The
        // client copy receives it as its own f_19797_ + 30.
        assertEquals(host.level.m_46467_() + MaidCryingHandler.CRYING_DURATION_TICKS, until);
        EntityMaid copy = host.clientCopy(maid);
        assertEquals(copy.f_19797_ + 30, copy.getPersistentData().m_128451_(CryingSyncClientHandler.CRYING_UNTIL_TICK));
        assertEquals(Vec3.ZERO, maid.m_20184_());
        // The sneaking hit stops her motion and costs 1 health (20 to 19) and 5 hunger (100 to
        // 95). It also throws one swill item with a 20-tick pickup delay, moving toward negative
        // x.
        assertEquals(19.0F, maid.m_21223_());
        assertEquals(95, MaidHungerData.get(maid));
        ItemEntity swill = thrownItems(host).get(0);
        assertTrue(swill.getItem().m_150930_(ModItems.SWILL.get()));
        assertEquals(20, swill.getPickupDelay());
        assertTrue(swill.m_20184_().f_82479_ < 0.0D);
        assertEquals(1, maid.getChatBubbleManager().getChatBubbles().size());
        // Exactly one sound is played for the player.
        assertEquals(List.of(SoundEvents.f_12392_), host.player.playedSounds());
    }

    @Test
    void feedingByHandMovesOneFoodIntoHerHand() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        MaidHungerData.set(maid, 50);
        ItemStack cookies = hold(host, Items.f_42572_, 5);
        host.player.interactOn(maid, InteractionHand.MAIN_HAND);

        // Only one of the five leaves the player's stack. She starts eating at once and
        // favorability rises by 1, and after 32 ticks hunger is 65 (50 + 15).
        assertEquals(4, cookies.getCount());
        assertTrue(maid.m_21205_().m_150930_(Items.f_42572_));
        assertTrue(maid.m_6117_());
        assertEquals(1, maid.getFavorabilityManager().getFavorability());
        host.run(32);
        assertEquals(65, MaidHungerData.get(maid));
    }

    @Test
    void aNewMaidGetsOneRandomModelOnce() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, false);
        String model = maid.getModelId();
        // The model is either one of the geckolib models or winefoxx:winefox_x, and a tag records
        // that the choice was made.
        assertTrue(model.startsWith("geckolib:") || model.equals("winefoxx:winefox_x"), model);
        assertTrue(maid.m_19880_().contains("winefox_model_assigned"));

        host.level.removeEntity(maid);
        host.level.m_7967_(maid);
        // Removing the maid and adding her back keeps the same model, so the choice is made only
        // once.
        assertEquals(model, maid.getModelId());
        EntityMaid onClient = new EntityMaid(host.client.f_91073_);
        host.client.f_91073_.m_7967_(onClient);
        // A maid added on the client level keeps touhou_little_maid:hakurei_reimu, so the random
        // choice is not made for her.
        assertEquals("touhou_little_maid:hakurei_reimu", onClient.getModelId());
    }

    @Test
    void wildMaidBegsForCake() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(5.5D, 0.5D, false);
        // While the player holds no cake, the wild maid 3 blocks away does not beg.
        host.run(5);
        assertFalse(maid.isBegging());

        hold(host, Items.f_42502_, 1);
        host.run(10);
        assertTrue(maid.isBegging());
        // Holding cake for 10 ticks makes her beg and walk toward the player. After 20 more ticks
        // she stops at x 2.5.
        assertTrue(maid.m_20185_() < 5.0D);
        host.run(20);
        assertEquals(2.5D, maid.m_20185_(), 0.01D);

        hold(host, Items.f_42572_, 1);
        host.tick();
        // Switching to another item ends the begging within one tick.
        assertFalse(maid.isBegging());
    }

    @Test
    void cakeWhenSneakingOrInCreativeAndCryingAtZeroHunger() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        MaidHungerData.set(maid, 50);
        ItemStack cake = hold(host, Items.f_42502_, 1);
        host.player.setShiftKeyDown(true);
        // Sneaking with cake returns SUCCESS but feeds nothing, so hunger stays 50 and the cake
        // count stays 1.
        assertEquals(InteractionResult.SUCCESS, host.player.interactOn(maid, InteractionHand.MAIN_HAND));
        assertEquals(50, MaidHungerData.get(maid));
        assertEquals(1, cake.getCount());

        host.player.setShiftKeyDown(false);
        host.player.m_150110_().f_35937_ = true;
        host.player.interactOn(maid, InteractionHand.MAIN_HAND);
        // In the creative case, with f_35937_ set on m_150110_, she is fed to 70 while the stack
        // keeps its single cake.
        assertEquals(70, MaidHungerData.get(maid));
        assertEquals(1, cake.getCount());

        MaidHungerData.set(maid, 0);
        host.player.setShiftKeyDown(true);
        host.player.attack(maid);
        // At zero hunger the sneaking hit takes no hunger and throws no swill, yet she still
        // starts crying.
        assertEquals(0, MaidHungerData.get(maid));
        assertTrue(thrownItems(host).isEmpty());
        assertTrue(maid.getPersistentData().m_128441_(MaidCryingHandler.CRYING_UNTIL_SERVER));
    }

    @Test
    void feedingIsRefusedWithFullHandsAndWoundedMaidsTakeOnlyGoldenApples() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid full = host.spawnMaid(2.5D, 0.5D, true);
        full.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        full.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.STICK));
        ItemStack cookies = hold(host, Items.f_42572_, 5);
        host.player.interactOn(full, InteractionHand.MAIN_HAND);
        // With both hands full she takes nothing, so all five items stay with the player and she
        // does not start eating.
        assertEquals(5, cookies.getCount());
        assertFalse(full.m_6117_());

        EntityMaid wounded = host.spawnMaid(-2.5D, 0.5D, true);
        wounded.m_20049_("wounded");
        host.player.interactOn(wounded, InteractionHand.MAIN_HAND);
        // A wounded maid refuses the f_42572_ item but takes one f_42436_ from a stack of two.
        assertEquals(5, cookies.getCount());
        ItemStack apples = hold(host, Items.f_42436_, 2);
        host.player.interactOn(wounded, InteractionHand.MAIN_HAND);
        assertEquals(1, apples.getCount());
        assertTrue(wounded.m_21205_().m_150930_(Items.f_42436_));
    }

    @Test
    void cakeOnWoundedMaidsAsWritten() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid wild = host.spawnMaid(2.5D, 0.5D, false);
        wild.m_20049_("wounded");
        hold(host, Items.f_42502_, 2);
        // A wild wounded maid given cake answers SUCCESS and ends with m_21830_ true for the
        // player.
        assertEquals(InteractionResult.SUCCESS, host.player.interactOn(wild, InteractionHand.MAIN_HAND));
        assertTrue(wild.m_21830_(host.player));

        EntityMaid lazy = host.spawnMaid(-2.5D, 0.5D, true);
        lazy.m_20049_("wounded");
        lazy.m_20049_("lazy");
        host.player.interactOn(lazy, InteractionHand.MAIN_HAND);
        // For a tamed maid tagged both "wounded" and "lazy", the cake leaves m_21824_ true at
        // first. Two ticks later it is false and m_21805_ is null.
        assertTrue(lazy.m_21824_());
        host.run(2);
        assertFalse(lazy.m_21824_());
        assertNull(lazy.m_21805_());
    }
}
