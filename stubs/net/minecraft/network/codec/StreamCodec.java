package net.minecraft.network.codec;

/**
 * Stand-in for Minecraft's codec between a value and a packet buffer.
 */
public interface StreamCodec<B, V> {

    V decode(B buffer);

    void encode(B buffer, V value);
}
