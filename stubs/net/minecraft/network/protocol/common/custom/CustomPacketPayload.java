package net.minecraft.network.protocol.common.custom;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for a mod's packet: its type names the channel it travels on.
 */
public interface CustomPacketPayload {

    Type<? extends CustomPacketPayload> type();

    /** A codec from a payload's own write method and a reading factory. */
    static <B extends FriendlyByteBuf, T extends CustomPacketPayload> StreamCodec<B, T> codec(
            final BiConsumer<T, B> encoder, final Function<B, T> decoder) {
        return new StreamCodec<>() {
            @Override
            public T decode(final B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void encode(final B buffer, final T value) {
                encoder.accept(value, buffer);
            }
        };
    }

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
