/*
 * Formats a resource key as the string form of its identifier, used here for item and dimension
 * ids.
 */
package dev.welvotra.fadingloot.server;

import lombok.experimental.UtilityClass;

import net.minecraft.resources.ResourceKey;

@UtilityClass
public class ResourceKeyIds {

    public static String getFormattedId(final ResourceKey<?> resourceKey) {
        return resourceKey.identifier().toString();
    }
}
