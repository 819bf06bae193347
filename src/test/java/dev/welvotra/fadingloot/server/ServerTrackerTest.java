/*
 * Drives the server tracker without a loader, against the example world. Each case writes an
 * edited default config and reloads it. It then swaps in a sender that records each update's entry
 * count, runs a fixed number of server ticks and compares the recorded counts.
 */
package dev.welvotra.fadingloot.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.config.FadingLootConfigFile;
import dev.welvotra.fadingloot.config.FadingLootConfigStore;

import example.SinglePlayerExample;
import example.SinglePlayerExample.World;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerTrackerTest {

    /**
     * One temp folder is shared by every test in the class, and each case rewrites the config in
     * it.
     */
    @TempDir
    static Path folder;

    /**
     * JUnit builds a new instance for each test, so items added by one test don't reach the
     * others.
     */
    private final World world = SinglePlayerExample.createAndGetWorld();

    /** Saves the defaults with the edit applied, then starts the server on them. */
    static void applyConfig(final Path configFolder, final Consumer<FadingLootConfig> edit) {
        final FadingLootConfig config = FadingLootConfig.createAndGetDefaultConfig();
        edit.accept(config);
        FadingLootConfigStore.initializeInConfigFolder(configFolder);
        FadingLootConfigFile.write(configFolder.resolve("fadingloot.json"), config);
        FadingLootServerTracker.reloadConfiguration();
    }

    /** The size of each update the example's player is sent in the given server ticks. */
    private List<Integer> runTicks(final Consumer<FadingLootConfig> edit, final int ticks) {
        applyConfig(folder, edit);
        final List<Integer> sizes = new ArrayList<>();
        FadingLootServerTracker.installSender((player, update) -> sizes.add(update.getSize()));
        for (int tick = 0; tick < ticks; tick++) {
            FadingLootServerTracker.runServerTick(this.world.server());
        }
        return sizes;
    }

    @Test
    void updatesFollowTheIntervalAndStopWithTheMasterSwitch() {
        // The 3 are the diamond, the log and the flesh. 14 ticks at interval 5 give two sends; 40
        // ticks with the mod off give none.
        assertEquals(List.of(3, 3), runTicks(config -> config.updateIntervalTicks = 5, 14));
        assertEquals(List.of(), runTicks(config -> config.enabled = false, 40));
    }

    @Test
    void scanRadiusAndCapBoundEachUpdate() {
        // The gold, 100 blocks away, is found only by the widest scan.
        assertEquals(List.of(4), runTicks(config -> config.scanRadiusBlocks = 128, 20));
        for (int count = 0; count < 20; count++) {
            // Twenty more items near the player make 23 candidates, which are cut to the cap of
            // 16.
            SinglePlayerExample.createAndAddItem(this.world.player().level(), "stick", 1, 5_500);
        }
        assertEquals(List.of(16), runTicks(config -> config.maxTrackedItems = 16, 20));
    }

    @Test
    void deniedIdsNamespacesAndTagsNeverBlink() {
        // With the diamond denied by id and the log by tag, only the flesh is left.
        assertEquals(List.of(1), runTicks(config -> {
            config.deniedItemIds = List.of("minecraft:diamond");
            config.deniedItemTags = List.of("minecraft:logs");
        }, 20));
        // A namespace wildcard denies all three, yet an empty update is still sent, unlike the
        // excluded dimensions below, which send nothing.
        assertEquals(List.of(0), runTicks(config -> config.deniedItemIds = List.of("minecraft:*"), 20));
    }

    @Test
    void dimensionFilterModesChooseTheLevelsThatBlink() {
        // With the player's overworld excluded either way, the player is sent no updates at all.
        assertEquals(List.of(), runTicks(config -> {
            config.dimensionFilterMode = "allow";
            config.filteredDimensionIds = List.of("minecraft:the_nether");
        }, 20));
        assertEquals(List.of(), runTicks(config -> {
            config.dimensionFilterMode = "deny";
            config.filteredDimensionIds = List.of("minecraft:overworld");
        }, 20));
        // Denying only the nether leaves the overworld's three items.
        assertEquals(List.of(3), runTicks(config -> {
            config.dimensionFilterMode = "deny";
            config.filteredDimensionIds = List.of("minecraft:the_nether");
        }, 20));
    }
}
