package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for Forge's choice of who receives a message.
 */
public final class PacketDistributor<T> {

    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(final T recipient) {
        return new PacketTarget(recipient);
    }

    public record PacketTarget(Object recipient) {
    }
}
