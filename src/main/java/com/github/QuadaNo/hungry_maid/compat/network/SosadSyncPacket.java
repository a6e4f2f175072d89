/*
 * Server-to-client message carrying a maid's entity id and a single sosad flag. handle forwards it
 * to SosadSyncClientHandler on the main thread, only on the physical client.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class SosadSyncPacket {
    private final int entityId;
    private final boolean sosad;

    public SosadSyncPacket(int entityId, boolean sosad) {
        this.entityId = entityId;
        this.sosad = sosad;
    }

    public int entityId() {
        return this.entityId;
    }

    public boolean sosad() {
        return this.sosad;
    }

    /**
     * The wire order is the entity id followed by one boolean, and decode reads them back in that
     * same order.
     */
    public static void encode(SosadSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.writeBoolean(packet.sosad);
    }

    public static SosadSyncPacket decode(FriendlyByteBuf buffer) {
        // The arguments are evaluated left to right, so the id is read before the flag, matching
        // encode.
        return new SosadSyncPacket(buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(SosadSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier keeps SosadSyncClientHandler, which references client-only classes,
        // from loading on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SosadSyncClientHandler.handle(packet)));
        // The packet is marked handled now, and the maid is updated later in the queued task.
        context.setPacketHandled(true);
    }
}
