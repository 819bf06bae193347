/*
 * Checks that the tick-head enforcer removes a tracked item once it reaches the shortened
 * lifetime. It leaves alone an item on a client level, a denied item and an item in an excluded
 * dimension.
 */
package dev.welvotra.fadingloot.server;

import static example.SinglePlayerExample.createAndAddItem;
import static example.SinglePlayerExample.createAndGetKey;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemLifetimeEnforcerTest {

    @Test
    void shortenedLifetimeRemovesTrackedItemsOnTheServerOnly(@TempDir final Path folder) {
        // Lifetime 1,200 ticks, with dirt denied by id and the nether excluded by the deny filter.
        ServerTrackerTest.applyConfig(folder, config -> {
            config.despawnTicks = 1_200;
            config.deniedItemIds = List.of("minecraft:dirt");
            config.dimensionFilterMode = "deny";
            config.filteredDimensionIds = List.of("minecraft:the_nether");
        });
        final ServerLevel overworld = new ServerLevel(createAndGetKey("overworld"));
        final ItemEntity stone = createAndAddItem(overworld, "stone", 0, 1_199);
        assertFalse(ItemLifetimeEnforcer.removeItemWhenExpired(stone));
        // One tick ages the stone from 1,199 to 1,200, the first expired age.
        stone.tick();
        assertTrue(ItemLifetimeEnforcer.removeItemWhenExpired(stone));
        assertFalse(stone.isAlive());

        // The same age on a client level is kept, because removal runs on server levels.
        assertFalse(ItemLifetimeEnforcer.removeItemWhenExpired(
            createAndAddItem(new ClientLevel(createAndGetKey("overworld")), "stone", 0, 1_200)));
        assertFalse(ItemLifetimeEnforcer.removeItemWhenExpired(createAndAddItem(overworld, "dirt", 0, 1_200)));
        assertFalse(ItemLifetimeEnforcer.removeItemWhenExpired(
            createAndAddItem(new ServerLevel(createAndGetKey("the_nether")), "stone", 0, 1_200)));
    }
}
