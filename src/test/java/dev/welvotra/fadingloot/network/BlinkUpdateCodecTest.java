/*
 * Round-trips blink updates through the buffer codec and checks what the decoder rejects and what
 * the collector keeps.
 */
package dev.welvotra.fadingloot.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.welvotra.fadingloot.blink.BlinkSettings;
import dev.welvotra.fadingloot.wire.BlinkBufReader;
import dev.welvotra.fadingloot.wire.BlinkBufWriter;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

class BlinkUpdateCodecTest {

    /**
     * A lead of 1,200 and the entity id 70,000 used below don't fit in a single byte, so the round
     * trip covers wider values.
     */
    private static final BlinkSettings SETTINGS = BlinkSettings.createAndGetClamped(1_200, 20, 3, 2, 50);

    private static BlinkUpdate decode(final FriendlyByteBuf buffer) {
        // A rejected packet decodes to null rather than throwing.
        return BlinkUpdateCodec.createAndGetDecodedUpdate(new BlinkBufReader(buffer));
    }

    private static FriendlyByteBuf createAndGetBuffer(final int... bytes) {
        final FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        for (final int value : bytes) {
            buffer.writeByte(value);
        }
        return buffer;
    }

    @Test
    void updateRoundTripsThroughTheBuffer() {
        final BlinkUpdateCollector collector = new BlinkUpdateCollector(SETTINGS, 2);
        collector.addEntry(5, 300);
        collector.addEntry(70_000, 1);
        final FriendlyByteBuf buffer = createAndGetBuffer();
        BlinkUpdateCodec.write(collector.createAndGetUpdate(), new BlinkBufWriter(buffer));

        // Entries keep the order they were added in: index 1 is the second entry.
        final BlinkUpdate decoded = decode(buffer);
        assertEquals(1_200, decoded.getSettings().getLeadTicks());
        assertEquals(20, decoded.getSettings().getIntervalMaxTicks());
        assertEquals(3, decoded.getSettings().getIntervalMinTicks());
        assertEquals(2, decoded.getSettings().getHiddenTicks());
        assertEquals(50, decoded.getSettings().getHiddenPercent());
        assertEquals(2, decoded.getSize());
        assertEquals(70_000, decoded.getEntityId(1));
        assertEquals(300, decoded.getRemainingTicks(0));
    }

    @Test
    void wrongVersionOrOversizedCountDecodesToNull() {
        // The same bytes as the loader test's old-version packet.
        assertNull(decode(createAndGetBuffer(1, 20, 20, 3, 2, 50, 0)));
        // 8193 entries, one more than a packet may carry.
        assertNull(decode(createAndGetBuffer(2, 20, 20, 3, 2, 50, 0x81, 0x40)));
    }

    @Test
    void collectorStopsAtItsCapAndCountsOverdueItemsAsZero() {
        final BlinkUpdateCollector collector = new BlinkUpdateCollector(SETTINGS, 2);
        // The overdue count of -5 is stored as 0, and the third entry is dropped without an error
        // once the cap of 2 is reached.
        collector.addEntry(1, -5);
        collector.addEntry(2, 10);
        collector.addEntry(3, 10);
        assertFalse(collector.hasRoom());
        final BlinkUpdate update = collector.createAndGetUpdate();
        assertEquals(2, update.getSize());
        assertEquals(0, update.getRemainingTicks(0));
    }
}
