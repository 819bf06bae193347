/*
 * Invoker calls every registered listener in order.
 */
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Architectury's server lifecycle events.
 */
public interface LifecycleEvent {

    Event<ServerState> SERVER_STARTING = new Event<>(listeners -> server -> listeners.forEach(
        listener -> listener.stateChanged(server)));

    @FunctionalInterface
    interface ServerState {
        void stateChanged(MinecraftServer server);
    }
}
