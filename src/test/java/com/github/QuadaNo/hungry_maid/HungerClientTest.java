/*
 * Drives a game host to check the client side of hunger: the screen that the N key opens, and the
 * cases where it stays shut. Each test aims at a maid, presses the key, and then reads either the
 * draw calls recorded for that frame or the client's current screen. The last test gives a maid
 * persistent data before she joins the level, then reads what her client copy receives.
 */
package com.github.QuadaNo.hungry_maid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.UUID;

import com.github.QuadaNo.hungry_maid.client.MaidHungerScreen;
import com.github.QuadaNo.hungry_maid.compat.network.CakeCelebrationSyncClientHandler;
import com.github.QuadaNo.hungry_maid.compat.network.CryingSyncClientHandler;
import com.github.QuadaNo.hungry_maid.compat.network.SosadSyncClientHandler;
import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HungerClientTest {
    /**
     * This is the same key code that LoadingTest expects the hunger key mapping to be bound to, so
     * pressing it here should open the screen.
     */
    private static final int KEY_N = 78;

    @TempDir
    Path gameDir;

    /**
     * The test aims first because the tests below open nothing when there is no maid target. The
     * returned GuiGraphics holds the fills and texts drawn for that frame.
     */
    private static GuiGraphics pressNAt(GameHost host, EntityMaid maid) {
        host.lookAt(maid);
        host.pressKey(KEY_N);
        return host.renderScreen();
    }

    @Test
    void ownerPressingNSeesTheServersHunger() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        int[] hungers = {37, 100, 0};
        int[] levels = {8, 20, 0};
        // Each round sets hunger on the server maid and then ticks once, so the value can reach
        // the client before the key is pressed.
        for (int i = 0; i < hungers.length; i++) {
            MaidHungerData.set(maid, hungers[i]);
            host.tick();
            GuiGraphics drawn = pressNAt(host, maid);

            assertInstanceOf(MaidHungerScreen.class, host.client.screen);
            // Fills are read by position, with index 1 as the track and index 2 as the bar, so
            // changing the order of the screen's draw calls breaks this test.
            GuiGraphics.Fill track = drawn.fills.get(1);
            GuiGraphics.Fill bar = drawn.fills.get(2);
            assertEquals(0xFFFFAA00, bar.color());
            assertEquals(200, track.x2() - track.x1());
            // The bar is two pixels per hunger point on a track 200 wide. Hunger 37 draws 74,
            // hunger 100 fills all 200, and hunger 0 draws a bar of width 0.
            assertEquals(2 * hungers[i], bar.x2() - bar.x1());
            // The label comes from the levels table by index, so hunger 37 must show "8 / 20", 100
            // must show "20 / 20" and 0 must show "0 / 20".
            String label = levels[i] + " / 20";
            assertTrue(drawn.texts.stream().anyMatch(t -> t.text().equals(label)), drawn.texts.toString());
            host.client.m_91152_(null);
        }
    }

    @Test
    void noScreenForWildOrOthersMaidsOrWithoutAMaid() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid wild = host.spawnMaid(2.5D, 0.5D, false);
        EntityMaid others = host.spawnMaid(-2.5D, 0.5D, true);
        // This maid is spawned tamed and then given a random UUID through m_21816_. The key must
        // still open nothing for her.
        others.m_21816_(UUID.randomUUID());
        host.tick();

        pressNAt(host, wild);
        assertNull(host.client.screen);
        pressNAt(host, others);
        assertNull(host.client.screen);
        // Two more cases that each open nothing: f_91077_ cleared to null, and then an
        // EntityHitResult built on f_91074_.
        host.client.f_91077_ = null;
        host.pressKey(KEY_N);
        assertNull(host.client.screen);
        host.client.f_91077_ = new EntityHitResult(host.client.f_91074_);
        host.pressKey(KEY_N);
        assertNull(host.client.screen);
    }

    @Test
    void newlyTrackingPlayerReceivesHungerSadnessCryingAndCelebration() throws Exception {
        GameHost host = GameHost.start(gameDir);
        EntityMaid maid = new EntityMaid(host.level);
        maid.m_6034_(2.5D, 64.0D, 0.5D);
        maid.m_7105_(true);
        long now = host.level.m_46467_();
        // The tags are written before the maid enters the level through m_7967_, so the test
        // checks that state already present when a player starts tracking her is sent, not only
        // later changes.
        maid.getPersistentData().m_128405_(MaidHungerData.TAG, 40);
        maid.getPersistentData().m_128379_("HungryMaid_Sosad", true);
        // The server stores absolute level times. The client keys are relative to the copy's
        // f_19797_, so the 30 ticks left (now + 30 minus now) read back as f_19797_ + 30, and the
        // celebration's 100 ticks read back as f_19797_ + 100.
        maid.getPersistentData().m_128356_("HungryMaid_CryingUntil", now + 30);
        maid.getPersistentData().m_128405_("HungryMaid_CakeCelebrationType", 2);
        maid.getPersistentData().m_128356_("HungryMaid_CakeCelebrationUntil", now + 100);
        host.level.m_7967_(maid);

        EntityMaid copy = host.clientCopy(maid);
        assertEquals(40, MaidHungerData.get(copy));
        assertTrue(copy.getPersistentData().m_128471_(SosadSyncClientHandler.SOSAD_SYNC_KEY));
        assertEquals(copy.f_19797_ + 30, copy.getPersistentData().m_128451_(CryingSyncClientHandler.CRYING_UNTIL_TICK));
        assertEquals(2, copy.getPersistentData().m_128451_(CakeCelebrationSyncClientHandler.TYPE_CLIENT));
        assertEquals(copy.f_19797_ + 100, copy.getPersistentData().m_128451_(CakeCelebrationSyncClientHandler.UNTIL_TICK_CLIENT));
    }
}
