/*
 * Checks an item against denied item ids and denied tag ids, and the item is denied if either list
 * matches. Id entries match exactly or, when they end in the namespace wildcard, by namespace
 * prefix.
 */
package dev.welvotra.fadingloot.filter;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ItemDenyList {

    private static final String NAMESPACE_WILDCARD_SUFFIX = ":*";

    public static boolean isDenied(
        final String itemId,
        final Collection<String> itemTagIds,
        final List<String> deniedItemIds,
        final List<String> deniedTagIds
    ) {
        return isIdDenied(itemId, deniedItemIds) || isAnyTagDenied(itemTagIds, deniedTagIds);
    }

    /**
     * A null id or an empty list means not denied. The item id is trimmed and lowercased, but list
     * entries are compared as given.
     */
    public static boolean isIdDenied(final String itemId, final List<String> deniedItemIds) {
        if ((itemId == null) || (deniedItemIds == null) || deniedItemIds.isEmpty()) {
            return false;
        }

        final String normalizedItemId = itemId.trim().toLowerCase(Locale.ROOT);
        for (final String deniedItemId : deniedItemIds) {
            if (deniedItemId.equals(normalizedItemId) || isNamespaceMatch(normalizedItemId, deniedItemId)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isAnyTagDenied(
        final Collection<String> itemTagIds,
        final List<String> deniedTagIds
    ) {
        if ((itemTagIds == null) || itemTagIds.isEmpty() || (deniedTagIds == null) || deniedTagIds.isEmpty()) {
            return false;
        }

        for (final String tagId : itemTagIds) {
            // Null tag ids are skipped, each other tag is normalized before the exact lookup, and
            // the first hit ends the scan.
            if ((tagId != null) && deniedTagIds.contains(tagId.trim().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }

        return false;
    }

    private static boolean isNamespaceMatch(final String itemId, final String deniedItemId) {
        if (!deniedItemId.endsWith(NAMESPACE_WILDCARD_SUFFIX)) {
            return false;
        }

        // The colon is kept: for "minecraft:*" (length 11) the end index is 11 - 2 + 1 = 10,
        // giving "minecraft:". So "minecraft:stone" matches but "minecraftx:stone" does not.
        final String namespacePrefix = deniedItemId.substring(0, deniedItemId.length() - NAMESPACE_WILDCARD_SUFFIX.length() + 1);
        return itemId.startsWith(namespacePrefix);
    }
}
