/*
 * Gives the smart slab a limited number of uses by carrying its damage through capture and
 * release. A capture is bracketed by two listeners on the same event: the highest-priority one
 * records the empty slab's damage, and the lowest-priority one copies that damage onto the filled
 * slab now in the main hand. A release is recorded on a block right-click and checked at the end
 * of a server tick; if the slab has turned empty again, one use is counted or the slab is
 * consumed. Both maps are static and keyed by player UUID, so each player has at most one entry in
 * each.
 */
package com.github.QuadaNo.hungry_maid.compat.tlm;

import com.github.tartaricacid.touhoulittlemaid.api.event.InteractMaidEvent;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public final class SmartSlabDurabilityHandler {

    public static final int MAX_USES = 10;

    private static final Map<UUID, Integer> CAPTURED_DAMAGE = new HashMap<>();
    private static final Map<UUID, PendingRelease> PENDING_RELEASES = new HashMap<>();

    private SmartSlabDurabilityHandler() {
    }

    public static void init() {
        // Passing true makes these listeners run even after an earlier listener cancelled the
        // event, so a recorded damage value is still removed in afterCapture.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, true,
                SmartSlabDurabilityHandler::beforeCapture);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true,
                SmartSlabDurabilityHandler::afterCapture);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, true,
                SmartSlabDurabilityHandler::beforeRelease);
        MinecraftForge.EVENT_BUS.addListener(SmartSlabDurabilityHandler::serverTick);
        MinecraftForge.EVENT_BUS.addListener(SmartSlabDurabilityHandler::tooltip);
    }

    private static void beforeCapture(InteractMaidEvent event) {
        if (event.getPlayer().m_9236_().m_5776_()) {
            return;
        }
        ItemStack stack = event.getStack();
        if (stack.m_150930_(InitItems.SMART_SLAB_EMPTY.get())) {
            // Damage is clamped before it is stored, so a slab with damage 15 is recorded as 9.
            CAPTURED_DAMAGE.put(event.getPlayer().m_20148_(), clampedDamage(stack));
        }
    }

    private static void afterCapture(InteractMaidEvent event) {
        if (event.getPlayer().m_9236_().m_5776_()) {
            return;
        }
        // Removing rather than reading keeps a value from leaking into a later interaction. No
        // entry means beforeCapture did not see an empty slab.
        Integer damage = CAPTURED_DAMAGE.remove(event.getPlayer().m_20148_());
        if (damage == null) {
            return;
        }

        // Carry the empty slab's damage over to the filled slab
        ItemStack result = event.getPlayer().m_21205_();
        // If the main hand holds anything other than a filled slab, for example because no capture
        // happened, the recorded damage is simply dropped.
        if (result.m_150930_(InitItems.SMART_SLAB_HAS_MAID.get())) {
            result.m_41721_(damage);
        }
    }

    private static void beforeRelease(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel level)
                || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack stack = player.m_21120_(event.getHand());
        if (!stack.m_150930_(InitItems.SMART_SLAB_HAS_MAID.get())) {
            return;
        }

        // A second right-click before the tick check overwrites the earlier entry for that player.
        PENDING_RELEASES.put(player.m_20148_(), new PendingRelease(
                event.getHand(),
                clampedDamage(stack),
                level.m_46467_()
        ));
    }

    private static void serverTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || PENDING_RELEASES.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<UUID, PendingRelease>> iterator = PENDING_RELEASES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, PendingRelease> entry = iterator.next();
            ServerPlayer player = event.getServer().m_6846_().m_11259_(entry.getKey());
            PendingRelease pending = entry.getValue();

            // Entries for players no longer found are dropped without counting a use.
            if (player == null) {
                iterator.remove();
                continue;
            }

            // Entries whose time in checkAtGameTime has not yet been reached are kept for a later
            // tick.
            if (player.m_284548_().m_46467_() < pending.checkAtGameTime()) {
                continue;
            }

            // Once the maid has been released the slab is empty again; count one use
            ItemStack result = player.m_21120_(pending.hand());
            if (result.m_150930_(InitItems.SMART_SLAB_EMPTY.get())) {
                // With MAX_USES 10, a previous damage of 8 becomes 9 and is stored. A previous
                // damage of 9 gives 10, so m_41774_(1) is called instead of storing damage.
                int newDamage = pending.previousDamage() + 1;
                if (newDamage >= MAX_USES) {
                    result.m_41774_(1);
                } else {
                    result.m_41721_(newDamage);
                }
            }

            // Each due entry is removed whether or not the slab turned empty, so a right-click
            // that released nothing costs no use.
            iterator.remove();
        }
    }

    private static int clampedDamage(ItemStack stack) {
        // Keeps damage between 0 and MAX_USES - 1, so remaining uses always lie between 1 and 10.
        return Math.max(0, Math.min(MAX_USES - 1, stack.m_41773_()));
    }

    private static void tooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!isSmartSlab(stack)) {
            return;
        }
        // A slab with damage 3 shows 7 of 10, and one with damage 12 shows 1 of 10.
        int remaining = MAX_USES - clampedDamage(stack);
        event.getToolTip().add(Component.m_237110_("item.durability", remaining, MAX_USES));
    }

    public static boolean isSmartSlab(ItemStack stack) {
        return stack.m_150930_(InitItems.SMART_SLAB_EMPTY.get())
                || stack.m_150930_(InitItems.SMART_SLAB_HAS_MAID.get());
    }

    public static int remainingUses(ItemStack stack) {
        return MAX_USES - clampedDamage(stack);
    }

    private record PendingRelease(InteractionHand hand, int previousDamage, long checkAtGameTime) {
    }
}
