package net.minecraft.server.level;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Stand-in for a dimension on the server.
 */
public class ServerLevel extends Level {

    public ServerLevel(final ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    /** The players in this dimension that are still in the world. */
    public List<ServerPlayer> players() {
        return this.entities.stream()
            .filter(entity -> (entity instanceof ServerPlayer) && entity.isAlive())
            .map(ServerPlayer.class::cast)
            .toList();
    }
}
