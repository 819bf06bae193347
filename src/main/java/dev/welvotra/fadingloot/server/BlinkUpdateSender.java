/*
 * Delivers one built blink update to one player; the tracker holds a no-op sender until one is
 * installed.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.network.BlinkUpdate;

import net.minecraft.server.level.ServerPlayer;

@FunctionalInterface
public interface BlinkUpdateSender {

    void sendUpdate(ServerPlayer player, BlinkUpdate update);
}
