/*
 * Checks the bundled model pack and the client animation states. CustomPackInstaller must place
 * the pack under tlm_custom_pack without overwriting an edited copy, and the pack must stay out of
 * the maid mod's pack list. Several animation states must also follow maids hurt hard enough, as
 * seen on their client copies.
 */
package com.github.QuadaNo.hungry_maid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.github.tartaricacid.touhoulittlemaid.client.animation.gecko.AnimationManager;
import com.github.tartaricacid.touhoulittlemaid.client.animation.gecko.AnimationState;
import com.github.tartaricacid.touhoulittlemaid.client.resource.models.MaidModels;
import com.github.tartaricacid.touhoulittlemaid.client.resource.pojo.CustomModelPack;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModelPackTest {
    @TempDir
    Path gameDir;

    private static List<String> packIds() {
        return MaidModels.getInstance().getPackList().stream().map(CustomModelPack::getId).toList();
    }

    @Test
    void bundledPackIsInstalledAndKeptOutOfTheList() throws Exception {
        // A second pack, other.zip, is created before start so that the list holds something
        // besides the bundled pack.
        Path packs = Files.createDirectories(gameDir.resolve("tlm_custom_pack"));
        try (OutputStream out = Files.newOutputStream(packs.resolve("other.zip")); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/other/maid_model.json"));
            zip.write("{}".getBytes());
        }
        GameHost host = GameHost.start(gameDir);

        Path installed = packs.resolve("hungry_maid_pack/assets/mypack/maid_model.json");
        assertTrue(Files.readString(installed).contains("model_list"));
        // After start only "other" is listed, even though the bundled file is on disk.
        assertEquals(List.of("other"), packIds());
        MaidModels.getInstance().reload();
        // A reload brings "mypack" back, and a single tick removes it again. The removal therefore
        // runs on ticks, not just once at start.
        assertEquals(List.of("mypack", "other"), packIds().stream().sorted().toList());
        host.tick();
        assertEquals(List.of("other"), packIds());

        Files.writeString(installed, "{\"edited\": true}");
        // A second start finds the edited file and leaves it alone, because install skips any
        // target that already exists.
        GameHost.start(gameDir);
        assertEquals("{\"edited\": true}", Files.readString(installed));
    }

    @Test
    void animationStatesFollowTheWoundedPacket() throws Exception {
        GameHost host = GameHost.start(gameDir);
        // Indexes the states by name, and Collectors.toMap throws if two states share a name.
        Map<String, AnimationState> states = AnimationManager.getInstance().getStates().stream()
                .collect(Collectors.toMap(AnimationState::getName, Function.identity()));
        EntityMaid plain = host.spawnMaid(2.5D, 0.5D, true);
        EntityMaid luca = host.spawnMaid(-2.5D, 0.5D, true);
        luca.setModelId("luca:luca");
        // Each maid takes one 30-damage hit, followed by two ticks so the result reaches the
        // client copies.
        host.player.setAttackDamage(30.0F);
        host.player.attack(plain);
        host.player.attack(luca);
        host.run(2);

        EntityMaid plainCopy = host.clientCopy(plain);
        EntityMaid lucaCopy = host.clientCopy(luca);
        // The plain model matches "morebeg", while the maid with model id luca:luca matches
        // "death_start" instead. The predicates are called with null as their second argument.
        assertTrue(states.get("morebeg").getPredicate().test(plainCopy, null));
        assertFalse(states.get("morebeg").getPredicate().test(lucaCopy, null));
        assertFalse(states.get("death_start").getPredicate().test(plainCopy, null));
        assertTrue(states.get("death_start").getPredicate().test(lucaCopy, null));
        assertFalse(states.get("death_hold").getPredicate().test(lucaCopy, null));
        // After 20 more ticks, luca has moved from death_start to death_hold.
        host.run(20);
        assertFalse(states.get("death_start").getPredicate().test(lucaCopy, null));
        assertTrue(states.get("death_hold").getPredicate().test(lucaCopy, null));

        // Handing her the f_42436_ item ends death_hold on her client copy after one tick.
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42436_));
        host.player.interactOn(luca, InteractionHand.MAIN_HAND);
        host.tick();
        assertFalse(states.get("death_hold").getPredicate().test(lucaCopy, null));
    }
}
