// Stand-in for Forge's SimpleChannel: each message is encoded with its registered encoder and,
// when the target includes the local player, decoded and handled on the client.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    /** Host: whether a client and a server of this build may connect. */
    public boolean acceptsOwnVersion() {
        return clientAccepts.test(version.get()) && serverAccepts.test(version.get());
    }

    public ResourceLocation getName() {
        return name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byClass.put(type, message);
        byIndex.put(index, message);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M packet) {
        Message<M> message = (Message<M>) byClass.get(packet.getClass());
        if (message == null) throw new IllegalArgumentException("Invalid message " + packet.getClass().getName());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeByte(message.index);
        message.encoder.accept(packet, buffer);
        // Only the local client gets anything, while Forge sends the encoded packet to the
        // connection of each target player.
        boolean toLocalClient = target.players().stream().anyMatch(ServerPlayer::isLocal);
        if (toLocalClient && Minecraft.m_91087_() != null) receiveOnClient(buffer);
    }

    @SuppressWarnings("unchecked")
    private <M> void receiveOnClient(FriendlyByteBuf buffer) {
        Message<M> message = (Message<M>) byIndex.get((int) buffer.readUnsignedByte());
        M decoded = message.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context();
        // The handler runs at once on the sending thread, while Forge calls it on the receiving
        // side's network thread.
        message.handler.accept(decoded, () -> context);
    }
}
