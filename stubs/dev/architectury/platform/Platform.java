package dev.architectury.platform;

import dev.architectury.utils.Env;

import java.nio.file.Path;

/**
 * Stand-in for Architectury's view of the running game: its side and its folders, with the game
 * folder at {@code run/}.
 */
public final class Platform {

    /** The side this process runs as; the example host is a single-player client. */
    public static final Env environment = Env.CLIENT;

    private Platform() {
    }

    /**
     * Always CLIENT; Architectury reports the side actually running.
     */
    public static Env getEnvironment() {
        return environment;
    }

    public static Path getConfigFolder() {
        return Path.of("run", "config");
    }
}
