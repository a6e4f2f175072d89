/*
 * Makes a sneaking owner's hit on their maid a crying reaction instead of normal damage feedback.
 * The attack listener records a crying end tick and syncs it to tracking clients. It marks the
 * current game tick so the knockback from that same hit is dropped. If the maid has hunger above
 * zero, it throws a swill item toward the player. It then lowers hunger by 5 and shows a random
 * complaint with a sound. The knockback listener acts only when its game tick equals the marked
 * tick, and it removes the mark after one cancellation.
 */
package com.github.QuadaNo.hungry_maid.compat.animation;

import com.github.QuadaNo.hungry_maid.compat.network.MoreAnimationNetwork;
import com.github.QuadaNo.hungry_maid.hunger.MaidHungerData;
import com.github.QuadaNo.hungry_maid.registry.ModItems;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public final class MaidCryingHandler {
    public static final String CRYING_UNTIL_SERVER = "HungryMaid_CryingUntil";
    /**
     * The crying lasts 30 ticks from the hit, which is about 1.5 seconds at 20 ticks per second.
     */
    public static final int CRYING_DURATION_TICKS = 30;
    private static final String NO_KNOCKBACK_GAME_TIME = "HungryMaid_NoKnockbackGameTime";

    private static final String[] CROUCH_ATTACK_LINES = {
            "Oof—my stomach!",
            "Master... you're so mean...",
            "Ugh... my food!",
            "I only just swallowed it!",
            "Stop! You're going to flatten me!"
    };

    private MaidCryingHandler() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(MaidCryingHandler::onAttackEntity);
        MinecraftForge.EVENT_BUS.addListener(MaidCryingHandler::onMaidKnockBack);
    }

    private static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        // Only server-side attacks by a sneaking player count.
        if (!(player.m_9236_() instanceof ServerLevel level) || !player.m_6144_()) return;
        if (!(event.getTarget() instanceof EntityMaid maid)) return;
        // The maid must satisfy m_21824_ and m_21830_ for this player, and carry neither the
        // wounded nor the cure tag.
        if (!maid.m_21824_()
                || !maid.m_21830_(player)
                || maid.m_19880_().contains("wounded")
                || maid.m_19880_().contains("cure")) {
            return;
        }

        maid.getPersistentData().m_128356_(CRYING_UNTIL_SERVER, level.m_46467_() + CRYING_DURATION_TICKS);
        MoreAnimationNetwork.syncCryingToTracking(maid.m_19879_(), CRYING_DURATION_TICKS, maid);
        // Remember this tick so the knockback caused by this attack is cancelled
        maid.getPersistentData().m_128356_(NO_KNOCKBACK_GAME_TIME, level.m_46467_());
        // Hunger is checked before the decrement. At hunger 3 swill is still thrown, and then 3 -
        // 5 = -2 is passed to set.
        if (MaidHungerData.get(maid) > 0) {
            throwSwillToPlayer(level, player, maid);
        }
        MaidHungerData.set(maid, MaidHungerData.get(maid) - 5);

        String line = CROUCH_ATTACK_LINES[maid.m_217043_().m_188503_(CROUCH_ATTACK_LINES.length)];
        maid.getChatBubbleManager().addChatBubble(TextChatBubbleData.type2(Component.m_237113_(line)));
        player.m_6330_(SoundEvents.f_12392_, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    private static void onMaidKnockBack(LivingKnockBackEvent event) {
        if (!(event.getEntity() instanceof EntityMaid maid)) return;
        if (maid.getPersistentData().m_128441_(NO_KNOCKBACK_GAME_TIME)
                && maid.getPersistentData().m_128454_(NO_KNOCKBACK_GAME_TIME) == maid.m_9236_().m_46467_()) {
            event.setCanceled(true);
            maid.getPersistentData().m_128473_(NO_KNOCKBACK_GAME_TIME);
        }
    }

    private static void throwSwillToPlayer(ServerLevel level, Player player, EntityMaid maid) {
        double dx = player.m_20185_() - maid.m_20185_();
        double dy = player.m_20186_() - maid.m_20186_();
        double dz = player.m_20189_() - maid.m_20189_();
        // The item appears 70% of the way toward the player horizontally and at half the maid's
        // height. For example, a player 10 blocks east gives a spawn point 7 blocks east.
        double spawnX = maid.m_20185_() + dx * 0.7;
        double spawnY = maid.m_20186_() + maid.m_20206_() * 0.5;
        double spawnZ = maid.m_20189_() + dz * 0.7;
        ItemEntity swill = new ItemEntity(level, spawnX, spawnY, spawnZ, new ItemStack(ModItems.SWILL.get()));
        swill.m_32010_(20);
        // The velocity is 0.1 along the unit direction plus 0.08 upward. For example, dx=3, dy=0,
        // dz=4 gives a distance of 5 and a velocity of (0.06, 0.08, 0.08). A distance of zero
        // skips this step to avoid dividing by zero.
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance > 0.0D) {
            swill.m_20256_(new Vec3(dx / distance * 0.1D, 0.08D, dz / distance * 0.1D));
        }
        level.m_7967_(swill);
    }
}
