/*
 * Server-to-client message carrying a maid's entity id and an integer hunger value. handle passes
 * it to HungerSyncClientHandler on the main thread, only on the physical client.
 */
package com.github.QuadaNo.hungry_maid.compat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class HungerSyncPacket {
    private final int entityId;
    private final int hunger;

    public HungerSyncPacket(int entityId, int hunger) {
        this.entityId = entityId;
        this.hunger = hunger;
    }

    public int entityId() {
        return this.entityId;
    }

    public int hunger() {
        return this.hunger;
    }

    /**
     * The entity id is written before the hunger value, and decode relies on that order; swapping
     * the two would apply the hunger value to the wrong entity id.
     */
    public static void encode(HungerSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130130_(packet.hunger);
    }

    public static HungerSyncPacket decode(FriendlyByteBuf buffer) {
        return new HungerSyncPacket(buffer.m_130242_(), buffer.m_130242_());
    }

    public static void handle(HungerSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The client handler is reached only through this nested supplier, so server-only installs
        // never load it.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> HungerSyncClientHandler.handle(packet)));
        // The packet is flagged handled before the queued work runs.
        context.setPacketHandled(true);
    }
}
