/*
 * Mod entry point. The constructor runs once at load and registers the items, the schedules and
 * the common hunger config. It then calls each shared handler's init. Last, on the physical client
 * only, it wires the client renderers and the hunger key. A mod-bus listener also adds the swill
 * item to one vanilla creative tab.
 */
package com.github.QuadaNo.hungry_maid;

import com.github.QuadaNo.hungry_maid.client.MaidHungerClient;
import com.github.QuadaNo.hungry_maid.client.SmartSlabDurabilityClient;
import com.github.QuadaNo.hungry_maid.client.WoundedCountdownRenderer;
import com.github.QuadaNo.hungry_maid.compat.animation.CakeCelebrationHandler;
import com.github.QuadaNo.hungry_maid.compat.animation.KubeJsTranslatedHandler;
import com.github.QuadaNo.hungry_maid.compat.animation.MaidCryingHandler;
import com.github.QuadaNo.hungry_maid.compat.animation.MorebegClientAnimation;
import com.github.QuadaNo.hungry_maid.compat.animation.MorebegServerHandler;
import com.github.QuadaNo.hungry_maid.compat.extra.AdditionalKubeJsHandler;
import com.github.QuadaNo.hungry_maid.compat.network.MoreAnimationNetwork;
import com.github.QuadaNo.hungry_maid.compat.tlm.MaidFeedingHandler;
import com.github.QuadaNo.hungry_maid.compat.tlm.MaidInWallImmunityHandler;
import com.github.QuadaNo.hungry_maid.compat.tlm.SmartSlabDurabilityHandler;
import com.github.QuadaNo.hungry_maid.compat.tlm.TlmFixedFeatureHandler;
import com.github.QuadaNo.hungry_maid.compat.util.CustomPackInstaller;
import com.github.QuadaNo.hungry_maid.compat.util.DuplicateModelPackHider;
import com.github.QuadaNo.hungry_maid.config.HungerConfig;
import com.github.QuadaNo.hungry_maid.hunger.MaidHungerHandler;
import com.github.QuadaNo.hungry_maid.hunger.MaidHungerTickHandler;
import com.github.QuadaNo.hungry_maid.registry.ModItems;
import com.github.QuadaNo.hungry_maid.registry.ModSchedules;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Example.MOD_ID)
public class Example {
    public static final String MOD_ID = "hungry_maid";

    public Example() {
        // The mod event bus is fetched once and shared by the registries, the tab listener and the
        // client-only listeners below.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModSchedules.SCHEDULES.register(modBus);
        // As a COMMON config, HungerConfig.SPEC is loaded on both the client and the server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HungerConfig.SPEC);
        modBus.addListener(Example::addCreativeTabItems);

        // These handlers are set up on every side, before the client-only block below runs.
        MaidFeedingHandler.init();
        CustomPackInstaller.install();
        MoreAnimationNetwork.init();
        MorebegServerHandler.init();
        MaidCryingHandler.init();
        CakeCelebrationHandler.init();
        KubeJsTranslatedHandler.init();
        TlmFixedFeatureHandler.init();

        MaidInWallImmunityHandler.init();
        SmartSlabDurabilityHandler.init();
        MaidHungerHandler.init();
        MaidHungerTickHandler.init();
        
        AdditionalKubeJsHandler.init();

        // The inner lambda runs only when the physical side is the client. The outer supplier
        // keeps the client-only classes out of a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // 仅客户端：把 smart slab 耐久条画在物品图标上，
            // 同时用一个短预测帧补上右键释放扣耐久时的视觉反馈。
            SmartSlabDurabilityClient.init(modBus);
            // Key mappings go through the mod-bus registration event. MaidHungerClient.init only
            // hooks key input on the Forge bus.
            modBus.addListener(MaidHungerClient::registerKeyMappings);
            MorebegClientAnimation.init();
            MaidHungerClient.init();
            WoundedCountdownRenderer.init();
            DuplicateModelPackHider.init();
        });
    }

    private static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Tabs are compared by key reference, and every other tab is left unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256839_) {
            event.accept(ModItems.SWILL);
        }
    }
}
