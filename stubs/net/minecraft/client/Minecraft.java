package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Stand-in for the game client: the one instance and the level it has loaded, null outside a
 * world.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
