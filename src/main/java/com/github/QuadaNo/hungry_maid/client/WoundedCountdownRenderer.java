/*
 * Draws a draining red countdown bar above each nearby wounded maid. The maid's persistent data
 * holds WoundedDeathTimer's client keys: the remaining ticks and the game time of the last sync.
 * Each frame extrapolates from those two values, so the bar drains smoothly between syncs. The bar
 * is turned to face the camera and drawn through walls.
 */
package com.github.QuadaNo.hungry_maid.client;

import com.github.QuadaNo.hungry_maid.wounded.WoundedDeathTimer;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;

public final class WoundedCountdownRenderer {
    /**
     * The limit is 32 blocks, squared so it compares directly with the player's squared distance.
     */
    private static final double MAX_RENDER_DISTANCE_SQR = 32.0D * 32.0D;

    private WoundedCountdownRenderer() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(WoundedCountdownRenderer::onRenderLiving);
    }

    private static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        if (!(event.getEntity() instanceof EntityMaid maid)) {
            return;
        }
        CompoundTag persistentData = maid.getPersistentData();
        // Maids without a synced countdown draw nothing.
        if (!persistentData.m_128441_(WoundedDeathTimer.CLIENT_REMAINING_TICKS)) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.f_91074_.m_20280_(maid) > MAX_RENDER_DISTANCE_SQR) {
            return;
        }

        int syncedRemaining = persistentData.m_128451_(WoundedDeathTimer.CLIENT_REMAINING_TICKS);
        long syncTime = persistentData.m_128454_(WoundedDeathTimer.CLIENT_SYNC_GAME_TIME);
        // Example: 600 ticks synced at game time 1000 and drawn at 1100 leave 500. Elapsed time is
        // floored at 0 if the clock is behind, and remaining never drops below 0.
        long elapsed = Math.max(0L, minecraft.f_91073_.m_46467_() - syncTime);
        int remaining = Math.max(0, syncedRemaining - (int) Math.min(elapsed, Integer.MAX_VALUE));
        // Clamped to [0,1], so a synced value above TOTAL_TICKS still gives a full bar.
        float ratio = Math.max(0.0F, Math.min(1.0F, remaining / (float) WoundedDeathTimer.TOTAL_TICKS));

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        // The bar sits 0.55 blocks above the top of the maid's bounding box.
        poseStack.m_85837_(0.0D, maid.m_20206_() + 0.55D, 0.0D);
        // Rotating by the camera's orientation keeps the bar facing the viewer.
        poseStack.m_252781_(minecraft.m_91290_().m_253208_());
        // The negative x and y flip into screen-like axes. One unit is 0.025 block, so the 42-unit
        // frame is about 1.05 blocks wide.
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Depth testing is off so the bar shows through blocks, and it is turned back on after the
        // upload.
        RenderSystem.disableDepthTest();
        RenderSystem.setShader(GameRenderer::m_172811_);

        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Drawn back to front: a translucent black frame, a dark red track, then the bright red
        // fill. The fill grows from the left edge at -20 by 40*ratio units.
        quad(buffer, matrix4f, -21.0F, -3.0F, 21.0F, 3.0F, 0, 0, 0, 190);
        quad(buffer, matrix4f, -20.0F, -2.0F, 20.0F, 2.0F, 70, 0, 0, 220);
        quad(buffer, matrix4f, -20.0F, -2.0F, -20.0F + 40.0F * ratio, 2.0F, 235, 25, 25, 255);
        BufferUploader.m_231202_(buffer.m_231175_());

        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        poseStack.m_85849_();
    }

    /**
     * Emits the quad's four corners, all in the same RGBA color with 0-255 per channel.
     */
    private static void quad(BufferBuilder buffer, Matrix4f matrix, float x1, float y1, float x2, float y2, int r, int g, int b, int a) {
        buffer.m_252986_(matrix, x1, y2, 0.0F).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, x2, y2, 0.0F).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, x2, y1, 0.0F).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, x1, y1, 0.0F).m_6122_(r, g, b, a).m_5752_();
    }
}
