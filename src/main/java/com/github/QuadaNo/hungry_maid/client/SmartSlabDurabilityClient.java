/*
 * Client-side display for the smart slab's limited uses. A per-item decoration draws a colored bar
 * for the remaining uses, and a short prediction applies the expected damage locally as soon as a
 * maid is released. beforeClientRelease stores the hand, the expected damage and an expiry 10
 * ticks ahead in the single shared pendingPreview. clientTick then watches that hand: it writes
 * the damage onto the emptied slab, and clears the preview on expiry or when the hand no longer
 * holds a slab.
 */
package com.github.QuadaNo.hungry_maid.client;

import com.github.QuadaNo.hungry_maid.compat.tlm.SmartSlabDurabilityHandler;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public final class SmartSlabDurabilityClient {
    /**
     * Width of the bar track in pixels. The track starts 2 pixels in from the icon's left edge.
     */
    private static final int BAR_WIDTH = 13;
    /**
     * Holds at most one preview, and each new release replaces it.
     */
    private static PendingReleasePreview pendingPreview;

    private SmartSlabDurabilityClient() {
    }

    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(SmartSlabDurabilityClient::registerDecorators);
        // HIGHEST priority, with cancelled events still delivered, captures the prediction before
        // other listeners run or cancel the click.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, true, SmartSlabDurabilityClient::beforeClientRelease);
        MinecraftForge.EVENT_BUS.addListener(SmartSlabDurabilityClient::clientTick);
    }

    private static void registerDecorators(RegisterItemDecorationsEvent event) {
        // 只给两种 smart slab 物品注册专属耐久条，不影响其它普通物品。
        event.register(InitItems.SMART_SLAB_EMPTY.get(), SmartSlabDurabilityClient::renderBar);
        event.register(InitItems.SMART_SLAB_HAS_MAID.get(), SmartSlabDurabilityClient::renderBar);
    }

    /**
     * Returning false leaves the icon without this bar, so a slab with all its uses left shows
     * none.
     */
    private static boolean renderBar(GuiGraphics graphics, Font font, ItemStack stack, int x, int y) {
        if (!SmartSlabDurabilityHandler.isSmartSlab(stack)) {
            return false;
        }
        int remainingUses = SmartSlabDurabilityHandler.remainingUses(stack);
        if (remainingUses >= SmartSlabDurabilityHandler.MAX_USES) {
            return false;
        }

        // 渲染大方块耐久条，随着剩余次数减少逐渐从绿色(120)过渡到红色(0)
        float ratio = remainingUses / (float) SmartSlabDurabilityHandler.MAX_USES;
        int length = Math.max(1, Math.round(BAR_WIDTH * ratio));
        int color = Mth.m_14169_(ratio / 3.0F, 1.0F, 1.0F) | 0xFF000000;

        graphics.m_280168_().m_85836_();
        // Raised to z 300 so the bar lies over the item model.
        graphics.m_280168_().m_252880_(0.0F, 0.0F, 300.0F);
        // A 2-pixel black track is drawn first, then a 1-pixel colored bar along the icon's bottom
        // at y+13.
        graphics.m_280509_(x + 2, y + 13, x + 2 + BAR_WIDTH, y + 13 + 2, 0xFF000000);
        graphics.m_280509_(x + 2, y + 13, x + 2 + length, y + 13 + 1, color);
        graphics.m_280168_().m_85849_();
        return true;
    }

    private static void beforeClientRelease(PlayerInteractEvent.RightClickBlock event) {
        // 客户端预测帧：释放瞬间先看到耐久被扣掉一点。
        if (!event.getLevel().m_5776_()) {
            return;
        }
        ItemStack stack = event.getEntity().m_21120_(event.getHand());
        if (!stack.m_150930_(InitItems.SMART_SLAB_HAS_MAID.get())) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }
        // Damage rises by one, capped at 9, so a slab at damage 3 predicts 4.
        int predictedDamage = Math.min(9, stack.m_41773_() + 1);
        pendingPreview = new PendingReleasePreview(event.getHand(), predictedDamage, minecraft.f_91073_.m_46467_() + 10L);
    }

    private static void clientTick(TickEvent.ClientTickEvent event) {
        // Runs only in the END phase, and does nothing while no preview is pending.
        if (event.phase != TickEvent.Phase.END || pendingPreview == null) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91073_.m_46467_() > pendingPreview.expireAt()) {
            pendingPreview = null;
            return;
        }

        ItemStack stack = minecraft.f_91074_.m_21120_(pendingPreview.hand());
        // Once the held slab has turned empty and its damage is still below the expected value,
        // the local copy is raised to it. Returning keeps the preview, so a lower value synced
        // before expiry is overwritten again.
        if (stack.m_150930_(InitItems.SMART_SLAB_EMPTY.get()) && stack.m_41773_() < pendingPreview.expectedDamage()) {
            // 仅用于释放瞬间的即时反馈。
            stack.m_41721_(pendingPreview.expectedDamage());
            return;
        }
        // The hand still holds a slab, possibly not yet swapped to the empty form, so keep
        // waiting.
        if (stack.m_150930_(InitItems.SMART_SLAB_EMPTY.get()) || stack.m_150930_(InitItems.SMART_SLAB_HAS_MAID.get())) {
            return;
        }
        // Any other item in that hand ends the preview.
        pendingPreview = null;
    }

    private record PendingReleasePreview(InteractionHand hand, int expectedDamage, long expireAt) {
    }
}
