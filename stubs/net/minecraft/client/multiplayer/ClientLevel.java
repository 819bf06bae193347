package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the dimension the client has loaded.
 */
public class ClientLevel extends Level {

    public ClientLevel(final ResourceKey<Level> dimension) {
        super(dimension, true);
    }
}
