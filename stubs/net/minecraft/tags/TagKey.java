package net.minecraft.tags;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Minecraft's tag key, such as the item tag "minecraft:logs".
 */
public record TagKey<T>(Identifier location) {
}
