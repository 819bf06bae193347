package dev.architectury.networking;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for Architectury's networking, for server-to-client payloads. The connection is a
 * loopback: a payload sent to a player is encoded with the codec registered for its type, and
 * where a client receiver is registered in this process (single player), those bytes are decoded
 * and handed to it.
 */
public final class NetworkManager {
    private static final Map<Identifier, StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>> S2C_CODECS = new HashMap<>();
    private static final Map<Identifier, NetworkReceiver<CustomPacketPayload>> S2C_RECEIVERS = new HashMap<>();

    private NetworkManager() {
    }

    public enum Side {
        S2C,
        C2S
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    @FunctionalInterface
    public interface PacketContext {
        /** Runs the task on the client thread, which in this host is the calling thread. */
        void queue(Runnable task);
    }

    /**
     * Registers a payload type the server may send; a type can be registered once.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerS2CPayloadType(
            final CustomPacketPayload.Type<T> type, final StreamCodec<RegistryFriendlyByteBuf, T> codec) {
        if (S2C_CODECS.putIfAbsent(type.id(), (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) codec) != null) {
            throw new IllegalStateException("Payload type " + type.id() + " is already registered");
        }
    }

    /**
     * Registers the payload type together with the client's receiver for it. Only server-to-client
     * receivers are kept: nothing in this host sends to the server.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerReceiver(final Side side,
            final CustomPacketPayload.Type<T> type, final StreamCodec<RegistryFriendlyByteBuf, T> codec,
            final NetworkReceiver<T> receiver) {
        if (side == Side.S2C) {
            registerS2CPayloadType(type, codec);
            S2C_RECEIVERS.put(type.id(), (NetworkReceiver<CustomPacketPayload>) receiver);
        }
    }

    /**
     * The player is ignored: the bytes go straight to this process's receiver, where Architectury
     * writes them to that player's connection.
     */
    public static void sendToPlayer(final ServerPlayer player, final CustomPacketPayload payload) {
        final Identifier id = payload.type().id();
        final var codec = S2C_CODECS.get(id);
        if (codec == null) {
            throw new IllegalStateException("Payload type " + id + " is not registered");
        }
        final var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buffer, payload);
        receiveOnClient(id, buffer);
    }

    /**
     * The client end of the connection: decodes the bytes that arrived for a payload type and
     * hands them to its receiver, if this process has one.
     */
    public static void receiveOnClient(final Identifier id, final RegistryFriendlyByteBuf buffer) {
        final var receiver = S2C_RECEIVERS.get(id);
        if (receiver != null) {
            receiver.receive(S2C_CODECS.get(id).decode(buffer), Runnable::run);
        }
    }
}
