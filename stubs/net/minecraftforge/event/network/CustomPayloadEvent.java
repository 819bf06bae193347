package net.minecraftforge.event.network;

import lombok.Setter;

/**
 * Stand-in for Forge's event around one received packet.
 */
public final class CustomPayloadEvent {

    private CustomPayloadEvent() {
    }

    /** What a message consumer is handed with its message. */
    @Setter
    public static final class Context {
        private boolean packetHandled;
    }
}
