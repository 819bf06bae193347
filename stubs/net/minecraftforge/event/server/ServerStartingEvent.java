package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Stand-in for Forge's event fired while a server starts.
 */
public record ServerStartingEvent(MinecraftServer server) {

    public static final EventBus<ServerStartingEvent> BUS = new EventBus<>();
}
