package dev.welvotra.fadingloot.blink;

import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.config.FadingLootConfigLimits;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Timing for the blink cadence, with every value clamped to its allowed range.
 *
 * <ul>
 *   <li>{@code leadTicks}: the blink starts this many ticks before the item despawns.</li>
 *   <li>{@code intervalMaxTicks}: full blink period at the start of the blink.</li>
 *   <li>{@code intervalMinTicks}: full blink period at the end of the blink; never
 *       larger than {@code intervalMaxTicks}.</li>
 *   <li>{@code hiddenTicks}: minimum ticks of each cycle the item is hidden.</li>
 *   <li>{@code hiddenPercent}: percentage of each cycle the item is hidden, used when it
 *       exceeds {@code hiddenTicks}.</li>
 * </ul>
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class BlinkSettings {
    private final int leadTicks;
    private final int intervalMaxTicks;
    private final int intervalMinTicks;
    private final int hiddenTicks;
    private final int hiddenPercent;

    /**
     * Builds clamped settings from a loaded {@link FadingLootConfig}.
     *
     * @param config loaded configuration whose blink fields are copied
     * @return new settings with every field clamped to its allowed range
     */
    public static BlinkSettings createAndGetFromConfig(final FadingLootConfig config) {
        return createAndGetClamped(
            config.blinkLeadTicks,
            config.blinkIntervalMaxTicks,
            config.blinkIntervalMinTicks,
            config.blinkHiddenTicks,
            config.blinkHiddenPercent);
    }

    /**
     * Builds clamped settings from raw integer fields.
     *
     * @param leadTicks        blink window length, in ticks
     * @param intervalMaxTicks period at the start of the blink, in ticks
     * @param intervalMinTicks period at the end of the blink, in ticks
     * @param hiddenTicks      hidden-time floor, in ticks
     * @param hiddenPercent    hidden share of the cycle, in percent
     * @return new settings with every field clamped to its allowed range
     */
    public static BlinkSettings createAndGetClamped(
            final int leadTicks,
            final int intervalMaxTicks,
            final int intervalMinTicks,
            final int hiddenTicks,
            final int hiddenPercent) {
        // Every period is at least 2 ticks. That keeps period - 1 positive in the hidden-ticks cap
        // and keeps the divisor in the log formula nonzero.
        final var clampedIntervalMax = FadingLootConfigLimits.clampToRange(
            intervalMaxTicks,
            2,
            200);
        // Min is clamped after max and then capped by it. This keeps min at or below max, which
        // the log formula in BlinkCurve needs to stay finite and non-negative.
        final var clampedIntervalMin = Math.min(clampedIntervalMax, FadingLootConfigLimits.clampToRange(
            intervalMinTicks,
            2,
            200));
        // leadTicks is at least 20, so BlinkCurve never divides by a zero window.
        return new BlinkSettings(
            FadingLootConfigLimits.clampToRange(
                leadTicks,
                20,
                12000),
            clampedIntervalMax,
            clampedIntervalMin,
            FadingLootConfigLimits.clampToRange(
                hiddenTicks,
                1,
                100),
            FadingLootConfigLimits.clampToRange(
                hiddenPercent,
                5,
                95));
    }
}
