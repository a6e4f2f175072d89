// Stand-in for Minecraft's client: its level, local player, hit result, screen and key mappings.
// It exists only on the client side of the host.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_ = new ClientLevel();
    public LocalPlayer f_91074_;
    public HitResult f_91077_;
    public Screen screen;
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft m_91087_() {
        return instance;
    }

    public static void setInstance(Minecraft minecraft) {
        instance = minecraft;
    }

    /** Opens the screen at the GUI size of an 854 x 480 window at scale 2. */
    public void m_91152_(Screen newScreen) {
        screen = newScreen;
        // Minecraft's setScreen also calls removed() on the old screen; this stub does not.
        if (newScreen != null) newScreen.init(this, 427, 240);
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }
}
