package dev.welvotra.fadingloot;

import dev.welvotra.fadingloot.config.FadingLootConfigStore;

import java.nio.file.Path;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;

/**
 * Platform-neutral entry point shared by the loader modules.
 * Holds the mod's shared constants and the common startup step: wiring the
 * diagnostics logger and the config store into the game's config folder.
 */
@UtilityClass
public class FadingLootCommon {

  public static final String MOD_ID = "fadingloot";
  public static final String MOD_NAME = "FadingLoot";

  /**
   * Resource path of the blink countdown channel.
   */
  public static final String BLINK_CHANNEL_PATH = "blink";

  /**
   * Runs the platform-neutral startup: attach the mod's logger to
   * {@link FadingLootErrorReporter}, then point {@link FadingLootConfigStore}
   * at the game's config folder.
   *
   * @param configFolder the game config folder this mod reads and writes under
   * @param modLogger the mod's logger for diagnostics
   */
  public static void initializeConfigStorage(final Path configFolder, final Logger modLogger) {
    // The logger is attached first so that warnings raised while the config store initializes are
    // not silently dropped.
    FadingLootErrorReporter.setLogger(modLogger);
    FadingLootConfigStore.initializeInConfigFolder(configFolder);
  }
}
