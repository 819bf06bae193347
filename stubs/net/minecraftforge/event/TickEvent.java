package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Stand-in for Forge's tick events.
 */
public final class TickEvent {

    private TickEvent() {
    }

    public static final class ServerTickEvent {

        private ServerTickEvent() {
        }

        /** Fired after every server tick. */
        public record Post(MinecraftServer server) {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }

    public static final class ClientTickEvent {

        private ClientTickEvent() {
        }

        /** Fired after every client tick, in a world or not. */
        public record Post() {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
