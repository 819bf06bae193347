/*
 * Runs the shared loader test by constructing the Forge mod class, delivering raw bytes through
 * the mod's own channel.
 */
package dev.welvotra.fadingloot.forge;

import dev.welvotra.fadingloot.LoaderStartTest;

import example.SinglePlayerExample.Loader;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;

class ForgeStartTest extends LoaderStartTest {

    @Override
    protected Loader getLoader() {
        return Loader.FORGE;
    }

    @Override
    protected void receiveOnClient(final byte[] packet) {
        // The channel's first message, then the packet.
        ForgeBlinkChannel.CHANNEL.receive(new FriendlyByteBuf(Unpooled.wrappedBuffer(new byte[] {0}, packet)));
    }
}
