/*
 * Serializes a blink update as a version byte, five settings values, then a count followed by id
 * and remaining-tick pairs. Decoding reads the same layout and returns null for a foreign version
 * or an implausible count. Read and write order must stay identical.
 */
package dev.welvotra.fadingloot.network;

import dev.welvotra.fadingloot.blink.BlinkSettings;

import lombok.experimental.UtilityClass;

@UtilityClass
public class BlinkUpdateCodec {

    public static final int PROTOCOL_VERSION = 2;
    private static final int MAX_DECODED_ENTRIES = 8_192;

    public static void write(final BlinkUpdate update, final BlinkUpdateWriter writer) {
        final var settings = update.getSettings();

        writer.writeByteValue(PROTOCOL_VERSION);
        writer.writeVarIntValue(settings.getLeadTicks());
        writer.writeVarIntValue(settings.getIntervalMaxTicks());
        writer.writeVarIntValue(settings.getIntervalMinTicks());
        writer.writeVarIntValue(settings.getHiddenTicks());
        writer.writeVarIntValue(settings.getHiddenPercent());
        writer.writeVarIntValue(update.getSize());

        for (var i = 0; i < update.getSize(); i++) {
            writer.writeVarIntValue(update.getEntityId(i));
            writer.writeVarIntValue(update.getRemainingTicks(i));
        }
    }

    /**
     * Reader calls are evaluated left to right, so the five settings arrive in the order they were
     * written and are clamped on receipt.
     */
    public static BlinkUpdate createAndGetDecodedUpdate(final BlinkUpdateReader reader) {
        final var version = reader.readByteValue();
        if (version != PROTOCOL_VERSION) {
            return null;
        }

        final var settings = BlinkSettings.createAndGetClamped(
            reader.readVarIntValue(),
            reader.readVarIntValue(),
            reader.readVarIntValue(),
            reader.readVarIntValue(),
            reader.readVarIntValue()
        );
        final var size = reader.readVarIntValue();
        // Negative counts and counts over 8192 are rejected before any arrays are allocated, so a
        // corrupt count cannot size huge arrays.
        if ((size < 0) || (size > MAX_DECODED_ENTRIES)) {
            return null;
        }

        // The collector is sized to the decoded count, so every pair fits; negative remaining
        // ticks are stored as 0.
        final var collector = new BlinkUpdateCollector(settings, size);
        for (var i = 0; i < size; i++) {
            collector.addEntry(reader.readVarIntValue(), reader.readVarIntValue());
        }

        return collector.createAndGetUpdate();
    }
}
