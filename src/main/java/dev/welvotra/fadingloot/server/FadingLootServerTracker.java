/*
 * Drives blink updates on the server. Every configured number of ticks it walks each enabled level
 * and sends each player there an update. The update lists nearby eligible items whose remaining
 * lifetime falls inside the blink window. Config, blink settings, eligibility and the tick counter
 * are static state that start from defaults. reloadConfiguration replaces them together and hands
 * the same config and eligibility to the lifetime enforcer. The sender starts as a no-op, so
 * nothing is delivered until installSender is called.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.blink.BlinkCurve;
import dev.welvotra.fadingloot.blink.BlinkSettings;
import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.config.FadingLootConfigStore;
import dev.welvotra.fadingloot.lifetime.ItemLifetimeRules;
import dev.welvotra.fadingloot.network.BlinkUpdate;
import dev.welvotra.fadingloot.network.BlinkUpdateCollector;

import lombok.experimental.UtilityClass;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;

@UtilityClass
public class FadingLootServerTracker {

    static BlinkUpdateSender sender = (player, update) -> {
    };
    static FadingLootConfig config = FadingLootConfig.createAndGetDefaultConfig();
    static BlinkSettings settings = BlinkSettings.createAndGetFromConfig(config);
    static ItemBlinkEligibility eligibility = new ItemBlinkEligibility(config);
    static int tickCounter;

    public static void installSender(final BlinkUpdateSender updateSender) {
        sender = updateSender;
    }

    /**
     * Settings and eligibility are derived from the new snapshot, so they must be rebuilt after it
     * is taken. The counter restarts at 0, so the next send comes a full interval later.
     */
    public static void reloadConfiguration() {
        FadingLootConfigStore.reloadFromDisk();
        config = FadingLootConfigStore.createAndGetConfigSnapshot();
        settings = BlinkSettings.createAndGetFromConfig(config);
        eligibility = new ItemBlinkEligibility(config);
        tickCounter = 0;
        ItemLifetimeEnforcer.applyConfiguration(config, eligibility);
    }

    public static void runServerTick(final MinecraftServer server) {
        if (!config.enabled) {
            return;
        }

        // The counter only advances while the mod is enabled; with an interval of 20, sends happen
        // on counts 20, 40 and so on.
        tickCounter++;
        if ((tickCounter % config.updateIntervalTicks) != 0) {
            return;
        }

        for (final var level : server.getAllLevels()) {
            if (isLevelEnabled(level)) {
                sendUpdatesForLevel(level);
            }
        }
    }

    private static boolean isLevelEnabled(final ServerLevel level) {
        return LevelDimensionFilter.isLevelEnabled(level, config);
    }

    private static void sendUpdatesForLevel(final ServerLevel level) {
        for (final var player : level.players()) {
            // Every player in an enabled level gets an update, even one with no entries.
            sender.sendUpdate(player, createAndGetUpdateForPlayer(level, player));
        }
    }

    private static BlinkUpdate createAndGetUpdateForPlayer(final ServerLevel level, final ServerPlayer player) {
        final var nearbyItems = level.getEntitiesOfClass(
            ItemEntity.class,
            player.getBoundingBox().inflate(config.scanRadiusBlocks),
            FadingLootServerTracker::isItemExpiring
        );

        final var collector = new BlinkUpdateCollector(settings, config.maxTrackedItems);
        for (final var item : nearbyItems) {
            // Each update is capped at maxTrackedItems, and items past the cap in scan order are
            // left out.
            if (!collector.hasRoom()) {
                break;
            }

            collector.addEntry(item.getId(), ItemLifetimeReader.getRemainingTicks(item, config.despawnTicks));
        }

        return collector.createAndGetUpdate();
    }

    private static boolean isItemExpiring(final ItemEntity item) {
        if (!item.isAlive() || !eligibility.isStackEligible(item.getItem())) {
            return false;
        }

        final var remainingTicks = ItemLifetimeReader.getRemainingTicks(item, config.despawnTicks);
        return (remainingTicks != ItemLifetimeRules.NEVER_DESPAWNS) && BlinkCurve.isInsideBlinkWindow(remainingTicks, settings);
    }
}
