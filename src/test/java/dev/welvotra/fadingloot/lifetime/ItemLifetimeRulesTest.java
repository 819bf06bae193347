/*
 * Checks the lifetime rules: the configured despawn can only shorten an item's lifetime, expiry
 * starts at the lifetime itself, and the never-despawn age and overflow both report
 * NEVER_DESPAWNS.
 */
package dev.welvotra.fadingloot.lifetime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ItemLifetimeRulesTest {

    @Test
    void configOnlyShortensTheLoaderLifetime() {
        assertEquals(1_200, ItemLifetimeRules.getLifetimeTicks(6_000, 1_200));
        assertTrue(ItemLifetimeRules.isExpired(1_200, 6_000, 1_200));
        assertFalse(ItemLifetimeRules.isExpired(1_199, 6_000, 1_200));
        // A longer lifetime set by another mod is kept, and the game's own despawn handles it.
        assertEquals(12_000, ItemLifetimeRules.getLifetimeTicks(12_000, 1_200));
        assertFalse(ItemLifetimeRules.isExpired(12_000, 12_000, 1_200));
        // A configured lifetime equal to the loader's is not a shortening, so expiry is left to
        // the game.
        assertFalse(ItemLifetimeRules.isExpired(6_000, 6_000, 6_000));
    }

    @Test
    void neverDespawningAgeAndOverflowReportNeverDespawns() {
        assertEquals(ItemLifetimeRules.NEVER_DESPAWNS, ItemLifetimeRules.getRemainingTicks(-32_768, 6_000, 1_200));
        // Integer.MAX_VALUE minus an age of -1 would overflow an int.
        assertEquals(ItemLifetimeRules.NEVER_DESPAWNS,
            ItemLifetimeRules.getRemainingTicks(-1, Integer.MAX_VALUE, 1_200));
        // An overdue item reports a negative count: 1,200 − 1,205 = −5.
        assertEquals(-5, ItemLifetimeRules.getRemainingTicks(1_205, 6_000, 1_200));
    }
}
