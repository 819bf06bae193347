package dev.welvotra.fadingloot.client;

import dev.welvotra.fadingloot.blink.BlinkCurve;
import dev.welvotra.fadingloot.blink.BlinkSettings;
import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.network.BlinkUpdate;

import java.util.HashMap;
import java.util.Map;

import lombok.experimental.UtilityClass;

/**
 * Client-side view of every tracked despawning item. Each update installs a
 * deadline per entity on the client tick axis; queries derive the remaining
 * ticks from that deadline and the current tick counter.
 */
@UtilityClass
public class FadingLootClientRuntime {

    /**
     * Keyed by entity id. Each value is an absolute deadline on the tickCounter axis, not a
     * remaining count, so entries do not need updating every tick.
     */
    static final Map<Integer, Integer> deadlineByEntityId = new HashMap<>();
    /**
     * Default settings apply until the first update arrives.
     */
    static BlinkSettings settings = BlinkSettings.createAndGetFromConfig(FadingLootConfig.createAndGetDefaultConfig());

    /** Client-tick counter that the deadlines are recorded against. */
    static int tickCounter;

    /**
     * Replaces the settings and the whole tracked-items map from a decoded
     * update, recording a deadline per entity relative to the current tick
     * counter. Items missing from the update are no longer tracked.
     *
     * @param newUpdate decoded update; its per-item values are read by index
     */
    public static void acceptUpdate(final BlinkUpdate newUpdate) {
        settings = newUpdate.getSettings();
        // Each update is a full snapshot. Clearing first drops items the server no longer reports,
        // and a duplicate id in one update keeps the last value.
        deadlineByEntityId.clear();
        for (int index = 0; index < newUpdate.getSize(); index++) {
            deadlineByEntityId.put(
                newUpdate.getEntityId(index),
                tickCounter + newUpdate.getRemainingTicks(index));
        }
    }

    /**
     * Advances the client tick counter while a level is loaded; outside a
     * world all tracked state is cleared.
     *
     * @param inWorld whether a client level is currently loaded
     */
    public static void runClientTick(final boolean inWorld) {
        if (!inWorld) {
            // Resetting the counter together with the map keeps old deadlines from being read
            // against a fresh counter.
            forgetEverything();
            return;
        }
        tickCounter++;
    }

    /**
     * Whether the blink currently hides the given entity. Returns {@code false}
     * for untracked entities.
     */
    public static boolean isItemHidden(final int entityId) {
        final var deadline = deadlineByEntityId.get(entityId);
        if (deadline == null) {
            return false;
        }
        // The remaining ticks can go negative once the deadline passes, and isItemVisible treats
        // negative values as visible.
        return !BlinkCurve.isItemVisible(deadline - tickCounter, settings);
    }

    /**
     * Clears every tracked deadline and resets the tick counter.
     */
    public static void forgetEverything() {
        deadlineByEntityId.clear();
        tickCounter = 0;
    }

    /**
     * Number of items currently tracked.
     *
     * @return the number of tracked items
     */
    public static int getTrackedItemCount() {
        return deadlineByEntityId.size();
    }
}
