package dev.welvotra.fadingloot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.welvotra.fadingloot.client.FadingLootClientRuntime;

import example.SinglePlayerExample;
import example.SinglePlayerExample.Loader;
import example.SinglePlayerExample.World;

import org.junit.jupiter.api.Test;

/**
 * Starts the mod as a loader does and runs the example world; each loader's test class runs in a
 * JVM of its own.
 */
public abstract class LoaderStartTest {

    /** A packet of protocol version 1, which this mod can't read. */
    protected static final byte[] OLD_VERSION_PACKET = {1, 20, 20, 3, 2, 50, 0};

    /**
     * Each subclass names one loader, so the same test runs once per loader.
     */
    protected abstract Loader getLoader();

    /** Hands the bytes to the client end of the loader's connection. */
    protected abstract void receiveOnClient(byte[] packet);

    @Test
    void serverTicksTellTheClientAboutNearbyExpiringItemsOnly() throws Exception {
        getLoader().start();
        final World world = SinglePlayerExample.createAndGetWorld();
        getLoader().fireServerStarting(world.server());
        // Ticks 1 to 19 send nothing; at the default interval the first update goes out on the
        // 20th tick.
        for (int tick = 1; tick < 20; tick++) {
            SinglePlayerExample.runTick(getLoader(), world);
        }
        assertEquals(0, FadingLootClientRuntime.getTrackedItemCount());

        SinglePlayerExample.runTick(getLoader(), world);
        // The diamond, the log and the flesh; not the young cobblestone, the far gold, the item in
        // the nether or the star that never despawns.
        assertEquals(3, FadingLootClientRuntime.getTrackedItemCount());

        // An update that decodes to null is dropped and leaves the tracked items alone.
        receiveOnClient(OLD_VERSION_PACKET);
        assertEquals(3, FadingLootClientRuntime.getTrackedItemCount());
    }
}
