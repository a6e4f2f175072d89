package com.github.QuadaNo.hungry_maid.compat.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Copies the mod's bundled model pack (id "mypack") into the folder from which the maid mod loads
 * model packs, <game folder>/tlm_custom_pack. Files that are already there are left as they are.
 */
public final class CustomPackInstaller {
    private static final String PACK_FOLDER = "hungry_maid_pack";
    /**
     * Each path is relative to the pack folder and serves as both the bundled resource path under
     * PACK_FOLDER and the installed path.
     */
    private static final String[] PACK_FILES = {"assets/mypack/maid_model.json"};
    private static final System.Logger LOGGER = System.getLogger(CustomPackInstaller.class.getName());

    private CustomPackInstaller() {
    }

    /**
     * A file that cannot be written is reported, and loading goes on without it.
     */
    public static void install() {
        Path packDir = FMLPaths.GAMEDIR.get().resolve("tlm_custom_pack").resolve(PACK_FOLDER);
        for (String file : PACK_FILES) {
            Path target = packDir.resolve(file);
            // The check is made per file, so a partly installed pack gets back only its missing
            // files.
            if (Files.exists(target)) {
                continue;
            }
            // The leading slash makes the lookup absolute rather than relative to this class's
            // package.
            try (InputStream in = CustomPackInstaller.class.getResourceAsStream("/" + PACK_FOLDER + "/" + file)) {
                if (in == null) {
                    // A missing resource becomes an IOException so that the same catch logs it.
                    throw new IOException("missing bundled file " + file);
                }
                Files.createDirectories(target.getParent());
                // Without a replace option, Files.copy throws if the target appeared after the
                // check; that case is logged too.
                Files.copy(in, target);
            } catch (IOException e) {
                LOGGER.log(System.Logger.Level.ERROR, "Could not install the model pack file " + target, e);
            }
        }
    }
}
