/*
 * Decides whether a dimension id passes the configured allow or deny list, with a disabled mode
 * that lets every dimension through.
 */
package dev.welvotra.fadingloot.filter;

import dev.welvotra.fadingloot.config.DimensionFilterMode;

import java.util.List;
import java.util.Locale;

import lombok.experimental.UtilityClass;

@UtilityClass
public class DimensionFilter {

    public static boolean isDimensionEnabled(
        final String dimensionId,
        final DimensionFilterMode mode,
        final List<String> configuredDimensionIds
    ) {
        if (mode == DimensionFilterMode.DISABLED) {
            return true;
        }

        final boolean listed = isListed(dimensionId, configuredDimensionIds);
        // ALLOW passes only listed ids and any other mode inverts that, so a null id or an empty
        // list fails under ALLOW but passes otherwise.
        return mode == DimensionFilterMode.ALLOW ? listed : !listed;
    }

    private static boolean isListed(final String dimensionId, final List<String> configuredDimensionIds) {
        if ((dimensionId == null) || (configuredDimensionIds == null) || configuredDimensionIds.isEmpty()) {
            return false;
        }

        // Only the checked id is trimmed and lowercased, so list entries match only if they are
        // already stored in that form.
        return configuredDimensionIds.contains(dimensionId.trim().toLowerCase(Locale.ROOT));
    }
}
