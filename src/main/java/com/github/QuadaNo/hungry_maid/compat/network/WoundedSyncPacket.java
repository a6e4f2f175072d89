/*
 * Server-to-client message carrying a maid's entity id plus her wounded and cure flags. handle
 * forwards it to WoundedSyncClientHandler on the main thread, only on the physical client.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class WoundedSyncPacket {
    private final int entityId;
    private final boolean wounded;
    private final boolean cure;

    public WoundedSyncPacket(int entityId, boolean wounded, boolean cure) {
        this.entityId = entityId;
        this.wounded = wounded;
        this.cure = cure;
    }

    public int entityId() {
        return this.entityId;
    }

    public boolean wounded() {
        return this.wounded;
    }

    public boolean cure() {
        return this.cure;
    }

    /**
     * The wire order is the id, then wounded, then cure.
     */
    public static void encode(WoundedSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.writeBoolean(packet.wounded);
        buffer.writeBoolean(packet.cure);
    }

    public static WoundedSyncPacket decode(FriendlyByteBuf buffer) {
        // The two readBoolean calls map to wounded and cure by position, so reordering them in
        // either method would silently swap the two flags.
        return new WoundedSyncPacket(buffer.m_130242_(), buffer.readBoolean(), buffer.readBoolean());
    }

    public static void handle(WoundedSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier keeps the client handler class from loading on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> WoundedSyncClientHandler.handle(packet)));
        // The packet is flagged handled before the queued work runs.
        context.setPacketHandled(true);
    }
}
