package net.minecraft.world.item;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Stand-in for Minecraft's item stack: here only the item it holds.
 */
@Getter
@RequiredArgsConstructor
public final class ItemStack {
    private final Item item;
}
