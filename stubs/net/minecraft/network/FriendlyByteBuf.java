package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for Minecraft's packet buffer over a netty buffer, with its single bytes and var ints.
 */
public class FriendlyByteBuf {
    private static final int MAX_VAR_INT_BYTES = 5;

    private final ByteBuf source;

    public FriendlyByteBuf(final ByteBuf source) {
        this.source = source;
    }

    public byte readByte() {
        return this.source.readByte();
    }

    public FriendlyByteBuf writeByte(final int value) {
        this.source.writeByte(value);
        return this;
    }

    /**
     * Seven bits a byte, low bits first; the high bit is set while more bytes follow.
     */
    public int readVarInt() {
        int value = 0;
        for (int index = 0; index < MAX_VAR_INT_BYTES; index++) {
            final byte part = this.source.readByte();
            value |= (part & 0x7F) << (7 * index);
            if ((part & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt longer than " + MAX_VAR_INT_BYTES + " bytes");
    }

    public FriendlyByteBuf writeVarInt(final int value) {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            this.source.writeByte((rest & 0x7F) | 0x80);
            rest >>>= 7;
        }
        this.source.writeByte(rest);
        return this;
    }
}
