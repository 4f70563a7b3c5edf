// Stand-in for the WebRTC library: the decoder the stand-in factories make. The stream carries no video: it reports its creation and, on the stream's first (empty) key frame, the first decoded frame.
package org.webrtc;

class StandInDecoder implements VideoDecoder {
    private final String name;
    private final VideoDecoder.DecodeCallback<?> decodeCallback;
    private boolean first = true;

    StandInDecoder(String name, VideoDecoder.DecodeCallback<?> decodeCallback) {
        this.name = name;
        this.decodeCallback = decodeCallback;
    }

    @Override
    public VideoCodecStatus initDecode(Settings settings, Callback callback) {
        if (decodeCallback != null) decodeCallback.onDecoderCreated(name);
        return VideoCodecStatus.OK;
    }

    @Override
    public VideoCodecStatus release() {
        return VideoCodecStatus.OK;
    }

    @Override
    public VideoCodecStatus decode(EncodedImage frame, DecodeInfo info) {
        if (first && frame.frameType == EncodedImage.FrameType.VideoFrameKey) {
            first = false;
            if (decodeCallback != null) decodeCallback.onFirstFrameDecoded();
        }
        return VideoCodecStatus.OK;
    }

    @Override
    public String getImplementationName() {
        return name;
    }
}
