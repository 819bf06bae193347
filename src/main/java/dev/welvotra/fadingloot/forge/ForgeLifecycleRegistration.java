/*
 * Routes Forge events to the shared logic. Server start reloads tracker configuration, each
 * post-phase server tick drives the tracker, and each post-phase client tick drives the client
 * runtime.
 */
package dev.welvotra.fadingloot.forge;

import dev.welvotra.fadingloot.client.FadingLootClientRuntime;
import dev.welvotra.fadingloot.server.FadingLootServerTracker;

import lombok.experimental.UtilityClass;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

@UtilityClass
public class ForgeLifecycleRegistration {

    public static void registerCommonHooks() {
        ServerStartingEvent.BUS.addListener(event -> FadingLootServerTracker.reloadConfiguration());
        TickEvent.ServerTickEvent.Post.BUS.addListener(event -> FadingLootServerTracker.runServerTick(event.server()));
    }

    public static void registerClientHooks() {
        // The flag is false when no world is loaded, since level is null then, for example on
        // menus.
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> FadingLootClientRuntime.runClientTick(
                Minecraft.getInstance().level != null));
    }
}
