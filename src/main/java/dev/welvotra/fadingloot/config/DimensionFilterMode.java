/*
 * Maps config text ids to three filter modes; null, blank or unknown ids fall back to DISABLED.
 */
package dev.welvotra.fadingloot.config;

import java.util.Locale;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** How the dimension list is applied. */
@Getter
@RequiredArgsConstructor
public enum DimensionFilterMode {
	DISABLED("disabled"),
	ALLOW("allow"),
	DENY("deny");

	private final String id;

	public static DimensionFilterMode getByIdOrDisabled(final String id) {
		if (id == null) {
			return DISABLED;
		}
		// Locale.ROOT keeps lowercasing independent of the default locale, so " ALLOW " matches
		// allow.
		final String normalizedId = id.trim().toLowerCase(Locale.ROOT);

		for (final DimensionFilterMode dimensionFilterMode : values()) {
			if (dimensionFilterMode.id.equals(normalizedId)) {
				return dimensionFilterMode;
			}
		}

		return DISABLED;
	}
}
