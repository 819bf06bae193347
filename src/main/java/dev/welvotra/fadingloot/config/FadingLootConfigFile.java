package dev.welvotra.fadingloot.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.welvotra.fadingloot.FadingLootErrorReporter;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import lombok.experimental.UtilityClass;

/**
 * Loads and saves {@link FadingLootConfig} as a JSON file with `//` comments, so the file on disk
 * carries its own documentation. Comments are written out by {@link FadingLootConfigDocument} and
 * skipped by Gson's lenient reader on the way back in. A file the mod cannot read falls back to
 * the defaults.
 */
@UtilityClass
public final class FadingLootConfigFile {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/// Loads the config from disk, writing a full defaults file when none exists yet.
	///
	/// A value outside its numeric range is pulled back into range by `clampToValidValues`. When the
	/// file cannot be read or parsed, the defaults are written over it and used instead.
	public static FadingLootConfig createAndGetLoadedConfig(final Path configFile) {
		final FadingLootConfig defaults = FadingLootConfig.createAndGetDefaultConfig();

		// A first run writes a full defaults file, so a user always finds a documented file to
		// edit.
		if (!Files.exists(configFile)) {
			write(configFile, defaults);
			return defaults;
		}

		try (Reader reader = Files.newBufferedReader(configFile, StandardCharsets.UTF_8)) {
			final FadingLootConfig config = GSON.fromJson(reader, FadingLootConfig.class);

			// A comment-only (or empty) file parses to null, so fall back to — and rewrite — the defaults.
			if (config == null) {
				write(configFile, defaults);
				return defaults;
			}

			// Clamping runs only on a parsed file; the default instance is assumed already in
			// range.
			config.clampToValidValues();
			return config;
		} catch (final IOException | RuntimeException ex) {
			FadingLootErrorReporter.reportWarning("Failed to load {} config, using defaults", ex);
			write(configFile, defaults);
			return defaults;
		}
	}

	/// Writes the config to disk as the commented document, creating the parent directory when
	/// needed.
	public static void write(final Path configFile, final FadingLootConfig config) {
		try {
			// Creates the config folder on first run; a write failure is only logged, so loading
			// still returns a usable config.
			Files.createDirectories(configFile.getParent());
			Files.writeString(configFile, FadingLootConfigDocument.createAndGetCommentedJson(config),
					StandardCharsets.UTF_8);
		} catch (final IOException ex) {
			FadingLootErrorReporter.reportWarning("Failed to save {} config", ex);
		}
	}
}
