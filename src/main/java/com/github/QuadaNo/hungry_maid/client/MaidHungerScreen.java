/*
 * Screen that reads the maid's hunger from MaidHungerData on every frame, so the display follows
 * changes while it is open. It draws the value as a 200-pixel bar plus a rounded-up count out of
 * 20.
 */
package com.github.QuadaNo.hungry_maid.client;

import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MaidHungerScreen extends Screen {
    private final EntityMaid maid;

    public MaidHungerScreen(EntityMaid maid) {
        super(Component.m_237113_("Hunger Meter"));
        this.maid = maid;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int hunger = MaidHungerData.get(maid);
        // Rounds up into twenty steps: hunger 37 gives (37+4)/5 = 8, hunger 1 gives 1, hunger 0
        // gives 0, and hunger 100 gives 20.
        int level = (hunger + 4) / 5;
        int x = f_96543_ / 2 - 100;
        int y = f_96544_ / 2;
        int w = 200;
        int h = 20;
        graphics.m_280488_(f_96547_, "Hunger Meter", x, y - 30, 0xFFFFFF);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF333333);
        // The fill is 2 pixels per hunger point, so a hunger of 100 fills the whole 200-pixel
        // track.
        graphics.m_280509_(x, y, x + 2 * hunger, y + h, 0xFFFFAA00);
        graphics.m_280488_(f_96547_, level + " / 20", x + w / 2 - 25, y + 5, 0xFFFFFF);
        // Any widgets are drawn by super after the meter.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

}
