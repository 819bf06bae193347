package net.minecraftforge.network;

/**
 * Stand-in for the way a message travels.
 */
public enum NetworkDirection {
    PLAY_TO_CLIENT,
    PLAY_TO_SERVER
}
