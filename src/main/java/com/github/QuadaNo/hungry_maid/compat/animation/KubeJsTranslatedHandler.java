/*
 * Handles maid feeding, one-time model assignment and a small delayed-action queue on the server.
 * init registers four listeners. Each END-phase server tick runs any queued actions that are due.
 * A maid joining a level without the marker tag gets a random model. A main-hand interaction while
 * holding the item matching Items.f_42502_ goes through a fixed series of checks, and the first
 * match wins. The checks lead to plain cancellation, an owner reset queued for the next tick,
 * handing the click to the maid's own m_6071_, or feeding. Feeding adds 20 hunger, shows a chat
 * line, particles and sound, adds favorability, and may start a cake celebration.
 */
package com.github.QuadaNo.hungry_maid.compat.animation;

import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.tartaricacid.touhoulittlemaid.api.event.InteractMaidEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public final class KubeJsTranslatedHandler {
    /**
     * This tag is added only after the model is set. Any later join event for the same maid
     * therefore leaves its model alone.
     */
    private static final String MODEL_ASSIGNED_TAG = "winefox_model_assigned";
    private static final String RANDOM_MODEL_TAG = "winefox_random_model";
    /**
     * randomModel picks one index from this array with equal chance.
     */
    private static final String[] MODELS = {
            "geckolib:foxmaid",
            "geckolib:hailuo_new_year",
            "geckolib:rice_cake_fox",
            "geckolib:sta",
            "geckolib:winefox_astronaut",
            "geckolib:winefox_elf",
            "geckolib:winefox_hanfu",
            "geckolib:winefox_jk",
            "geckolib:winefox_kongfu",
            "geckolib:winefox_matured",
            "geckolib:winefox_new_year",
            "geckolib:winefox_nine_tailed",
            "geckolib:winefox_saint",
            "geckolib:winefox_salesperson",
            "geckolib:winefox_survivor",
            "geckolib:winefox_tactics",
            "geckolib:winefox_wedding",
            "geckolib:winefox_matured",
            "geckolib:winefox",
            "geckolib:zhiban_hanfu",
            "geckolib:zhiban_new_year",
            "geckolib:zhiban",
            "winefoxx:winefox_x"
    };
    private static final String[] CAKE_LINES = {
            "Thank you, Master!",
            "This food smells so good!",
            "I feel so happy!",
            "Master is the best!"
    };
    /**
     * Pending delayed actions, shared across calls. An entry is removed from the list in the same
     * pass that finds it due.
     */
    private static final List<ScheduledAction> SCHEDULED_ACTIONS = new ArrayList<>();

    private KubeJsTranslatedHandler() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(KubeJsTranslatedHandler::onServerTick);
        MinecraftForge.EVENT_BUS.addListener(KubeJsTranslatedHandler::onEntityJoinLevel);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, KubeJsTranslatedHandler::onEntityInteract);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, KubeJsTranslatedHandler::onInteractMaid);
    }

    /**
     * Cancels the maid mod's own interaction event in the same case where onEntityInteract's first
     * branch cancels. Both paths then agree on ignoring a sneaking click with this item.
     */
    private static void onInteractMaid(InteractMaidEvent event) {
        if (event.getMaid().m_21824_()
                && event.getStack().m_150930_(Items.f_42502_)
                && event.getPlayer().m_6144_()) {
            event.setCanceled(true);
        }
    }

    private static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires for both phases, so filtering to END runs the queue once per server
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        runScheduledActions(event.getServer().m_129921_());
    }

    private static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Returns early when the level's m_5776_ is true, when the entity is not a maid, or when
        // the maid already has the marker tag.
        if (event.getLevel().m_5776_()
                || !(event.getEntity() instanceof EntityMaid maid)
                || maid.m_19880_().contains(MODEL_ASSIGNED_TAG)) {
            return;
        }

        maid.m_20049_(RANDOM_MODEL_TAG);
        maid.setModelId(randomModel());
        maid.m_20049_(MODEL_ASSIGNED_TAG);
    }

    private static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Forge fires EntityInteract once per hand, so limiting it to the main hand keeps the
        // feeding from running twice per click.
        if (!(event.getLevel() instanceof ServerLevel level)
                || event.getHand() != InteractionHand.MAIN_HAND
                || !(event.getTarget() instanceof EntityMaid maid)
                || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack held = player.m_21205_();
        // A sneaking click with the item on a maid for which m_21824_ holds is swallowed, so it
        // neither feeds nor reaches the maid.
        if (maid.m_21824_()
                && held.m_150930_(Items.f_42502_)
                && player.m_6144_()) {
            cancel(event);
            return;
        }
        if (maid.m_19880_().contains("wounded")
                && maid.m_19880_().contains("lazy")
                && held.m_150930_(Items.f_42502_)) {
            // Clear the owner on the next tick, after the interaction has been handled
            schedule(level.m_7654_(), 1, () -> {
                // The lambda runs a tick later, so it rechecks m_6084_ before clearing the owner
                // and resetting m_7105_.
                if (maid.m_6084_()) {
                    maid.m_21816_(null);
                    maid.m_7105_(false);
                }
            });
            return;
        }
        if (maid.m_19880_().contains("wounded")
                && !maid.m_21824_()
                && held.m_150930_(Items.f_42502_)) {
            // Hands the click to the maid's own interaction method and reports that method's
            // result as the event's result.
            InteractionResult result = maid.m_6071_(player, InteractionHand.MAIN_HAND);
            event.setCanceled(true);
            event.setCancellationResult(result);
            return;
        }
        // This is reached only when the earlier wounded branches did not match, and m_21805_ is
        // non-null.
        if (maid.m_19880_().contains("wounded")
                && held.m_150930_(Items.f_42502_)
                && maid.m_21805_() != null) {
            cancel(event);
            return;
        }

        // Feeding needs the item, m_21824_, and a player who is not sneaking.
        if (!held.m_150930_(Items.f_42502_) || !maid.m_21824_() || player.m_6144_()) return;
        // The item is used up only when the player's f_35937_ ability flag is false.
        if (!player.m_150110_().f_35937_) {
            held.m_41774_(1);
        }
        // For example, hunger 25 becomes 45, which then passes tryStart's threshold of 30.
        MaidHungerData.set(maid, MaidHungerData.get(maid) + 20);
        say(maid, CAKE_LINES[randomInt(CAKE_LINES.length)]);
        particlesAndSound(level, maid);
        // Stores a game-time deadline 100 ticks ahead, under a key this file never reads.
        maid.getPersistentData().m_128356_("hungry_maid_cake_hearts_until", level.m_46467_() + 100L);
        maid.getFavorabilityManager().add(5);
        // This runs after the hunger increase, so tryStart tests the new value.
        CakeCelebrationHandler.tryStart(level, maid);
        cancel(event);
    }

    private static void particlesAndSound(ServerLevel level, EntityMaid maid) {
        MinecraftServer server = level.m_7654_();
        // The cake particles appear at 60% of the maid's height, and the hearts 0.5 blocks higher.
        String p = maid.m_20185_() + " " + (maid.m_20186_() + maid.m_20206_() * 0.6) + " " + maid.m_20189_();
        command(server, "particle minecraft:item minecraft:cake " + p + " 0.25 0.5 0.25 0.05 15");
        command(server, "particle minecraft:heart " + maid.m_20185_() + " " + (maid.m_20186_() + maid.m_20206_() * 0.6 + 0.5)
                + " " + maid.m_20189_() + " 0.2 0.3 0.2 0.05 5");
        command(server, "playsound minecraft:entity.generic.eat master @a " + maid.m_20185_() + " "
                + maid.m_20186_() + " " + maid.m_20189_() + " 1 1");
    }

    private static void command(MinecraftServer server, String command) {
        // Runs each string as a command through the server's command source, so particles and
        // sound reach nearby players.
        server.m_129892_().m_230957_(server.m_129893_().m_81324_(), command);
    }

    private static void say(EntityMaid maid, String text) {
        maid.getChatBubbleManager().addChatBubble(TextChatBubbleData.type2(Component.m_237113_(text)));
    }

    private static String randomModel() {
        return MODELS[randomInt(MODELS.length)];
    }

    private static int randomInt(int bound) {
        return ThreadLocalRandom.current().nextInt(bound);
    }

    private static void schedule(MinecraftServer server, int delayTicks, Runnable action) {
        // The due tick is the current server tick count plus the delay. For example, tick 500 with
        // delay 1 becomes due at 501.
        SCHEDULED_ACTIONS.add(new ScheduledAction((long) server.m_129921_() + delayTicks, action));
    }

    private static void runScheduledActions(long currentTick) {
        Iterator<ScheduledAction> iterator = SCHEDULED_ACTIONS.iterator();
        // Due actions are collected first and run after the loop. An action that schedules more
        // work then never changes the list while the iterator is in use.
        List<Runnable> due = new ArrayList<>();
        while (iterator.hasNext()) {
            ScheduledAction scheduled = iterator.next();
            if (scheduled.dueTick <= currentTick) {
                due.add(scheduled.action);
                iterator.remove();
            }
        }
        for (Runnable action : due) {
            action.run();
        }
    }

    private static void cancel(PlayerInteractEvent.EntityInteract event) {
        event.setCanceled(true);
        // SUCCESS marks the interaction as handled, so nothing further processes the click.
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    private record ScheduledAction(long dueTick, Runnable action) {
    }
}
