/*
 * Checks what starting the mod sets up: its mod instance, the swill item and its creative tab, the
 * wounded rest schedule, the hunger key and the default config file. A second test compares the
 * mixin config against the mixin source files, which must match class for class.
 */
package com.github.QuadaNo.hungry_maid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.github.QuadaNo.hungry_maid.config.HungerConfig;
import com.github.QuadaNo.hungry_maid.item.SwillItem;
import com.github.QuadaNo.hungry_maid.registry.ModItems;
import com.github.QuadaNo.hungry_maid.registry.ModSchedules;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.host.GameHost;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @TempDir
    Path gameDir;

    @Test
    void loadingRegistersItemsScheduleKeyAndConfig() throws Exception {
        GameHost host = GameHost.start(gameDir);

        assertInstanceOf(Example.class, host.mods.get(Example.MOD_ID));
        assertInstanceOf(SwillItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("hungry_maid", "swill")));
        assertTrue(host.creativeTabs.get(CreativeModeTabs.f_256839_).stream().anyMatch(s -> s.m_150930_(ModItems.SWILL.get())));
        // In this host the BUILDING_BLOCKS tab is empty.
        assertTrue(host.creativeTabs.get(CreativeModeTabs.BUILDING_BLOCKS).isEmpty());
        assertEquals(Activity.f_37982_, ModSchedules.WOUNDED_REST.get().getActivityAt(0));
        KeyMapping key = host.client.keyMappings.stream()
                .filter(k -> k.getName().equals("key.hungry_maid.hunger")).findFirst().orElseThrow();
        // 78 is the key code that HungerClientTest presses as KEY_N.
        assertEquals(78, key.getKey());
        assertEquals("key.categories.hungry_maid", key.getCategory());

        // The host writes the default config on the first start, so the file's text can be
        // searched for default values such as 0.33 and 40.
        String config = Files.readString(gameDir.resolve("config/hungry_maid-common.toml"));
        assertTrue(config.contains("walkingLossProbability = 0.33"), config);
        assertTrue(config.contains("starvationIntervalTicks = 40"), config);
        assertEquals(600, HungerConfig.WORK_INTERVAL_TICKS.get());
    }

    @Test
    void mixinConfigNamesEveryMixinClass() throws IOException {
        String json;
        try (InputStream in = getClass().getResourceAsStream("/hungry_maid.mixins.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(json.contains("\"package\": \"com.github.QuadaNo.hungry_maid.mixin\""));
        // This is a relative path, so it resolves against the working directory, and the sources
        // are found only when the test runs from the project root.
        Path mixinDir = Path.of("src/main/java/com/github/QuadaNo/hungry_maid/mixin");
        // Both sides are sorted before they are compared, so order in the JSON does not matter. A
        // class missing from either side, or listed twice, fails the check.
        assertEquals(classesIn(mixinDir, ""), listed(json, "mixins"));
        assertEquals(classesIn(mixinDir.resolve("client"), "client."), listed(json, "client"));
    }

    private static List<String> classesIn(Path dir, String prefix) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            // Keeps only names ending in ".java", strips those five characters and adds the
            // prefix. For example, Foo.java in the client folder becomes client.Foo.
            return files.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".java"))
                    .map(n -> prefix + n.substring(0, n.length() - 5)).sorted().toList();
        }
    }

    private static List<String> listed(String json, String array) {
        // Captures everything between the array's "[" and the first "]", so the arrays must not
        // contain brackets. For example, "mixins": ["A", "B"] yields A and B, and a missing array
        // fails the assertion.
        Matcher block = Pattern.compile("\"" + array + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        assertTrue(block.find(), array);
        List<String> names = new ArrayList<>();
        Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(block.group(1));
        while (name.find()) names.add(name.group(1));
        return names.stream().sorted().toList();
    }
}
