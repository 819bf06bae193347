package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/**
 * Stand-in for Forge's game folders, with the game folder at {@code run/}.
 */
public enum FMLPaths {
    CONFIGDIR("config");

    private final String relativePath;

    FMLPaths(final String relativePath) {
        this.relativePath = relativePath;
    }

    public Path get() {
        return Path.of("run", this.relativePath);
    }
}
