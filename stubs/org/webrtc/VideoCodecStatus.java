// Stand-in for the WebRTC library: a codec's result codes.
package org.webrtc;

public enum VideoCodecStatus {
    NO_OUTPUT(1), OK(0), ERROR(-1), ERR_PARAMETER(-4),
    ERR_SIZE(-5), TIMEOUT(-6), UNINITIALIZED(-7), FALLBACK_SOFTWARE(-13),
    CREATE_DECODER_FAILED(-100), DO_DECODE_ERROR(-101), SURFACE_NULL_OR_VALID(-102),
    SURFACE_TEXTURE_HELPER_NULL_EXCEPTION(-103);

    private final int number;

    VideoCodecStatus(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
