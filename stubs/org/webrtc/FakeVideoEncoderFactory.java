// Stand-in for the WebRTC library: an encoder factory that offers the decoder factory's codecs and encodes nothing.
package org.webrtc;

public class FakeVideoEncoderFactory implements VideoEncoderFactory {
    private final VideoDecoderFactory decoderFactory;

    public FakeVideoEncoderFactory(VideoDecoderFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return decoderFactory == null ? new VideoCodecInfo[0] : decoderFactory.getSupportedCodecs();
    }
}
