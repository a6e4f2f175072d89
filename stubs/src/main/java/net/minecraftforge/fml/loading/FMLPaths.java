// Stand-in for Forge's paths: GAMEDIR is the game folder that the host was given.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    private static Path gameDir = Path.of(".");

    public Path get() {
        return gameDir;
    }

    public static void setGameDir(Path dir) {
        gameDir = dir;
    }
}
