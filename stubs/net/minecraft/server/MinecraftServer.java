package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;

/**
 * Stand-in for the server that runs a world: here the list of its dimensions.
 */
public class MinecraftServer {
    private final List<ServerLevel> levels;

    public MinecraftServer(final List<ServerLevel> levels) {
        this.levels = List.copyOf(levels);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return this.levels;
    }
}
