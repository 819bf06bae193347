package dev.welvotra.fadingloot.architectury;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.welvotra.fadingloot.client.FadingLootClientRuntime;
import dev.welvotra.fadingloot.server.FadingLootServerTracker;

import lombok.experimental.UtilityClass;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

/**
 * Architectury binding of the lifecycle hooks: the config reload on server
 * start, the common server tick, and the client tick that drives the client
 * runtime.
 */
@UtilityClass
public class ArchitecturyLifecycle {

  /**
   * Reloads the configuration when a server starts and runs the tracker after
   * every server tick.
   */
  public static void registerCommonHooks() {
    // Settings are reloaded on every server start, so edits to the config take effect the next
    // time a world is opened.
    LifecycleEvent.SERVER_STARTING.register((MinecraftServer server) -> FadingLootServerTracker.reloadConfiguration());
    TickEvent.SERVER_POST.register(FadingLootServerTracker::runServerTick);
  }

  /**
   * Client-only hook that advances the client runtime while a level is loaded
   * and clears it once the player has left the world.
   */
  public static void registerClientHooks() {
    // Leaving the world, when the level is null, resets the runtime, so stale deadlines never
    // carry over into the next world.
    ClientTickEvent.CLIENT_POST.register((Minecraft minecraft) -> FadingLootClientRuntime.runClientTick(minecraft.level != null));
  }
}
