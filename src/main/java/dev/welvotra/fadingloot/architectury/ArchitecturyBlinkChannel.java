package dev.welvotra.fadingloot.architectury;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;
import dev.welvotra.fadingloot.client.FadingLootClientRuntime;
import dev.welvotra.fadingloot.server.FadingLootServerTracker;

import lombok.experimental.UtilityClass;

/**
 * Architectury binding of the blink transport: payload-type registration, the
 * sender installed into {@link FadingLootServerTracker}, and the client-side
 * handler that hands a received update to the client runtime.
 */
@UtilityClass
public class ArchitecturyBlinkChannel {

  /**
   * Registers the s2c payload type on a dedicated server (clients register it
   * through {@link #registerClientReceiver}) and installs the per-player
   * sender into {@link FadingLootServerTracker}.
   */
  public static void registerCommonNetworking() {
    // Off a dedicated server the payload type is registered by the client receiver, so registering
    // it here as well would register the same type twice on a client.
    if (Platform.getEnvironment() == Env.SERVER) {
      NetworkManager.registerS2CPayloadType(BlinkUpdatePayload.TYPE, BlinkUpdatePayload.CODEC);
    }
    // The sender is installed on both sides, wrapping each tracker update in a payload for that
    // player.
    FadingLootServerTracker.installSender(
        (player, update) -> NetworkManager.sendToPlayer(player, new BlinkUpdatePayload(update)));
  }

  /**
   * Client-only receiver for the blink update. Non-null updates are queued
   * onto the client thread before being handed to the client runtime.
   */
  public static void registerClientReceiver() {
    NetworkManager.registerReceiver(
        NetworkManager.Side.S2C,
        BlinkUpdatePayload.TYPE,
        BlinkUpdatePayload.CODEC,
        (payload, context) -> {
          if (payload.update() != null) {
            // The handler runs off the client thread; queueing keeps the runtime's unsynchronized
            // map and counter on a single thread.
            context.queue(() -> FadingLootClientRuntime.acceptUpdate(payload.update()));
          }
        });
  }
}
