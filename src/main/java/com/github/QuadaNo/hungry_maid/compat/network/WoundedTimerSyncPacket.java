/*
 * Server-to-client message carrying a maid's entity id and the remaining ticks on her wounded
 * death timer, where a negative count means the timer was cleared. handle forwards it to
 * WoundedTimerSyncClientHandler on the main thread, only on the physical client.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class WoundedTimerSyncPacket {
    private final int entityId;
    private final int remainingTicks;

    public WoundedTimerSyncPacket(int entityId, int remainingTicks) {
        this.entityId = entityId;
        this.remainingTicks = remainingTicks;
    }

    public int entityId() {
        return this.entityId;
    }

    public int remainingTicks() {
        return this.remainingTicks;
    }

    public static void encode(WoundedTimerSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        // Unlike the id, the count is written with writeInt as a fixed four-byte signed value, so
        // a negative such as -1 arrives unchanged. decode must read it with readInt in this same
        // position.
        buffer.writeInt(packet.remainingTicks);
    }

    public static WoundedTimerSyncPacket decode(FriendlyByteBuf buffer) {
        return new WoundedTimerSyncPacket(buffer.m_130242_(), buffer.readInt());
    }

    public static void handle(WoundedTimerSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier avoids loading the client handler class on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> WoundedTimerSyncClientHandler.handle(packet)));
        // The packet is marked handled immediately, while the update runs later in the queued
        // task.
        context.setPacketHandled(true);
    }
}
