/*
 * Runs the shared loader test through the Fabric entry points.
 */
package dev.welvotra.fadingloot.fabric;

import dev.architectury.networking.NetworkManager;
import dev.welvotra.fadingloot.LoaderStartTest;
import dev.welvotra.fadingloot.architectury.BlinkUpdatePayload;

import example.SinglePlayerExample.Loader;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;

class FabricStartTest extends LoaderStartTest {

    @Override
    protected Loader getLoader() {
        return Loader.FABRIC;
    }

    @Override
    protected void receiveOnClient(final byte[] packet) {
        // The raw bytes go to the client receiver registered under the blink payload's id, which
        // decodes them with that payload's codec.
        NetworkManager.receiveOnClient(BlinkUpdatePayload.TYPE.id(), new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(packet)));
    }
}
