/*
 * Pure tick arithmetic for item lifetimes. It combines the loader's lifetime with the configured
 * despawn time and derives the remaining ticks. It reports expiry only when the config actually
 * shortens the lifetime.
 */
package dev.welvotra.fadingloot.lifetime;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ItemLifetimeRules {

    public static final int VANILLA_LIFETIME_TICKS = 6_000;
    public static final int NEVER_DESPAWNS = Integer.MAX_VALUE;
    public static final int INFINITE_LIFETIME_AGE = -32_768;

    /**
     * A loader lifetime above the vanilla 6000 wins unchanged, otherwise the shorter value is
     * used: loader 6000 with config 1200 gives 1200, while loader 12000 stays 12000.
     */
    public static int getLifetimeTicks(final int loaderLifetimeTicks, final int configuredDespawnTicks) {
        if (loaderLifetimeTicks > VANILLA_LIFETIME_TICKS) {
            return loaderLifetimeTicks;
        }
        return Math.min(configuredDespawnTicks, loaderLifetimeTicks);
    }

    public static int getRemainingTicks(
        final int itemAge,
        final int loaderLifetimeTicks,
        final int configuredDespawnTicks
    ) {
        if (itemAge == INFINITE_LIFETIME_AGE) {
            return NEVER_DESPAWNS;
        }

        final var lifetimeTicks = getLifetimeTicks(loaderLifetimeTicks, configuredDespawnTicks);
        // Long subtraction keeps results such as MAX_VALUE minus a negative age from wrapping, and
        // anything at or above MAX_VALUE is reported as never despawning.
        final var remainingTicks = (long) lifetimeTicks - itemAge;
        if (remainingTicks >= Integer.MAX_VALUE) {
            return NEVER_DESPAWNS;
        }
        return (int) remainingTicks;
    }

    public static boolean isShortenedByConfig(final int loaderLifetimeTicks, final int configuredDespawnTicks) {
        return getLifetimeTicks(loaderLifetimeTicks, configuredDespawnTicks) < loaderLifetimeTicks;
    }

    /**
     * Example: loader 6000, config 1200 and age 1200 leave 0 ticks, so the item is expired; with
     * config 8000 nothing is shortened and this stays false.
     */
    public static boolean isExpired(final int itemAge, final int loaderLifetimeTicks, final int configuredDespawnTicks) {
        return isShortenedByConfig(loaderLifetimeTicks, configuredDespawnTicks)
            && (getRemainingTicks(itemAge, loaderLifetimeTicks, configuredDespawnTicks) <= 0);
    }
}
