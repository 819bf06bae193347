/*
 * Accumulates up to a fixed number of entity and remaining-tick pairs in preallocated arrays, then
 * turns them into a trimmed BlinkUpdate.
 */
package dev.welvotra.fadingloot.network;

import dev.welvotra.fadingloot.blink.BlinkSettings;

import java.util.Arrays;

public final class BlinkUpdateCollector {
    private final BlinkSettings settings;
    private final int[] entityIds;
    private final int[] remainingTicks;
    private int size;

    public BlinkUpdateCollector(final BlinkSettings settings, final int maximumEntries) {
        this.settings = settings;

        // A negative maximum yields an empty collector that accepts nothing.
        final var capacity = Math.max(0, maximumEntries);
        this.entityIds = new int[capacity];
        this.remainingTicks = new int[capacity];
    }

    public boolean hasRoom() {
        return this.size < this.entityIds.length;
    }

    /**
     * Entries past capacity are silently dropped, and negative tick counts are stored as 0.
     */
    public void addEntry(final int entityId, final int remainingTicks) {
        if (!this.hasRoom()) {
            return;
        }

        this.entityIds[this.size] = entityId;
        this.remainingTicks[this.size] = Math.max(0, remainingTicks);
        this.size++;
    }

    public int getSize() {
        return this.size;
    }

    /**
     * Only the filled part is copied, so later adds do not change an update already built.
     */
    public BlinkUpdate createAndGetUpdate() {
        return new BlinkUpdate(
            this.settings,
            Arrays.copyOf(this.entityIds, this.size),
            Arrays.copyOf(this.remainingTicks, this.size)
        );
    }
}
