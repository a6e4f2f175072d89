// The stand-in host: loads the mods found on the class path as Forge does, creates an integrated
// game (a server with one level, and the client of its local player), and drives it with ticks and
// player actions. Run as a program it plays a player and a tamed maid for some seconds.
package net.minecraftforge.host;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.github.tartaricacid.touhoulittlemaid.client.animation.gecko.AnimationManager;
import com.github.tartaricacid.touhoulittlemaid.client.resource.models.MaidModels;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class GameHost {
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";
    public final Map<String, Object> mods = new LinkedHashMap<>();
    public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> creativeTabs = new HashMap<>();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.createLevel();
    public final Minecraft client;
    public final ServerPlayer player;
    private final Map<InteractionHand, String> syncedHands = new HashMap<>();

    private GameHost(Path gameDir) throws Exception {
        FMLPaths.setGameDir(gameDir);
        Files.createDirectories(gameDir);
        FMLEnvironment.dist = Dist.CLIENT;
        MinecraftForge.EVENT_BUS.clear();
        ForgeRegistries.ALL.forEach(IForgeRegistry::clear);
        ModLoadingContext.get().getConfigs().clear();
        RegisterItemDecorationsEvent.DECORATORS.clear();
        AnimationManager.getInstance().getStates().clear();
        MaidModels.reset();
        client = new Minecraft();
        Minecraft.setInstance(client);

        Map<String, IEventBus> modBuses = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> mod : findMods().entrySet()) {
            IEventBus modBus = new IEventBus();
            modBuses.put(mod.getKey(), modBus);
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            ModLoadingContext.get().setActiveModId(mod.getKey());
            mods.put(mod.getKey(), mod.getValue().getConstructor().newInstance());
        }
        for (IEventBus modBus : modBuses.values()) {
            for (IForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            Files.createDirectories(gameDir.resolve("config"));
            config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
        }
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBuses.values().forEach(bus -> bus.post(event));
            creativeTabs.put(tab, event.getEntries());
        }
        for (IEventBus modBus : modBuses.values()) {
            modBus.post(new RegisterKeyMappingsEvent(client.keyMappings));
            modBus.post(new RegisterItemDecorationsEvent());
        }
        // Forge checks a channel's version against the other side's; in one process each channel
        // is only asked to accept its own.
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            if (!channel.acceptsOwnVersion()) throw new IllegalStateException("Channel " + channel.getName() + " refuses its own version");
        }

        // A flat floor takes the place of world generation: x and z each run from -16 to 16, so 33
        // by 33 stone blocks sit at y 63 under the player at y 64.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.STONE.m_49966_(), 3);
        }
        player = new ServerPlayer(level, true);
        player.m_6034_(0.5D, 64.0D, 0.5D);
        // The local player takes the server player's id and UUID directly, where a real client
        // receives them by packet.
        client.f_91074_ = new LocalPlayer(client.f_91073_);
        client.f_91074_.setId(player.m_19879_());
        client.f_91074_.setUUID(player.m_20148_());
        player.syncTo(client.f_91074_);
        client.f_91073_.m_7967_(client.f_91074_);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Starts an integrated game (server and client in one process) in the game folder. */
    public static GameHost start(Path gameDir) throws Exception {
        return new GameHost(gameDir);
    }

    /** Every class annotated @Mod in a class path root that has META-INF/mods.toml, by mod id. */
    private static Map<String, Class<?>> findMods() throws Exception {
        Map<String, Class<?>> found = new LinkedHashMap<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<String> modIds = new ArrayList<>();
            try (InputStream in = url.openStream()) {
                Config toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (Config mod : toml.<List<Config>>get("mods")) modIds.add(mod.get("modId"));
            }
            String text = url.toString();
            URI root = URI.create(text.substring(0, text.length() - "META-INF/mods.toml".length()));
            try (FileSystem jar = root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()) : null;
                 Stream<Path> files = Files.walk(jar != null ? jar.getPath("/") : Path.of(root))) {
                Path base = jar != null ? jar.getPath("/") : Path.of(root);
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    // Instead of Forge's class scan, a file's bytes are read as ISO-8859-1, one
                    // char per byte, and searched for the descriptor of @Mod; matches are
                    // confirmed by loading.
                    if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(MOD_ANNOTATION)) continue;
                    String name = base.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    // Loading without initializing first keeps the static initializers of classes
                    // whose mod id is not in this mods.toml from running.
                    Mod mod = Class.forName(name, false, loader).getAnnotation(Mod.class);
                    if (mod != null && modIds.contains(mod.value())) found.put(mod.value(), Class.forName(name, true, loader));
                }
            }
        }
        return found;
    }

    public EntityMaid spawnMaid(double x, double z, boolean tamedByPlayer) {
        EntityMaid maid = new EntityMaid(level);
        maid.m_6034_(x, 64.0D, z);
        if (tamedByPlayer) {
            maid.m_7105_(true);
            maid.m_21816_(player.m_20148_());
        }
        level.m_7967_(maid);
        return maid;
    }

    /** The client's copy of a server entity, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T clientCopy(T serverEntity) {
        return (T) client.f_91073_.m_6815_(serverEntity.m_19879_());
    }

    public void tick() {
        server.tick();
        clientTick();
    }

    public void run(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** The client's tick: what the server sent of its entities and the player's hands, then the tick. */
    public void clientTick() {
        // Server state is copied straight onto the client's entities each tick, in place of
        // packets; a copy whose server entity is gone is removed.
        client.f_91073_.setGameTime(level.m_46467_());
        for (Entity copy : client.f_91073_.entityList()) {
            Entity original = level.m_6815_(copy.m_19879_());
            if (original == null) client.f_91073_.removeEntity(copy);
            else original.syncTo(copy);
        }
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            String seen = stack.toString() + stack.getTag();
            // A hand stack goes to the client only when its text and tag differ from the last one
            // sent, and as a copy so the two sides do not share it.
            if (!seen.equals(syncedHands.put(hand, seen))) client.f_91074_.m_21008_(hand, stack.copy());
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        client.f_91073_.entityList().forEach(Entity::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Points the client's cross-hair at the client's copy of the entity. */
    public void lookAt(Entity serverEntity) {
        client.f_91077_ = new EntityHitResult(clientCopy(serverEntity));
    }

    /** A key press: one click on each key mapping of that key, then InputEvent.Key. */
    public void pressKey(int key) {
        for (KeyMapping mapping : client.keyMappings) {
            if (mapping.getKey() == key) mapping.click();
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 1));
    }

    /** A right-click with the main hand on a block: the client's event first, then the server's. */
    public void rightClickBlock(BlockPos pos) {
        // The server's handler runs only when the client's returns true, in place of the packet a
        // real client would send.
        if (client.f_91074_.useItemOn(pos, InteractionHand.MAIN_HAND)) {
            player.useItemOn(pos, InteractionHand.MAIN_HAND);
        }
    }

    /** Draws the open screen into a recording GuiGraphics. */
    public GuiGraphics renderScreen() {
        GuiGraphics graphics = new GuiGraphics();
        if (client.screen != null) client.screen.m_88315_(graphics, 0, 0, 0.0F);
        return graphics;
    }

    /** One frame of the client's living entities; returns the buffers drawn after them. */
    public List<BufferBuilder.RenderedBuffer> renderEntities() {
        BufferUploader.DRAWN.clear();
        for (Entity entity : client.f_91073_.entityList()) {
            if (entity instanceof LivingEntity living) MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living, new PoseStack()));
        }
        return new ArrayList<>(BufferUploader.DRAWN);
    }

    /** The mod's own reading of a maid's hunger, through its MaidHungerData. */
    private static Object hunger(EntityMaid maid) throws ReflectiveOperationException {
        return Class.forName("com.github.QuadaNo.hungry_maid.hunger.MaidHungerData")
                .getMethod("get", EntityMaid.class).invoke(null, maid);
    }

    /** Plays a game: args are the game folder (default run) and the seconds to play (default 10). */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath();
        int seconds = args.length > 1 ? Integer.parseInt(args[1]) : 10;
        GameHost host = start(gameDir);
        System.out.println("Loaded mods " + host.mods.keySet() + " in " + gameDir);
        EntityMaid maid = host.spawnMaid(2.5D, 0.5D, true);
        for (int second = 1; second <= seconds; second++) {
            host.run(20);
            System.out.printf("time %d: maid hunger %s on the server, %s on the client%n",
                    host.level.m_46467_(), hunger(maid), hunger(host.clientCopy(maid)));
        }
    }
}
