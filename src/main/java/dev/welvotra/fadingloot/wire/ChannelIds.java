package dev.welvotra.fadingloot.wire;

import dev.welvotra.fadingloot.FadingLootCommon;

import lombok.experimental.UtilityClass;

import net.minecraft.resources.Identifier;

@UtilityClass
public final class ChannelIds {
	/**
	 * Creates and gets a blink channel ID.
	 * @return A blink channel ID.
	 */
	public static Identifier createAndGetBlinkChannelId() {
		// Both sides must build this same identifier, or packets on the blink channel are not
		// matched.
		return Identifier.fromNamespaceAndPath(FadingLootCommon.MOD_ID, FadingLootCommon.BLINK_CHANNEL_PATH);
	}
}
