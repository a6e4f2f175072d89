/*
 * Server-to-client message giving a maid's entity id and how many ticks her crying lasts. The two
 * ints travel in constructor order. handle queues CryingSyncClientHandler on the main thread, only
 * on the physical client.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class CryingSyncPacket {
    private final int entityId;
    private final int durationTicks;

    public CryingSyncPacket(int entityId, int durationTicks) {
        this.entityId = entityId;
        this.durationTicks = durationTicks;
    }

    public int entityId() {
        return this.entityId;
    }

    public int durationTicks() {
        return this.durationTicks;
    }

    /**
     * decode reads both values back in this same order, so the two methods must change together.
     */
    public static void encode(CryingSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130130_(packet.durationTicks);
    }

    public static CryingSyncPacket decode(FriendlyByteBuf buffer) {
        return new CryingSyncPacket(buffer.m_130242_(), buffer.m_130242_());
    }

    public static void handle(CryingSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier keeps the client-only handler class from loading on a dedicated
        // server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> CryingSyncClientHandler.handle(packet)));
        // The packet is marked handled at once; the actual update happens later in the queued
        // task.
        context.setPacketHandled(true);
    }
}
