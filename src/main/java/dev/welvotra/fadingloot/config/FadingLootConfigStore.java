package dev.welvotra.fadingloot.config;

import java.nio.file.Path;

import lombok.experimental.UtilityClass;

/**
 * The one holder of the active {@link FadingLootConfig}.
 *
 * <p>Every accessor is {@code synchronized}, and {@link #createAndGetConfigSnapshot()} hands out a
 * defensive {@link FadingLootConfig#createAndGetCopy()} copy so the caller can never mutate the
 * live config.</p>
 */
@UtilityClass
public final class FadingLootConfigStore {
	/**
	 * Starts as the defaults so snapshots taken before initialization still return a valid config.
	 */
	static FadingLootConfig config = FadingLootConfig.createAndGetDefaultConfig();
	static Path             configPath;

	/**
	 * Loads config from {@code configFolder} and stores the result in the static slot, then writes
	 * it back so the file always holds the full commented document.
	 *
	 * <p>Only the first call takes effect.</p>
	 */
	public static synchronized void initializeInConfigFolder(final Path configFolder) {
		// A non-null path marks initialization as done; resetForTesting clears it so this can run
		// again.
		if (configPath != null) {
			return;
		}
		configPath = configFolder.resolve("fadingloot.json");
		config = FadingLootConfigFile.createAndGetLoadedConfig(configPath);
		// Saves again even after a successful load, replacing the user's layout and comments with
		// the canonical document holding the clamped values.
		FadingLootConfigFile.write(configPath, config);
	}

	/// Re-reads the config file from disk into the static slot. No-op before initialization.
	public static synchronized void reloadFromDisk() {
		if (configPath == null) {
			return;
		}
		// Unlike initialization, this does not rewrite a file that loaded fine, though a missing
		// or unreadable file is still replaced by the defaults.
		config = FadingLootConfigFile.createAndGetLoadedConfig(configPath);
	}

	public static synchronized FadingLootConfig createAndGetConfigSnapshot() {
		// Copied under the lock, so a caller never sees a half-replaced config and cannot change
		// the live one.
		return config.createAndGetCopy();
	}

	/// Forgets the config path and restores the defaults, so initialization can run again.
	public static synchronized void resetForTesting() {
		configPath = null;
		config = FadingLootConfig.createAndGetDefaultConfig();
	}
}
