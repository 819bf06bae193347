package net.minecraft.resources;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * Stand-in for Minecraft's namespaced id, with only what the mod and the example host use.
 */
@EqualsAndHashCode
@RequiredArgsConstructor
public final class Identifier {
    private final String namespace;
    private final String path;

    public static Identifier fromNamespaceAndPath(final String namespace, final String path) {
        // Accepts any strings, unlike Minecraft, which rejects invalid ids.
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
