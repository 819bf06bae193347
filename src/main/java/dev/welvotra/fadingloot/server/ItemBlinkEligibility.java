/*
 * Answers whether an item stack may blink or be removed early. It checks the item against the
 * configured denied ids and tags. The answer is cached per Item instance for the life of this
 * object, so a reload has to build a new instance.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.filter.ItemDenyList;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemBlinkEligibility {

    /**
     * Identity keys give one cached verdict per registered Item object, shared by all of its
     * stacks.
     */
    private final Map<Item, Boolean> deniedByItem = new IdentityHashMap<>();
    private final List<String> deniedItemIds;
    private final List<String> deniedItemTags;

    public ItemBlinkEligibility(final FadingLootConfig config) {
        this.deniedItemIds = List.copyOf(config.deniedItemIds);
        this.deniedItemTags = List.copyOf(config.deniedItemTags);
    }

    public boolean isStackEligible(final ItemStack itemStack) {
        // With both lists empty, every stack is eligible and nothing is cached.
        if (this.deniedItemIds.isEmpty() && this.deniedItemTags.isEmpty()) {
            return true;
        }

        return !this.deniedByItem.computeIfAbsent(itemStack.getItem(), this::isItemDenied);
    }

    private Boolean isItemDenied(final Item item) {
        return ItemDenyList.isDenied(
            this.getItemId(item),
            this.createAndGetTagIds(item),
            this.deniedItemIds,
            this.deniedItemTags
        );
    }

    private String getItemId(final Item item) {
        return item.builtInRegistryHolder()
            .unwrapKey()
            .map(ResourceKeyIds::getFormattedId)
            .orElse("");
    }

    private List<String> createAndGetTagIds(final Item item) {
        // Tag ids are gathered only when the tag list is non-empty, as namespace:path strings
        // taken from each tag's location.
        if (this.deniedItemTags.isEmpty()) {
            return List.of();
        }

        final var tagIds = new ArrayList<String>();
        item.builtInRegistryHolder().tags().forEach(tag -> tagIds.add(tag.location().toString()));
        return tagIds;
    }
}
