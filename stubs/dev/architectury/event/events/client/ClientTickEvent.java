package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for Architectury's client tick events.
 */
public interface ClientTickEvent {

    /** Fired after every client tick, in a world or not. */
    Event<Client> CLIENT_POST = new Event<>(listeners -> minecraft -> listeners.forEach(
        listener -> listener.tick(minecraft)));

    @FunctionalInterface
    interface Client {
        void tick(Minecraft minecraft);
    }
}
