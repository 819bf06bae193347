/*
 * Exercises the config file end to end through the store and the server tracker's reload. The
 * first start writes the commented defaults. A hand-edited file is read with its values clamped
 * and its lists normalized. An unreadable file falls back to the defaults, is rewritten and is
 * logged.
 */
package dev.welvotra.fadingloot.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.logging.LogUtils;

import dev.welvotra.fadingloot.FadingLootCommon;
import dev.welvotra.fadingloot.server.FadingLootServerTracker;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileTest {

    private static final String DEFAULTS_DOCUMENT =
        FadingLootConfigDocument.createAndGetCommentedJson(FadingLootConfig.createAndGetDefaultConfig());

    @Test
    void firstStartWritesDefaultsAndEachServerStartReadsTheFile(@TempDir final Path folder) throws Exception {
        FadingLootCommon.initializeConfigStorage(folder, LogUtils.getLogger());
        final Path file = folder.resolve("fadingloot.json");
        assertEquals(DEFAULTS_DOCUMENT, Files.readString(file));

        // The leading comment line is accepted by the reader, or the asserts below would see the
        // defaults; the values are chosen to fall outside their limits.
        Files.writeString(file, String.join("\n",
            "// kept comment",
            "{ \"blinkLeadTicks\": 5, \"blinkIntervalMaxTicks\": 10, \"blinkIntervalMinTicks\": 150,",
            "  \"despawnTicks\": 9000000, \"deniedItemIds\": [\" Minecraft:Dirt \", \"\", null],",
            "  \"deniedItemTags\": null, \"dimensionFilterMode\": \"DENY\" }"));
        FadingLootServerTracker.reloadConfiguration();
        final FadingLootConfig config = FadingLootConfigStore.createAndGetConfigSnapshot();
        assertEquals(20, config.blinkLeadTicks);
        // 150 is above the slowest interval of 10, so it is pulled down to 10.
        assertEquals(10, config.blinkIntervalMinTicks);
        assertEquals(1_728_000, config.despawnTicks);
        assertEquals(List.of("minecraft:dirt"), config.deniedItemIds);
        assertEquals(List.of(), config.deniedItemTags);
        assertEquals(DimensionFilterMode.DENY, config.getDimensionFilterMode());
        // The mode string itself is stored lower-cased, not only parsed into the enum.
        assertEquals("deny", config.dimensionFilterMode);

        // Truncated JSON that cannot be parsed.
        Files.writeString(file, "{ \"despawnTicks\": ");
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        final PrintStream console = System.err;
        // The failure is logged to standard error, so it is captured here; the finally block
        // restores the console even if the reload throws.
        System.setErr(new PrintStream(log, true));
        try {
            FadingLootServerTracker.reloadConfiguration();
        } finally {
            System.setErr(console);
        }
        assertEquals(6_000, FadingLootConfigStore.createAndGetConfigSnapshot().despawnTicks);
        // A failed load also replaces the broken file with the default document.
        assertEquals(DEFAULTS_DOCUMENT, Files.readString(file));
        assertTrue(log.toString().contains("Failed to load fadingloot config, using defaults"), log.toString());
    }

    @Test
    void filterModeParsingIgnoresCaseAndFallsBackToDisabled() {
        // Surrounding spaces are trimmed and case is ignored; an unknown id or null gives
        // DISABLED.
        assertEquals(DimensionFilterMode.ALLOW, DimensionFilterMode.getByIdOrDisabled(" Allow "));
        assertEquals(DimensionFilterMode.DISABLED, DimensionFilterMode.getByIdOrDisabled("everywhere"));
        assertEquals(DimensionFilterMode.DISABLED, DimensionFilterMode.getByIdOrDisabled(null));
    }
}
