/*
 * Forge entry point, constructed once when the mod loads: it points the shared config storage at
 * the game's config directory, sets up the network channel, and registers the common lifecycle
 * hooks, then the client-only hooks.
 */
package dev.welvotra.fadingloot.forge;

import com.mojang.logging.LogUtils;

import dev.welvotra.fadingloot.FadingLootCommon;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

@Mod(FadingLootCommon.MOD_ID)
public final class FadingLoot {

    public static final Logger LOGGER = LogUtils.getLogger();

    public FadingLoot() {
        FadingLootCommon.initializeConfigStorage(FMLPaths.CONFIGDIR.get(), LOGGER);
        ForgeBlinkChannel.registerChannel();
        ForgeLifecycleRegistration.registerCommonHooks();
        // The supplier-of-method-reference form loads registerClientHooks only on the client, so
        // dedicated servers never load client-only classes such as Minecraft.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ForgeLifecycleRegistration::registerClientHooks);
        LOGGER.info("{} initialized", FadingLootCommon.MOD_NAME);
    }
}
