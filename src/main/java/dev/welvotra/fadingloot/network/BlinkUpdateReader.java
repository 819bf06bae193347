/*
 * Source of the two primitive reads the codec needs: a byte and a variable-length int.
 */
package dev.welvotra.fadingloot.network;

public interface BlinkUpdateReader {

    int readByteValue();

    int readVarIntValue();
}
