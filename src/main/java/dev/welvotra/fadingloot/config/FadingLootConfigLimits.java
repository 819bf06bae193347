package dev.welvotra.fadingloot.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.experimental.UtilityClass;

/**
 * The range and list rules that {@link FadingLootConfig} and the blink settings apply to loaded
 * values.
 */
@UtilityClass
public final class FadingLootConfigLimits {

	/**
	 * Pulls the value back to the nearest end of {@code [min, max]} instead of rejecting it.
	 */
	public static int clampToRange(final int value, final int min, final int max) {
		// With min above max the result is always min; clampToRange(300, 2, 200) gives 200.
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * The filters compare trimmed, lower-cased ids against the entries as stored, so the entries
	 * are stored the same way; null and blank entries are dropped, and a null list (a file missing
	 * the key) gives an empty one.
	 */
	public static List<String> createAndGetCleanedList(final List<String> values) {
		final List<String> cleaned = new ArrayList<>();
		if (values == null) {
			return cleaned;
		}
		for (final String value : values) {
			if ((value != null) && !value.isBlank()) {
				// Locale.ROOT keeps the lower-casing the same under any default locale; duplicate
				// entries are kept.
				cleaned.add(value.trim().toLowerCase(Locale.ROOT));
			}
		}
		return cleaned;
	}
}
