package net.minecraftforge.api.distmarker;

/**
 * Stand-in for Forge's physical side: a game client or a dedicated server.
 */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
