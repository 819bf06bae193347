package dev.welvotra.fadingloot.architectury;

import dev.welvotra.fadingloot.network.BlinkUpdate;
import dev.welvotra.fadingloot.network.BlinkUpdateCodec;
import dev.welvotra.fadingloot.wire.BlinkBufReader;
import dev.welvotra.fadingloot.wire.BlinkBufWriter;
import dev.welvotra.fadingloot.wire.ChannelIds;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * {@link CustomPacketPayload} adapter for {@link BlinkUpdate}. The wire format
 * itself is owned by {@link BlinkUpdateCodec}.
 */
public record BlinkUpdatePayload(BlinkUpdate update) implements CustomPacketPayload {

    /** Packet type of the blink update channel. */
    public static final CustomPacketPayload.Type<BlinkUpdatePayload> TYPE =
        new CustomPacketPayload.Type<>(ChannelIds.createAndGetBlinkChannelId());

    /** Delegates wire encoding and decoding to {@link BlinkUpdateCodec}. */
    public static final StreamCodec<RegistryFriendlyByteBuf, BlinkUpdatePayload> CODEC = CustomPacketPayload.codec(
        BlinkUpdatePayload::writeTo, BlinkUpdatePayload::createAndGetDecoded);

    /**
     * Identifies this payload for the networking layer's dispatch.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    private void writeTo(RegistryFriendlyByteBuf buffer) {
        // The buffer is wrapped so the codec stays independent of Minecraft buffer types.
        BlinkUpdateCodec.write(update, new BlinkBufWriter(buffer));
    }

    private static BlinkUpdatePayload createAndGetDecoded(RegistryFriendlyByteBuf buffer) {
        return new BlinkUpdatePayload(BlinkUpdateCodec.createAndGetDecodedUpdate(new BlinkBufReader(buffer)));
    }
}
