/*
 * Applies the dimension filter to a level, using its formatted dimension id with the configured
 * mode and list.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.config.DimensionFilterMode;
import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.filter.DimensionFilter;

import lombok.experimental.UtilityClass;

import net.minecraft.world.level.Level;

@UtilityClass
public class LevelDimensionFilter {

    public static boolean isLevelEnabled(final Level level, final FadingLootConfig config) {
        final var mode = config.getDimensionFilterMode();
        // Returns early so the dimension id is not formatted when filtering is off.
        if (mode == DimensionFilterMode.DISABLED) {
            return true;
        }

        return DimensionFilter.isDimensionEnabled(
            ResourceKeyIds.getFormattedId(level.dimension()),
            mode,
            config.filteredDimensionIds
        );
    }
}
