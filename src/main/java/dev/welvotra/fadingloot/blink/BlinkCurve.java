package dev.welvotra.fadingloot.blink;

import lombok.experimental.UtilityClass;

/**
 * The blink timing curve and visibility judgement: whether a despawning item
 * is shown or hidden at a given number of remaining ticks, derived from the
 * configured settings.
 *
 * <p>Inside the last {@code leadTicks} the blink period shrinks linearly from
 * {@code intervalMaxTicks} down to {@code intervalMinTicks}. The hidden part of
 * each cycle is {@code max(hiddenTicks, period * hiddenPercent / 100)}, capped
 * at {@code period - 1}.
 */
@UtilityClass
public class BlinkCurve {

    /**
     * Phase and hidden share are both doubles, so a fraction that should land exactly on the share
     * (the one visible tick of each cycle when the period is constant) can come out a hair below
     * it. This margin, far below the smallest real step of 1 / 200 of a cycle, keeps that tick
     * visible.
     */
    private static final double PHASE_ROUNDING_MARGIN = 1e-9;

    /**
     * Reports whether an item with {@code remainingTicks} left is inside the
     * blink window (inclusive at {@code leadTicks}).
     */
    public static boolean isInsideBlinkWindow(int remainingTicks, BlinkSettings settings) {
        // The window is inclusive: with leadTicks 100, an item with 100 ticks left already blinks.
        return remainingTicks <= settings.getLeadTicks();
    }

    /**
     * How far the blink has progressed within its window, where {@code 0} is
     * the start of the window and {@code 1} is the despawn tick.
     */
    public static double getBlinkProgress(int remainingTicks, BlinkSettings settings) {
        final var ticksLeftInWindow = getTicksLeftInWindow(remainingTicks, settings);
        // ticksLeftInWindow is a double, so this is real division. With lead 100 and 25 ticks
        // left, progress is 0.75.
        return 1.0 - (ticksLeftInWindow / settings.getLeadTicks());
    }

    /**
     * Effective blink period, blended linearly from the slowest configured
     * cycle ({@code intervalMaxTicks}) at the start of the window down to the
     * fastest ({@code intervalMinTicks}) at the despawn tick.
     */
    public static double getBlinkPeriodTicks(int remainingTicks, BlinkSettings settings) {
        final double slowestTicks = settings.getIntervalMaxTicks();
        final double fastestTicks = settings.getIntervalMinTicks();
        final var ticksLeftInWindow = getTicksLeftInWindow(remainingTicks, settings);
        // The fraction of the window still left: 1 at the window start, 0 at despawn.
        final var progress = ticksLeftInWindow / settings.getLeadTicks();
        // With max 40, min 10, lead 100 and 50 ticks left, the period is 10 + 30 * 0.5 = 25.
        return fastestTicks + ((slowestTicks - fastestTicks) * progress);
    }

    /**
     * Number of blink cycles left before the item despawns: the integral of
     * {@code 1 / period} over the remaining ticks. With a constant period this
     * is simply {@code ticksLeft / period}. The fractional part is the phase
     * within the current cycle.
     */
    public static double getCyclesBeforeDespawn(int remainingTicks, BlinkSettings settings) {
        final double slowestTicks = settings.getIntervalMaxTicks();
        final double fastestTicks = settings.getIntervalMinTicks();
        final var ticksLeftInWindow = getTicksLeftInWindow(remainingTicks, settings);
        // An equal max and min would divide by zero in the log form below, so the constant-period
        // case is handled on its own.
        if (slowestTicks == fastestTicks) {
            // With a period of 20 and 100 ticks left, this gives 5 cycles.
            return ticksLeftInWindow / fastestTicks;
        }
        // The integral of 1 / (min + (max - min) * t / lead) dt is lead / (max - min) * ln(period
        // / min). It is 0 at despawn, where the period equals min, so phase 0 lines up with the
        // despawn tick.
        return settings.getLeadTicks()
            / (slowestTicks - fastestTicks)
            * Math.log(getBlinkPeriodTicks(remainingTicks, settings) / fastestTicks);
    }

    /**
     * Ticks of the current cycle the item spends hidden: the larger of the
     * percentage share and the {@code hiddenTicks} floor, never more than the
     * period minus one tick.
     */
    public static double getHiddenTicksOfCycle(int remainingTicks, BlinkSettings settings) {
        final var period = getBlinkPeriodTicks(remainingTicks, settings);
        final var percentTicks = period * settings.getHiddenPercent() / 100.0;
        final var hiddenTicks = Math.max(percentTicks, settings.getHiddenTicks());
        // The cap leaves at least one visible tick per cycle. Because intervals are at least 2,
        // period - 1 is at least 1.
        return Math.min(hiddenTicks, period - 1);
    }

    /**
     * Hidden share of the current period ({@code hiddenTicks / period}).
     */
    public static double getHiddenShareOfCycle(int remainingTicks, BlinkSettings settings) {
        final var period = getBlinkPeriodTicks(remainingTicks, settings);
        return getHiddenTicksOfCycle(remainingTicks, settings) / period;
    }

    /**
     * Visibility of the item at the given remaining ticks. Outside the blink
     * window, or once the remaining ticks are negative, the item is shown.
     * Otherwise it is shown while the fractional part of the remaining cycles
     * is at least the hidden share.
     *
     * @param remainingTicks ticks remaining until the item despawns
     * @param settings the configured blink timing
     */
    public static boolean isItemVisible(int remainingTicks, BlinkSettings settings) {
        if (!isInsideBlinkWindow(remainingTicks, settings) || remainingTicks < 0) {
            return true;
        }
        final var phase = getCyclesBeforeDespawn(remainingTicks, settings);
        // The fractional part is the position within the current cycle. Cycles are counted down
        // toward despawn, so the first part of each cycle, after each whole-cycle boundary, is the
        // hidden part.
        final var fraction = phase - Math.floor(phase);
        final var hiddenShare = getHiddenShareOfCycle(remainingTicks, settings);
        // The item is hidden while fraction is below the hidden share. For example, a share of 0.3
        // hides it for 30% of each cycle.
        return fraction + PHASE_ROUNDING_MARGIN >= hiddenShare;
    }

    private static double getTicksLeftInWindow(int remainingTicks, BlinkSettings settings) {
        // Clamps the remaining ticks to the range [0, leadTicks]. Ticks before the window count as
        // the full lead, and overdue items count as 0.
        return Math.max(0, Math.min(settings.getLeadTicks(), remainingTicks));
    }
}
