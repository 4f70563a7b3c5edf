// Stand-in for the WebRTC library: a frame's SEI (timing) record that a decoder fills and flushes.
package org.webrtc;

interface SeiBuffer {
    void wrap(byte[] sei);

    void setDecodeElapsedTime(short decodeTimeMs);

    void flush();

    byte[] array();
}
