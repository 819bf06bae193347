package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

/**
 * Stand-in for a player as the server sees it.
 */
public class ServerPlayer extends Entity {

    public ServerPlayer(final ServerLevel level, final double x, final double y, final double z) {
        super(level, x, y, z, 0.6, 1.8);
    }
}
