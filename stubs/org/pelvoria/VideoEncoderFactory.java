// Stand-in for the renamed WebRTC library: makes encoders; the client sends no video.
package org.pelvoria;

public interface VideoEncoderFactory {
    VideoCodecInfo[] getSupportedCodecs();
}
