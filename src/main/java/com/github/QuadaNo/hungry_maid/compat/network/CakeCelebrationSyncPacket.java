/*
 * Server-to-client message carrying a maid's entity id, a celebration animation type and a
 * duration in ticks. encode and decode define the wire format and must keep the same field order.
 * handle queues the client work onto the main thread and runs it only on the physical client.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class CakeCelebrationSyncPacket {
    private final int entityId;
    private final int animationType;
    private final int durationTicks;

    public CakeCelebrationSyncPacket(int entityId, int animationType, int durationTicks) {
        this.entityId = entityId;
        this.animationType = animationType;
        this.durationTicks = durationTicks;
    }

    public int entityId() {
        return this.entityId;
    }

    public int animationType() {
        return this.animationType;
    }

    public int durationTicks() {
        return this.durationTicks;
    }

    /**
     * The field order here is the wire format, and decode reads the three values back in exactly
     * this order; adding a field means changing both methods together.
     */
    public static void encode(CakeCelebrationSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130130_(packet.animationType);
        buffer.m_130130_(packet.durationTicks);
    }

    public static CakeCelebrationSyncPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates constructor arguments left to right, so the three reads map to entityId,
        // animationType and durationTicks in encode order.
        return new CakeCelebrationSyncPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
    }

    public static void handle(CakeCelebrationSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier lets DistExecutor avoid loading CakeCelebrationSyncClientHandler,
        // which uses client-only classes, unless running on the client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> CakeCelebrationSyncClientHandler.handle(packet)));
        // The packet is marked handled immediately, even though the queued task runs later.
        context.setPacketHandled(true);
    }
}
