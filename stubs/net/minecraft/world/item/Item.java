package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * Stand-in for Minecraft's item type, registered under an id with its item tags.
 */
public class Item {
    private final Holder.Reference<Item> builtInRegistryHolder;

    public Item(final Identifier id, final List<TagKey<Item>> tags) {
        this.builtInRegistryHolder = new Holder.Reference<>(ResourceKey.create(id), tags);
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return this.builtInRegistryHolder;
    }
}
