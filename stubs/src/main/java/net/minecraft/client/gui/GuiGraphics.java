// Stand-in for Minecraft's GuiGraphics: records what is drawn, so a run can read it back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.IItemDecorator;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;

import org.joml.Vector3f;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color, float z) {
    }

    public record Text(String text, int x, int y, int color) {
    }

    private final PoseStack pose = new PoseStack();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
        // Assumes six pixels per character, unlike Minecraft's measured glyph widths.
        return x + text.length() * 6;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Vector3f origin = pose.m_85850_().m_252922_().transformPosition(new Vector3f());
        // Keeps corners unsorted, unlike Minecraft, which swaps reversed ones.
        fills.add(new Fill(x1, y1, x2, y2, color, origin.z));
    }

    /** Draws the decorations that mods registered for the stack's item. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        for (IItemDecorator decorator : RegisterItemDecorationsEvent.DECORATORS.getOrDefault(stack.m_41720_(), List.of())) {
            decorator.render(this, font, stack, x, y);
        }
    }
}
