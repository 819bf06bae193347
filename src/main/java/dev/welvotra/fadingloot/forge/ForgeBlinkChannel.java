/*
 * Carries blink updates from the server tracker to the client runtime over one play-to-client
 * channel. registerChannel does two things: it registers the message codec and handler, and it
 * hands the tracker a sender that targets a single player through CHANNEL.
 */
package dev.welvotra.fadingloot.forge;

import dev.welvotra.fadingloot.client.FadingLootClientRuntime;
import dev.welvotra.fadingloot.server.FadingLootServerTracker;
import dev.welvotra.fadingloot.wire.ChannelIds;

import lombok.experimental.UtilityClass;

import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

@UtilityClass
public class ForgeBlinkChannel {

    static final int PROTOCOL_VERSION = 1;

    /**
     * Marked optional, so the connection is not refused when the other side lacks this channel.
     */
    static final SimpleChannel CHANNEL = ChannelBuilder
            .named(ChannelIds.createAndGetBlinkChannelId())
            .networkProtocolVersion(PROTOCOL_VERSION)
            .optional()
            .simpleChannel();

    public static void registerChannel() {
        CHANNEL
                .messageBuilder(ForgeBlinkMessage.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ForgeBlinkMessage::writeTo)
                .decoder(ForgeBlinkMessage::createAndGetDecoded)
                .consumerMainThread(ForgeBlinkChannel::acceptOnClient)
                .add();

        // The tracker supplies each player and update, and this lambda wraps the update in a
        // message addressed to that player alone.
        FadingLootServerTracker.installSender(
                (player, update) -> CHANNEL.send(
                        new ForgeBlinkMessage(update),
                        PacketDistributor.PLAYER.with(player)));
    }

    /**
     * Runs on the main thread, as set by consumerMainThread, so the client runtime is updated from
     * the game thread.
     */
    private static void acceptOnClient(ForgeBlinkMessage message, CustomPayloadEvent.Context context) {
        if (message.getUpdate() != null) {
            FadingLootClientRuntime.acceptUpdate(message.getUpdate());
        }
        // Marked handled even when the update was null and therefore skipped.
        context.setPacketHandled(true);
    }
}
