// Stand-in for Minecraft's block constants.
package net.minecraft.world.level.block;

import java.util.Map;

public final class Blocks {
    public static final Block AIR = new Block(0.0D, Map.of());
    public static final Block STONE = new Block();
    public static final Block f_50330_ = new Block();

    private Blocks() {
    }
}
