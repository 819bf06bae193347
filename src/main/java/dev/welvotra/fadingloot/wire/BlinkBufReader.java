package dev.welvotra.fadingloot.wire;

import dev.welvotra.fadingloot.network.BlinkUpdateReader;

import lombok.AllArgsConstructor;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Wraps a buffer passed by the caller; each read advances that buffer's reader index, so reads
 * must follow the writer's order.
 */
@AllArgsConstructor
public final class BlinkBufReader implements BlinkUpdateReader {
	private final FriendlyByteBuf buffer;

	/**
	 * Reads a byte value from the buffer.
	 * @return A read byte value.
	 */
	@Override
	public int readByteValue() {
		// readByte returns a signed byte, so values from 128 to 255 come back negative; a value
		// written as 200 reads as -56.
		return this.buffer.readByte();
	}

	/**
	 * Reads a var int value from the buffer.
	 * @return A read var int value.
	 */
	@Override
	public int readVarIntValue() {
		return this.buffer.readVarInt();
	}
}
