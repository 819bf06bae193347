package net.minecraft.resources;

/**
 * Stand-in for Minecraft's registry key: the id of one registry entry, such as an item or a
 * dimension.
 */
public record ResourceKey<T>(Identifier identifier) {

    public static <T> ResourceKey<T> create(final Identifier identifier) {
        return new ResourceKey<>(identifier);
    }
}
