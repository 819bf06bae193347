/*
 * Forge message that carries one BlinkUpdate. It passes both encoding and decoding to
 * BlinkUpdateCodec, wrapping the Forge buffer in the shared reader and writer types.
 */
package dev.welvotra.fadingloot.forge;

import dev.welvotra.fadingloot.network.BlinkUpdate;
import dev.welvotra.fadingloot.network.BlinkUpdateCodec;
import dev.welvotra.fadingloot.wire.BlinkBufReader;
import dev.welvotra.fadingloot.wire.BlinkBufWriter;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.network.FriendlyByteBuf;

@Getter
@RequiredArgsConstructor
public final class ForgeBlinkMessage {
    private final BlinkUpdate update;

    /**
     * Decoder registered for the channel; it builds the reader over the incoming buffer.
     */
    public static ForgeBlinkMessage createAndGetDecoded(FriendlyByteBuf buffer) {
        return new ForgeBlinkMessage(BlinkUpdateCodec.createAndGetDecodedUpdate(new BlinkBufReader(buffer)));
    }

    public void writeTo(FriendlyByteBuf buffer) {
        BlinkUpdateCodec.write(update, new BlinkBufWriter(buffer));
    }
}
