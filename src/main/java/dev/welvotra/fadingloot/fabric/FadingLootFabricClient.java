/*
 * Client-only Fabric entry point: registers the client receiver for blink updates and then the
 * client lifecycle hooks; shared setup stays in the common initializer.
 */
package dev.welvotra.fadingloot.fabric;

import dev.welvotra.fadingloot.architectury.ArchitecturyBlinkChannel;
import dev.welvotra.fadingloot.architectury.ArchitecturyLifecycle;

import net.fabricmc.api.ClientModInitializer;

public final class FadingLootFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ArchitecturyBlinkChannel.registerClientReceiver();
        ArchitecturyLifecycle.registerClientHooks();
    }
}
