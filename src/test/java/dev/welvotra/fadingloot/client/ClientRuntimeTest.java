/*
 * Feeds the client runtime one update for entity 7 with 60 ticks left. It then checks, tick by
 * tick, that the entity's hidden flag follows the blink curve at 60 minus the ticks elapsed, and
 * that a tick outside a world forgets the item.
 */
package dev.welvotra.fadingloot.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.welvotra.fadingloot.blink.BlinkCurve;
import dev.welvotra.fadingloot.blink.BlinkSettings;
import dev.welvotra.fadingloot.network.BlinkUpdateCollector;

import org.junit.jupiter.api.Test;

class ClientRuntimeTest {

    @Test
    void hiddenTicksFollowTheCurveUntilTheWorldIsLeft() {
        final BlinkSettings settings = BlinkSettings.createAndGetClamped(100, 20, 4, 2, 50);
        final BlinkUpdateCollector collector = new BlinkUpdateCollector(settings, 1);
        collector.addEntry(7, 60);
        FadingLootClientRuntime.runClientTick(true);
        FadingLootClientRuntime.acceptUpdate(collector.createAndGetUpdate());
        // Going up to 62 covers two ticks past despawn, where the curve shows the item again.
        for (int tick = 0; tick <= 62; tick++) {
            assertEquals(!BlinkCurve.isItemVisible(60 - tick, settings), FadingLootClientRuntime.isItemHidden(7));
            FadingLootClientRuntime.runClientTick(true);
        }

        FadingLootClientRuntime.runClientTick(false);
        assertEquals(0, FadingLootClientRuntime.getTrackedItemCount());
        assertFalse(FadingLootClientRuntime.isItemHidden(7));
    }
}
