/*
 * Holds blink settings and two parallel arrays, entity ids and remaining ticks, read by index from
 * 0 to getSize() - 1; the arrays are kept as passed.
 */
package dev.welvotra.fadingloot.network;

import dev.welvotra.fadingloot.blink.BlinkSettings;

import lombok.Getter;

public final class BlinkUpdate {
    @Getter
    private final BlinkSettings settings;
    private final int[] entityIds;
    private final int[] remainingTicks;

    /**
     * Package-private; the collector passes trimmed copies of equal length.
     */
    BlinkUpdate(final BlinkSettings settings, final int[] entityIds, final int[] remainingTicks) {
        this.settings = settings;
        this.entityIds = entityIds;
        this.remainingTicks = remainingTicks;
    }

    public int getSize() {
        return this.entityIds.length;
    }

    public int getEntityId(final int index) {
        return this.entityIds[index];
    }

    public int getRemainingTicks(final int index) {
        return this.remainingTicks[index];
    }
}
