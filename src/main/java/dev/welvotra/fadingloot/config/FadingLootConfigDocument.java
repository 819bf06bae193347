/*
 * Builds the config file text: one JSON object whose fields are each preceded by // comment lines.
 * createAndGetCommentedJson opens the object, lets each section method append comments and fields
 * to one shared StringBuilder, then closes it. Indentation, commas and blank lines come only from
 * appendComment and appendField, and the two createAndGetJson helpers quote strings and string
 * lists. Field order in the file follows the call order.
 */
package dev.welvotra.fadingloot.config;

import java.util.List;
import java.util.StringJoiner;

import lombok.experimental.UtilityClass;

/**
 * Renders a {@link FadingLootConfig} as the commented JSON document saved to
 * `fadingloot.json` in the config folder.
 */
@UtilityClass
public final class FadingLootConfigDocument {
	/**
	 * Platform line separator, so the file gets CRLF line endings on Windows and LF elsewhere, in
	 * comments and fields alike.
	 */
	private static final String NEW_LINE = System.lineSeparator();

	public static String createAndGetCommentedJson(final FadingLootConfig config) {
		final StringBuilder text = new StringBuilder();
		// The header is written before the opening brace at indent 0, so it sits outside the
		// object; section comments use indent 1 to line up with the two-space field indent.
		appendHeader(text);
		text.append("{").append(NEW_LINE);
		appendSwitch(text, config);
		appendCurve(text, config);
		appendLifetime(text, config);
		appendPerformance(text, config);
		// Must stay the last section: it writes the only field with hasMore false, so moving
		// another section after it would leave a field with no comma before the next.
		appendFilters(text, config);
		text.append("}").append(NEW_LINE);
		return text.toString();
	}

	private static void appendHeader(final StringBuilder text) {
		appendComment(text, 0, "FadingLoot - dropped items blink as their despawn timer runs out.");
		appendComment(text, 0, "");
		appendComment(text, 0, "This file is read by whichever side runs the world: a dedicated server reads its own");
		appendComment(text, 0, "copy and every client follows it, and in single player the client is the server. A");
		appendComment(text, 0, "client-side copy therefore only changes anything in single player and on a LAN host.");
		appendComment(text, 0, "");
		appendComment(text, 0, "Changes are applied when the world is loaded: leave to the title screen and");
		appendComment(text, 0, "rejoin, or restart a dedicated server. No command reloads it in place.");
		appendComment(text, 0, "");
		appendComment(text, 0, "Comments are allowed here and are rewritten whenever the mod saves the file. A value");
		appendComment(text, 0, "outside its documented range is pulled back to the nearest end instead of breaking.");
	}

	private static void appendSwitch(final StringBuilder text, final FadingLootConfig config) {
		appendComment(text, 1, "Master switch. false stops the server tracking items and sending updates at all.");
		// String.valueOf gives a bare true or false, and the ints below likewise come out
		// unquoted, so they parse back as JSON literals rather than strings.
		appendField(text, "enabled", String.valueOf(config.enabled), true);
	}

	private static void appendCurve(final StringBuilder text, final FadingLootConfig config) {
		appendComment(text, 1, "How long before the despawn the blinking starts, in ticks (20 ticks = 1 second).");
		appendComment(text, 1, "Default 1200 = the last 60 seconds. Lower despawnTicks below this and every item");
		appendComment(text, 1, "blinks from the moment it is dropped, so lower both together. Range 20..12000.");
		// Each Range stated in these comments repeats the bounds in
		// FadingLootConfig.clampToValidValues, so a changed bound there needs the text here
		// changed too.
		appendField(text, "blinkLeadTicks", String.valueOf(config.blinkLeadTicks), true);
		appendComment(text, 1, "The slowest blink, used at the very start of that window, in ticks per cycle.");
		appendComment(text, 1, "Default 20 = one blink per second. Range 2..200.");
		appendField(text, "blinkIntervalMaxTicks", String.valueOf(config.blinkIntervalMaxTicks), true);
		appendComment(text, 1, "The fastest blink, reached exactly at the despawn, in ticks per cycle.");
		appendComment(text, 1, "Never allowed above blinkIntervalMaxTicks; a larger value is pulled down to it.");
		appendComment(text, 1, "Between the two the cycle shortens evenly with the time left:");
		appendComment(text, 1, "  period = min + (max - min) * ticksLeft / blinkLeadTicks");
		appendField(text, "blinkIntervalMinTicks", String.valueOf(config.blinkIntervalMinTicks), true);
		appendComment(text, 1, "How much of each cycle the item is invisible, as a percentage of that cycle.");
		appendComment(text, 1, "Default 50 = an even on/off square wave, which is what reads as blinking at every");
		appendComment(text, 1, "speed. Lower values are subtler; below about 25 the fast end still reads but the");
		appendComment(text, 1, "slow start of the window is easy to miss. Range 5..95.");
		appendField(text, "blinkHiddenPercent", String.valueOf(config.blinkHiddenPercent), true);
		appendComment(text, 1, "A floor under that percentage, in ticks, for the fastest cycles: the item is hidden");
		appendComment(text, 1, "for at least this many ticks per cycle. Always kept at least one tick below the");
		appendComment(text, 1, "current cycle length, so the item never disappears completely. Range 1..100.");
		appendField(text, "blinkHiddenTicks", String.valueOf(config.blinkHiddenTicks), true);
	}

	private static void appendLifetime(final StringBuilder text, final FadingLootConfig config) {
		appendComment(text, 1, "How long a dropped item lives, in ticks. This is enforced: the mod removes the item");
		appendComment(text, 1, "itself when its age reaches this, on every loader, and the blink counts down to that");
		appendComment(text, 1, "very moment. Default 6000 (5 minutes) is vanilla, so the default changes nothing.");
		appendComment(text, 1, "Applied on world load - leave to the title screen and rejoin.");
		appendComment(text, 1, "FadingLoot only ever shortens: a value above the despawn the loader would have used");
		appendComment(text, 1, "anyway (6000, or whatever another mod set) cannot extend anything and is capped");
		appendComment(text, 1, "there. Items on the deny lists below, and dimensions the filter excludes, keep their");
		appendComment(text, 1, "normal lifetime - that is how you protect a drop from a short value here. Range 200..1728000.");
		appendField(text, "despawnTicks", String.valueOf(config.despawnTicks), true);
	}

	private static void appendPerformance(final StringBuilder text, final FadingLootConfig config) {
		appendComment(text, 1, "How often the server re-sends the remaining lifetimes, in ticks. Lower is more");
		appendComment(text, 1, "accurate right after a merge and costs more bandwidth. Range 1..200.");
		appendField(text, "updateIntervalTicks", String.valueOf(config.updateIntervalTicks), true);
		appendComment(text, 1, "How far around each player the server looks for expiring items, in blocks.");
		appendComment(text, 1, "Items further away than this never blink. Range 8..128.");
		appendField(text, "scanRadiusBlocks", String.valueOf(config.scanRadiusBlocks), true);
		appendComment(text, 1, "Hard cap on how many items one player is told about per update. A pile larger than");
		appendComment(text, 1, "this blinks only for its first entries, which keeps huge item farms cheap.");
		appendComment(text, 1, "Range 16..4096.");
		appendField(text, "maxTrackedItems", String.valueOf(config.maxTrackedItems), true);
	}

	private static void appendFilters(final StringBuilder text, final FadingLootConfig config) {
		appendComment(text, 1, "Items that never blink, by id.");
		appendComment(text, 1, "Example: [\"minecraft:cobblestone\", \"minecraft:dirt\"].");
		appendComment(text, 1, "A trailing wildcard covers a whole namespace: \"create:*\".");
		appendField(text, "deniedItemIds", createAndGetJsonArray(config.deniedItemIds), true);
		appendComment(text, 1, "Items that never blink, by item tag. Example: [\"minecraft:logs\", \"c:ores\"].");
		appendComment(text, 1, "Leave empty unless you need it: an empty list skips the tag lookup entirely.");
		appendField(text, "deniedItemTags", createAndGetJsonArray(config.deniedItemTags), true);
		appendComment(text, 1, "How filteredDimensionIds is read: \"disabled\" ignores it, \"allow\" blinks only in");
		appendComment(text, 1, "the listed dimensions, \"deny\" blinks everywhere except them.");
		appendField(text, "dimensionFilterMode", createAndGetJsonString(config.dimensionFilterMode), true);
		appendComment(text, 1, "The dimensions that mode applies to. Example: [\"minecraft:overworld\"].");
		// Last field of the object, so hasMore is false and no trailing comma is emitted before
		// the closing brace.
		appendField(text, "filteredDimensionIds", createAndGetJsonArray(config.filteredDimensionIds), false);
	}

	private static void appendComment(final StringBuilder text, final int indentLevel, final String comment) {
		// An empty comment yields a bare // with no trailing space; for example indent 1 with text
		// x yields two spaces, then // x, then the line separator.
		text.append("  ".repeat(indentLevel)).append(comment.isEmpty() ? "//" : "// " + comment).append(NEW_LINE);
	}

	private static void appendField(final StringBuilder text, final String name, final String value,
			final boolean hasMore) {
		// Fields always get a fixed two-space indent regardless of the comment indent level; the
		// name is quoted, but the value is appended as given, so callers must pass an already
		// formatted JSON value.
		text.append("  ").append(createAndGetJsonString(name)).append(": ").append(value);
		// With hasMore true the line ends in a comma and is followed by one blank line separating
		// it from the next comment block; with false only the line separator is added, so the
		// closing brace follows directly.
		text.append(hasMore ? "," : "").append(NEW_LINE).append(hasMore ? NEW_LINE : "");
	}

	private static String createAndGetJsonArray(final List<String> values) {
		// Null and empty both render as [] so the field stays valid JSON and reads back as an
		// empty list.
		if (values == null || values.isEmpty()) {
			return "[]";
		}

		// Elements are joined with a comma and space, so a list of a and b becomes ["a", "b"] on
		// one line.
		final StringJoiner joiner = new StringJoiner(", ", "[", "]");
		values.forEach(value -> joiner.add(createAndGetJsonString(value)));
		return joiner.toString();
	}

	private static String createAndGetJsonString(final String value) {
		// Backslashes are doubled before quotes are escaped; in the opposite order the backslash
		// inserted before each quote would itself be doubled, turning an escaped quote into an
		// escaped backslash followed by a bare quote.
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
