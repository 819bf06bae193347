package net.minecraftforge.network;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Forge's channel builder. The protocol version and the optional flag are only
 * compared in a handshake with a remote peer, which this host never has.
 */
public final class ChannelBuilder {
    private final Identifier name;

    private ChannelBuilder(final Identifier name) {
        this.name = name;
    }

    public static ChannelBuilder named(final Identifier name) {
        return new ChannelBuilder(name);
    }

    public ChannelBuilder networkProtocolVersion(final int version) {
        return this;
    }

    public ChannelBuilder optional() {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel(this.name);
    }
}
