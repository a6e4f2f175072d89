/*
 * Owns the mod's single SimpleChannel, "hungry_maid:main", and registers its six message types
 * with their codecs. For each synced state (wounded and cure flags, hunger, the sosad flag, crying
 * duration, wounded death timer and cake celebration) it offers two send helpers. One sends to
 * every player tracking the entity, plus the entity itself if it is a player; the other sends to a
 * single given player. init must run before any send, because messages are encoded through the
 * codecs it registers.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class MoreAnimationNetwork {
    /**
     * Client and server each accept only this exact string, so changing it makes peers on a
     * different value refuse the channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("hungry_maid", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private MoreAnimationNetwork() {
    }

    /**
     * Discriminators 0 to 5 identify each message on the wire, and both sides must register the
     * same id for the same class. Give a new message the next free id rather than renumbering the
     * existing ones.
     */
    public static void init() {
        CHANNEL.registerMessage(0, WoundedSyncPacket.class,
                WoundedSyncPacket::encode, WoundedSyncPacket::decode, WoundedSyncPacket::handle);
        CHANNEL.registerMessage(1, HungerSyncPacket.class,
                HungerSyncPacket::encode, HungerSyncPacket::decode, HungerSyncPacket::handle);
        CHANNEL.registerMessage(2, SosadSyncPacket.class,
                SosadSyncPacket::encode, SosadSyncPacket::decode, SosadSyncPacket::handle);
        CHANNEL.registerMessage(3, CryingSyncPacket.class,
                CryingSyncPacket::encode, CryingSyncPacket::decode, CryingSyncPacket::handle);
        CHANNEL.registerMessage(4, WoundedTimerSyncPacket.class,
                WoundedTimerSyncPacket::encode, WoundedTimerSyncPacket::decode, WoundedTimerSyncPacket::handle);
        CHANNEL.registerMessage(5, CakeCelebrationSyncPacket.class,
                CakeCelebrationSyncPacket::encode, CakeCelebrationSyncPacket::decode,
                CakeCelebrationSyncPacket::handle);
    }

    /**
     * The distributor uses entity only to choose recipients, while the client handler looks up
     * entityId, so the two should refer to the same entity; a different id would update a
     * different client-side entity.
     */
    public static void syncToTracking(int entityId, boolean wounded, boolean cure, Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new WoundedSyncPacket(entityId, wounded, cure));
    }

    /**
     * Sends the same wounded and cure state to only one player rather than to everyone tracking
     * the maid.
     */
    public static void syncToPlayer(int entityId, boolean wounded, boolean cure, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new WoundedSyncPacket(entityId, wounded, cure));
    }

    /**
     * The hunger value is sent as given, with no clamping on this side.
     */
    public static void syncHungerToTracking(int entityId, int hunger, Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new HungerSyncPacket(entityId, hunger));
    }

    public static void syncHungerToPlayer(int entityId, int hunger, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new HungerSyncPacket(entityId, hunger));
    }

    /**
     * The sosad flag overwrites the client's stored value on every send, so sending false also
     * resets it.
     */
    public static void syncSosadToTracking(int entityId, boolean sosad, Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new SosadSyncPacket(entityId, sosad));
    }

    public static void syncSosadToPlayer(int entityId, boolean sosad, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SosadSyncPacket(entityId, sosad));
    }

    /**
     * The client clamps negative durations to zero, so a negative value ends the crying
     * immediately rather than failing.
     */
    public static void syncCryingToTracking(int entityId, int durationTicks, Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new CryingSyncPacket(entityId, durationTicks));
    }

    public static void syncCryingToPlayer(int entityId, int durationTicks, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new CryingSyncPacket(entityId, durationTicks));
    }

    /**
     * A negative remainingTicks tells the client to remove its stored timer keys instead of
     * storing a count.
     */
    public static void syncWoundedTimerToTracking(int entityId, int remainingTicks, Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new WoundedTimerSyncPacket(entityId, remainingTicks));
    }

    /**
     * Single-player form of the timer sync, using the same negative-means-cleared rule.
     */
    public static void syncWoundedTimerToPlayer(int entityId, int remainingTicks, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new WoundedTimerSyncPacket(entityId, remainingTicks));
    }

    /**
     * animationType is passed through unchanged, and the client stores whatever integer arrives.
     */
    public static void syncCakeCelebrationToTracking(int entityId, int animationType, int durationTicks, Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new CakeCelebrationSyncPacket(entityId, animationType, durationTicks));
    }

    /**
     * Sends the celebration only to the given player; other players tracking the maid do not
     * receive it.
     */
    public static void syncCakeCelebrationToPlayer(int entityId, int animationType, int durationTicks, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new CakeCelebrationSyncPacket(entityId, animationType, durationTicks));
    }
}
