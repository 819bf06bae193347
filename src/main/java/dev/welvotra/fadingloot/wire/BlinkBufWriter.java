package dev.welvotra.fadingloot.wire;

import dev.welvotra.fadingloot.network.BlinkUpdateWriter;

import lombok.AllArgsConstructor;

import net.minecraft.network.FriendlyByteBuf;

@AllArgsConstructor
public final class BlinkBufWriter implements BlinkUpdateWriter {
	private final FriendlyByteBuf buffer;

	/**
	 * Writes a byte value to the buffer.
	 * @param value The value to write.
	 */
	@Override
	public void writeByteValue(int value) {
		// writeByte keeps only the low eight bits, so 300 is sent as 44 and reads back as 44.
		this.buffer.writeByte(value);
	}

	/**
	 * Writes a var int value to the buffer.
	 * @param value The value to write.
	 */
	@Override
	public void writeVarIntValue(int value) {
		// A var int uses one to five bytes; values below 128 take one byte.
		this.buffer.writeVarInt(value);
	}
}
