/*
 * Messages are indexed in registration order; send writes the first matching type's index and
 * bytes, then, on a client, decodes them back to its consumer.
 */
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Stand-in for Forge's channel of registered messages. Each message is written as its index in
 * registration order, then its encoder's bytes. The connection is a loopback: on a client
 * (single player) the bytes sent are read back through the decoder and handed to the consumer.
 */
public final class SimpleChannel {
    private final Identifier name;
    private final List<Message<?>> messages = new ArrayList<>();

    SimpleChannel(final Identifier name) {
        this.name = name;
    }

    /**
     * The direction is ignored in this stub, unlike Forge, which checks it.
     */
    public <M> MessageBuilder<M> messageBuilder(final Class<M> type, final NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    /**
     * The target is ignored here, unlike Forge, which sends to the chosen recipient.
     */
    public void send(final Object message, final PacketDistributor.PacketTarget target) {
        final var buffer = new FriendlyByteBuf(Unpooled.buffer());
        for (int index = 0; index < this.messages.size(); index++) {
            if (this.messages.get(index).type().isInstance(message)) {
                buffer.writeVarInt(index);
                this.messages.get(index).encode(message, buffer);
                if (FMLEnvironment.dist == Dist.CLIENT) {
                    this.receive(buffer);
                }
                return;
            }
        }
        throw new IllegalArgumentException(message.getClass() + " is not registered on " + this.name);
    }

    /** The client end of the connection: reads one message and hands it to its consumer. */
    public void receive(final FriendlyByteBuf buffer) {
        this.messages.get(buffer.readVarInt()).handle(buffer);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(final Class<M> type) {
            this.type = type;
        }

        public MessageBuilder<M> encoder(final BiConsumer<M, FriendlyByteBuf> messageEncoder) {
            this.encoder = messageEncoder;
            return this;
        }

        public MessageBuilder<M> decoder(final Function<FriendlyByteBuf, M> messageDecoder) {
            this.decoder = messageDecoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(final BiConsumer<M, CustomPayloadEvent.Context> messageConsumer) {
            this.consumer = messageConsumer;
            return this;
        }

        public void add() {
            SimpleChannel.this.messages.add(new Message<>(this.type, this.encoder, this.decoder, this.consumer));
        }
    }

    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, CustomPayloadEvent.Context> consumer) {

        void encode(final Object message, final FriendlyByteBuf buffer) {
            this.encoder.accept(this.type.cast(message), buffer);
        }

        void handle(final FriendlyByteBuf buffer) {
            this.consumer.accept(this.decoder.apply(buffer), new CustomPayloadEvent.Context());
        }
    }
}
