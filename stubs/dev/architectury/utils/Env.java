package dev.architectury.utils;

/**
 * Stand-in for Architectury's side: a game client or a dedicated server.
 */
public enum Env {
    CLIENT,
    SERVER
}
