package dev.welvotra.fadingloot.wire;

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
		return Identifier.fromNamespaceAndPath("fadingloot", "blink");
	}
}
