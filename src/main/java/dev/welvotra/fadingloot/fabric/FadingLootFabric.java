/*
 * Fabric entry point for shared setup. It points config storage at the platform config folder with
 * this logger. It then registers the common blink networking and the common lifecycle hooks, and
 * logs the mod name once all of that has run.
 */
package dev.welvotra.fadingloot.fabric;

import com.mojang.logging.LogUtils;

import dev.architectury.platform.Platform;
import dev.welvotra.fadingloot.FadingLootCommon;
import dev.welvotra.fadingloot.architectury.ArchitecturyBlinkChannel;
import dev.welvotra.fadingloot.architectury.ArchitecturyLifecycle;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;

public final class FadingLootFabric implements ModInitializer {
    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        FadingLootCommon.initializeConfigStorage(Platform.getConfigFolder(), LOGGER);
        ArchitecturyBlinkChannel.registerCommonNetworking();
        ArchitecturyLifecycle.registerCommonHooks();
        LOGGER.info("{} initialized", FadingLootCommon.MOD_NAME);
    }
}
