package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for the packet buffer that play-phase payloads are written to.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {

    public RegistryFriendlyByteBuf(final ByteBuf source) {
        super(source);
    }
}
