/*
 * Runs the smart slab through a GameHost game in a temporary folder. A maid spawned at x 2.5 is
 * captured with capture and released by right-clicking FLOOR, and the stack in the player's hand
 * is checked for its item and its damage value after each step. The tooltip arguments and the
 * ten-pass loop show that the damage value counts spent uses out of ten. The last test compares
 * host.player's stack with the client player's copy between a client tick and a server tick.
 */
package com.github.QuadaNo.hungry_maid;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SmartSlabTest {
    private static final BlockPos FLOOR = new BlockPos(2, 63, 0);

    @TempDir
    Path gameDir;

    /**
     * Builds an empty slab and passes the value to m_41721_. slab(0) is a slab with no use spent,
     * and for it the bar test expects no fill at all.
     */
    private static ItemStack slab(int damage) {
        ItemStack stack = new ItemStack(InitItems.SMART_SLAB_EMPTY.get());
        stack.m_41721_(damage);
        return stack;
    }

    /**
     * Takes the first maid in the level's entity list, so each test spawns a single maid.
     * orElseThrow fails the test when none is found, and the main-hand interaction turns a held
     * empty slab into SMART_SLAB_HAS_MAID.
     */
    private static EntityMaid capture(GameHost host) {
        EntityMaid maid = host.level.entityList().stream().filter(EntityMaid.class::isInstance).map(EntityMaid.class::cast)
                .findFirst().orElseThrow();
        host.player.interactOn(maid, InteractionHand.MAIN_HAND);
        return maid;
    }

    @Test
    void tenUsesKeptAcrossCaptureAndRelease() throws Exception {
        GameHost host = GameHost.start(gameDir);
        host.spawnMaid(2.5D, 0.5D, true);
        host.player.m_21008_(InteractionHand.MAIN_HAND, slab(0));
        // Each pass captures and releases her once. The capture keeps the value at use - 1, and
        // only the release plus a tick raises it to use, so after nine passes it stands at 9.
        for (int use = 1; use <= 9; use++) {
            capture(host);
            ItemStack filled = host.player.m_21205_();
            assertTrue(filled.m_150930_(InitItems.SMART_SLAB_HAS_MAID.get()));
            assertEquals(use - 1, filled.m_41773_());
            host.rightClickBlock(FLOOR);
            host.tick();
            assertTrue(host.player.m_21205_().m_150930_(InitItems.SMART_SLAB_EMPTY.get()));
            assertEquals(use, host.player.m_21205_().m_41773_());
        }
        // The tenth release must leave a stack for which m_41619_ is true, while exactly one maid
        // stays in the level, so the last use still puts her back.
        capture(host);
        host.rightClickBlock(FLOOR);
        host.tick();
        assertTrue(host.player.m_21205_().m_41619_());
        assertEquals(1, host.level.entityList().stream().filter(EntityMaid.class::isInstance).count());
    }

    @Test
    void barAndTooltipShowTheUsesLeft() throws Exception {
        GameHost host = GameHost.start(gameDir);
        // The last tooltip line carries the uses left. slab(4) must give item.durability with 6
        // and 10, which is 10 minus the value passed to slab, out of 10.
        List<Component> tooltip = slab(4).getTooltipLines(host.player);
        Component uses = tooltip.get(tooltip.size() - 1);
        assertEquals("item.durability", uses.getKey());
        assertArrayEquals(new Object[]{6, 10}, uses.getArgs());

        GuiGraphics graphics = new GuiGraphics();
        graphics.renderItemDecorations(host.client.font, slab(7), 0, 0);
        // Two fills are expected for slab(7): a black one at index 0 and then the bar at index 1,
        // which is 4 wide for three uses left and drawn at z 300.
        assertEquals(2, graphics.fills.size());
        GuiGraphics.Fill bar = graphics.fills.get(1);
        assertEquals(4, bar.x2() - bar.x1());
        assertEquals(300.0F, bar.z());
        assertEquals(0xFF000000, graphics.fills.get(0).color());

        GuiGraphics fresh = new GuiGraphics();
        fresh.renderItemDecorations(host.client.font, slab(0), 0, 0);
        assertTrue(fresh.fills.isEmpty());
    }

    @Test
    void clientShowsTheReleaseDamageAtOnce() throws Exception {
        GameHost host = GameHost.start(gameDir);
        host.spawnMaid(2.5D, 0.5D, true);
        host.player.m_21008_(InteractionHand.MAIN_HAND, slab(2));
        capture(host);
        host.clientTick();

        // Right after the click, host.player's stack still reads 0, and only host.tick brings it
        // to 3, one more than the 2 it was built with. The client player already shows an empty
        // slab at 3 after one client tick, before that server tick.
        host.rightClickBlock(FLOOR);
        assertEquals(0, host.player.m_21205_().m_41773_());
        host.clientTick();
        ItemStack shown = host.client.f_91074_.m_21205_();
        assertTrue(shown.m_150930_(InitItems.SMART_SLAB_EMPTY.get()));
        assertEquals(3, shown.m_41773_());
        host.tick();
        assertEquals(3, host.player.m_21205_().m_41773_());
        assertEquals(3, host.client.f_91074_.m_21205_().m_41773_());
    }
}
