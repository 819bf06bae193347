package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Architectury's server tick events.
 */
public interface TickEvent {

    /** Fired after every server tick. */
    Event<Server> SERVER_POST = new Event<>(listeners -> server -> listeners.forEach(listener -> listener.tick(server)));

    @FunctionalInterface
    interface Server {
        void tick(MinecraftServer server);
    }
}
