// Stand-in for the renamed WebRTC library: a frame's SEI (timing) record that a decoder fills and flushes.
package org.pelvoria;

interface SeiBuffer {
    void wrap(byte[] sei);

    void setDecodeElapsedTime(short decodeTimeMs);

    void flush();

    byte[] array();
}
