package dev.welvotra.fadingloot.config;

import java.util.ArrayList;
import java.util.List;

import lombok.NoArgsConstructor;

/**
 * Everything the mod can be tuned with.
 *
 * <p>This class is the data, and nothing more. It is loaded and saved via {@link
 * FadingLootConfigFile} and then handled as a whole by {@link FadingLootConfigStore}.</p>
 */
@NoArgsConstructor
public final class FadingLootConfig {

	/// Master switch. `false` stops the server from tracking items and sending updates at all.
	public boolean enabled = true;

	/// How long before despawn the blinking starts, in ticks (20 ticks = 1 second).
	///
	/// Default 1200 = the last 60 seconds. Also used as the range for how the blinking speeds up:
	/// the closer an item gets to despawn, the faster it blinks. Keep this below [#despawnTicks] or
	/// every item blinks from the moment it is dropped.
	public int blinkLeadTicks = 1_200;

	/// The slowest blink, used right at the start of that window, as an interval in ticks per cycle.
	///
	/// Default 20 = one blink per second. Must not be lower than [#blinkIntervalMinTicks].
	public int blinkIntervalMaxTicks = 20;

	/// The fastest blink, reached exactly at despawn, as an interval in ticks per cycle.
	///
	/// Default 3 = a rapid flicker. The interval shrinks evenly between max and min as time runs out.
	public int blinkIntervalMinTicks = 3;

	/// How much of each cycle the item is invisible, as a percentage of that cycle.
	///
	/// Default 50 = an even on/off square wave, which reads as blinking at every speed. Lower values
	/// are subtler, but below about 25 the fast end of the window still reads while the slow start
	/// becomes easy to miss.
	public int blinkHiddenPercent = 50;

	/// A floor under [#blinkHiddenPercent], in ticks, for the fastest cycles: the item is hidden for
	/// at least this many ticks per cycle. Always kept at least one tick below the current cycle
	/// length, so the item never disappears completely.
	public int blinkHiddenTicks = 2;

	/// The lifetime a dropped item is limited to, in ticks. This is enforced.
	///
	/// The mod removes the item itself when its age reaches this, on every loader, and the whole
	/// blinking window is measured against it. Default 6000 (5 minutes, vanilla's own value), so the
	/// default changes nothing. Values above what the loader would have used anyway
	/// (6000, or whatever another mod set) are capped there: FadingLoot only ever shortens a
	/// lifetime, never extends one. Items named on the deny lists and dimensions excluded by the
	/// filter keep their normal lifetime instead — that is the protection for a drop you do not
	/// want to lose.
	///
	/// Applied when the world is loaded: leave to the title screen and rejoin.
	public int despawnTicks = 6_000;

	/// How often the server re-sends the remaining lifetimes, in ticks. Lower is more accurate right
	/// after a merge and costs more bandwidth. Default 20 = once per second.
	public int updateIntervalTicks = 20;

	/// How far around each player the server looks for expiring items, in blocks.
	///
	/// Default 32. Items further away than this never blink.
	public int scanRadiusBlocks = 32;

	/// Hard cap on how many items one player is told about per update.
	///
	/// Default 256. A pile bigger than this blinks only for its first entries, which keeps the cost
	/// of huge item farms bounded.
	public int maxTrackedItems = 256;

	/// Items that never blink, by id. A trailing wildcard covers a whole namespace: `create:*`.
	public List<String> deniedItemIds = new ArrayList<>();

	/// Items that never blink, by item tag. Leave it empty unless you need it: an empty list skips
	/// the tag lookup entirely.
	public List<String> deniedItemTags = new ArrayList<>();

	/// How [#filteredDimensionIds] is applied: ignore it, blink only in those dimensions, or
	/// blink everywhere except in those dimensions.
	public String dimensionFilterMode = DimensionFilterMode.DISABLED.getId();

	/// The dimensions [#dimensionFilterMode] applies to, by dimension id. Example: `[ "minecraft:overworld" ]`.
	public List<String> filteredDimensionIds = new ArrayList<>();

	/**
	 * Every call builds a fresh instance, so callers may mutate the result without touching anyone
	 * else's defaults.
	 */
	public static FadingLootConfig createAndGetDefaultConfig() {
		return new FadingLootConfig();
	}

	/**
	 * Copies every field; the three lists get new ArrayLists so a copy's list edits never reach
	 * the source. Add any new field here too or snapshots silently drop it.
	 */
	public FadingLootConfig createAndGetCopy() {
		final FadingLootConfig copy = new FadingLootConfig();
		copy.enabled = this.enabled;
		copy.blinkLeadTicks = this.blinkLeadTicks;
		copy.blinkIntervalMaxTicks = this.blinkIntervalMaxTicks;
		copy.blinkIntervalMinTicks = this.blinkIntervalMinTicks;
		copy.blinkHiddenTicks = this.blinkHiddenTicks;
		copy.blinkHiddenPercent = this.blinkHiddenPercent;
		copy.despawnTicks = this.despawnTicks;
		copy.updateIntervalTicks = this.updateIntervalTicks;
		copy.scanRadiusBlocks = this.scanRadiusBlocks;
		copy.maxTrackedItems = this.maxTrackedItems;
		copy.deniedItemIds = new ArrayList<>(this.deniedItemIds);
		copy.deniedItemTags = new ArrayList<>(this.deniedItemTags);
		copy.dimensionFilterMode = this.dimensionFilterMode;
		copy.filteredDimensionIds = new ArrayList<>(this.filteredDimensionIds);
		return copy;
	}

	/// The typed filter mode.
	public DimensionFilterMode getDimensionFilterMode() {
		// Parsed on every call from the stored string, so an unknown value in the field still
		// reads as DISABLED.
		return DimensionFilterMode.getByIdOrDisabled(this.dimensionFilterMode);
	}

	/// Pulls every field into the range documented on it, instead of rejecting the file.
	public void clampToValidValues() {
		// Ranges here must match the "Range a..b" text written by FadingLootConfigDocument, which
		// tells users these limits.
		this.blinkLeadTicks = FadingLootConfigLimits.clampToRange(this.blinkLeadTicks, 20, 12_000);
		this.blinkIntervalMaxTicks = FadingLootConfigLimits.clampToRange(
				this.blinkIntervalMaxTicks, 2, 200);
		this.blinkIntervalMinTicks = FadingLootConfigLimits.clampToRange(
				this.blinkIntervalMinTicks, 2, 200);
		/// A config where the slow end blinks faster than the fast end would animate backwards.
		/// Keep them ordered.
		this.blinkIntervalMinTicks = Math.min(this.blinkIntervalMinTicks, this.blinkIntervalMaxTicks);
		// Only the 1..100 range is enforced here; the "one tick below the cycle" limit is not
		// applied in this class.
		this.blinkHiddenTicks = FadingLootConfigLimits.clampToRange(this.blinkHiddenTicks, 1, 100);
		this.blinkHiddenPercent = FadingLootConfigLimits.clampToRange(
				this.blinkHiddenPercent, 5, 95);
		this.despawnTicks = FadingLootConfigLimits.clampToRange(this.despawnTicks, 200, 1_728_000);
		this.updateIntervalTicks = FadingLootConfigLimits.clampToRange(this.updateIntervalTicks, 1, 200);
		this.scanRadiusBlocks = FadingLootConfigLimits.clampToRange(this.scanRadiusBlocks, 8, 128);
		this.maxTrackedItems = FadingLootConfigLimits.clampToRange(this.maxTrackedItems, 16, 4_096);
		// Lists are rebuilt after clamping, so a null list from a JSON file missing that key is
		// handed to createAndGetCleanedList rather than used directly.
		this.deniedItemIds = FadingLootConfigLimits.createAndGetCleanedList(this.deniedItemIds);
		this.deniedItemTags = FadingLootConfigLimits.createAndGetCleanedList(this.deniedItemTags);
		this.filteredDimensionIds = FadingLootConfigLimits.createAndGetCleanedList(this.filteredDimensionIds);
		// Round-trips through the enum so the saved string is always one of the three canonical
		// ids, e.g. "DENY" becomes "deny".
		this.dimensionFilterMode = DimensionFilterMode
				.getByIdOrDisabled(this.dimensionFilterMode)
				.getId();
	}

}
