/*
 * Reads an item's loader-specific lifespan through a public field named lifespan when one exists,
 * falling back to the vanilla 6000 ticks. It passes that value with the item's age into the
 * lifetime rules.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.lifetime.ItemLifetimeRules;

import java.lang.reflect.Field;

import lombok.experimental.UtilityClass;

import net.minecraft.world.entity.item.ItemEntity;

@UtilityClass
public class ItemLifetimeReader {

    /**
     * Looked up once when the class loads; null means every read uses the vanilla lifetime.
     */
    static final Field LIFESPAN_FIELD = createAndGetLifespanField();

    public static int getRemainingTicks(final ItemEntity item, final int configuredDespawnTicks) {
        return ItemLifetimeRules.getRemainingTicks(item.getAge(), getLoaderLifetimeTicks(item), configuredDespawnTicks);
    }

    public static int getLoaderLifetimeTicks(final ItemEntity item) {
        if (LIFESPAN_FIELD == null) {
            return ItemLifetimeRules.VANILLA_LIFETIME_TICKS;
        }

        try {
            final var loaderLifetime = LIFESPAN_FIELD.getInt(item);
            // Non-positive values, and any failed read, also fall back to 6000.
            return loaderLifetime > 0 ? loaderLifetime : ItemLifetimeRules.VANILLA_LIFETIME_TICKS;
        } catch (IllegalAccessException | RuntimeException exception) {
            return ItemLifetimeRules.VANILLA_LIFETIME_TICKS;
        }
    }

    private static Field createAndGetLifespanField() {
        try {
            return ItemEntity.class.getField("lifespan");
        } catch (NoSuchFieldException | RuntimeException exception) {
            // No public lifespan field on this loader; readers fall back to the vanilla lifetime
            return null;
        }
    }
}
