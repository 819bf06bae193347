/*
 * Removes dropped items early when the configured despawn time is shorter than their lifetime. It
 * uses the config and eligibility last pushed by the tracker's reload, or defaults before that.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.lifetime.ItemLifetimeRules;

import lombok.experimental.UtilityClass;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

@UtilityClass
public class ItemLifetimeEnforcer {

    static FadingLootConfig config = FadingLootConfig.createAndGetDefaultConfig();
    static ItemBlinkEligibility eligibility = new ItemBlinkEligibility(config);

    public static void applyConfiguration(final FadingLootConfig loadedConfig, final ItemBlinkEligibility loadedEligibility) {
        config = loadedConfig;
        eligibility = loadedEligibility;
    }

    /**
     * Returns true only when it discarded the item. Checks run cheapest first: disabled or younger
     * than despawnTicks, then client side, denied item or filtered dimension, then the full
     * lifetime rule.
     */
    public static boolean removeItemWhenExpired(final ItemEntity item) {
        final var age = item.getAge();
        if (!config.enabled || (age < config.despawnTicks)) {
            return false;
        }

        final var level = EntityLevels.getEntityLevel(item);
        if (level.isClientSide() || !isItemTracked(item, level)) {
            return false;
        }

        // With config 1200 and loader lifetime 6000, age 1200 discards the item; a loader lifetime
        // above 6000 is never shortened, so such items stay.
        if (!ItemLifetimeRules.isExpired(age, ItemLifetimeReader.getLoaderLifetimeTicks(item), config.despawnTicks)) {
            return false;
        }

        item.discard();
        return true;
    }

    private static boolean isItemTracked(final ItemEntity item, final Level level) {
        return eligibility.isStackEligible(item.getItem()) && LevelDimensionFilter.isLevelEnabled(level, config);
    }
}
