/*
 * Sink for the codec's two primitive writes: a byte and a variable-length int.
 */
package dev.welvotra.fadingloot.network;

public interface BlinkUpdateWriter {

    void writeByteValue(int value);

    void writeVarIntValue(int value);
}
