/*
 * Pins the blink curve's numbers: which remaining-tick counts fall inside the window, how the
 * cycle length shrinks toward despawn, how many ticks of each cycle are hidden, and how
 * out-of-range settings are clamped.
 */
package dev.welvotra.fadingloot.blink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BlinkCurveTest {

    /**
     * Lead 100 ticks, cycles from 40 ticks down to 10, hiding the larger of 2 ticks and half a
     * cycle.
     */
    private static final BlinkSettings SETTINGS = BlinkSettings.createAndGetClamped(100, 40, 10, 2, 50);

    @Test
    void windowEdgeIsInclusiveAndOnlyTicksInsideItCanHide() {
        assertTrue(BlinkCurve.isInsideBlinkWindow(100, SETTINGS));
        assertFalse(BlinkCurve.isInsideBlinkWindow(101, SETTINGS));
        assertTrue(BlinkCurve.isItemVisible(101, SETTINGS));
        // Despawn is phase 0, the start of a hidden part; past it the item is shown.
        assertFalse(BlinkCurve.isItemVisible(0, SETTINGS));
        assertTrue(BlinkCurve.isItemVisible(-1, SETTINGS));
    }

    @Test
    void periodBlendsFromTheSlowestToTheFastestCycle() {
        assertEquals(40, BlinkCurve.getBlinkPeriodTicks(500, SETTINGS));
        // Linear over the lead: at 50 remaining, 10 + 30 × 50/100 = 25.
        assertEquals(25, BlinkCurve.getBlinkPeriodTicks(50, SETTINGS));
        assertEquals(10, BlinkCurve.getBlinkPeriodTicks(0, SETTINGS));
        // Sums 1/period over the window: with period 10 + 0.3r, the integral from 0 to 100 is
        // (100/30) × ln(40/10).
        assertEquals(100.0 / 30 * Math.log(4), BlinkCurve.getCyclesBeforeDespawn(100, SETTINGS), 1e-9);
    }

    @Test
    void equalIntervalsCountCyclesAtAConstantPeriod() {
        final BlinkSettings constant = BlinkSettings.createAndGetClamped(100, 20, 20, 2, 50);
        assertEquals(5.0, BlinkCurve.getCyclesBeforeDespawn(100, constant));
        assertTrue(BlinkCurve.isItemVisible(15, constant));
        // With 20-tick cycles, 5 remaining is a quarter cycle before despawn, inside the hidden
        // half; 15 is three quarters, in the shown half.
        assertFalse(BlinkCurve.isItemVisible(5, constant));
    }

    @Test
    void hiddenPartKeepsOneVisibleTickPerCycle() {
        final BlinkSettings mostlyHidden = BlinkSettings.createAndGetClamped(100, 4, 4, 100, 95);
        // The 100-tick floor and 95% of 4 (3.8) are both capped at period minus one, so 3 of the 4
        // ticks are hidden.
        assertEquals(3.0, BlinkCurve.getHiddenTicksOfCycle(50, mostlyHidden));
        assertEquals(0.75, BlinkCurve.getHiddenShareOfCycle(50, mostlyHidden));
        // The hiddenTicks floor wins over a smaller percentage share.
        assertEquals(6.0, BlinkCurve.getHiddenTicksOfCycle(0, BlinkSettings.createAndGetClamped(100, 40, 40, 6, 5)));
        // At a constant period the one visible tick lands exactly on the hidden share, every cycle.
        final BlinkSettings fastConstant = BlinkSettings.createAndGetClamped(1_200, 3, 3, 2, 50);
        // Period 3 hides 2 ticks, a share of 2/3, and every count 3k + 2 sits exactly at phase
        // 2/3, the boundary, which counts as shown.
        for (int remainingTicks = 2; remainingTicks <= 1_200; remainingTicks += 3) {
            assertTrue(BlinkCurve.isItemVisible(remainingTicks, fastConstant), "tick " + remainingTicks);
        }
    }

    @Test
    void settingsAreClampedAndTheFastestNeverAboveTheSlowest() {
        final BlinkSettings settings = BlinkSettings.createAndGetClamped(0, 300, 1, 0, 100);
        assertEquals(20, settings.getLeadTicks());
        assertEquals(200, settings.getIntervalMaxTicks());
        assertEquals(2, settings.getIntervalMinTicks());
        assertEquals(1, settings.getHiddenTicks());
        assertEquals(95, settings.getHiddenPercent());
        // A fastest interval above the slowest is pulled down to it.
        assertEquals(10, BlinkSettings.createAndGetClamped(100, 10, 50, 2, 50).getIntervalMinTicks());
    }
}
