// Stand-in for Touhou Little Maid's model pack list, filled on the client from
// <game folder>/tlm_custom_pack: one pack for each assets/<id>/maid_model.json in a folder or zip.
package com.github.tartaricacid.touhoulittlemaid.client.resource.models;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.github.tartaricacid.touhoulittlemaid.client.resource.pojo.CustomModelPack;

import net.minecraftforge.fml.loading.FMLPaths;

public class MaidModels {
    private static final Pattern MODEL_FILE = Pattern.compile("assets/([^/]+)/maid_model\\.json");
    private static MaidModels instance;
    private final List<CustomModelPack> packList = new ArrayList<>();

    /** Loaded on first use, from the game folder of the running game. */
    public static MaidModels getInstance() {
        if (instance == null) {
            instance = new MaidModels();
            instance.reload();
        }
        return instance;
    }

    /** Host: a new game starts with the list unloaded. */
    public static void reset() {
        instance = null;
    }

    public List<CustomModelPack> getPackList() {
        return packList;
    }

    /** Reads the pack folder again, as a resource reload does. */
    public void reload() {
        packList.clear();
        Path root = FMLPaths.GAMEDIR.get().resolve("tlm_custom_pack");
        if (!Files.isDirectory(root)) return;
        try (Stream<Path> packs = Files.list(root)) {
            for (Path pack : packs.sorted().toList()) {
                for (String entry : entries(pack)) {
                    Matcher matcher = MODEL_FILE.matcher(entry);
                    if (matcher.matches()) packList.add(new CustomModelPack(matcher.group(1)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> entries(Path pack) throws IOException {
        if (pack.toString().endsWith(".zip")) {
            try (ZipFile zip = new ZipFile(pack.toFile())) {
                return zip.stream().map(ZipEntry::getName).toList();
            }
        }
        if (!Files.isDirectory(pack)) return Collections.emptyList();
        try (Stream<Path> files = Files.walk(pack)) {
            return files.map(file -> pack.relativize(file).toString().replace('\\', '/')).toList();
        }
    }
}
