// Stand-in for the WebRTC library: a video decoder and the callbacks it reports to.
package org.webrtc;

public interface VideoDecoder {
    class Settings {
        public final int numberOfCores;
        public final int width;
        public final int height;

        public Settings(int numberOfCores, int width, int height) {
            this.numberOfCores = numberOfCores;
            this.width = width;
            this.height = height;
        }
    }

    class DecodeInfo {
        public final boolean isMissingFrames;
        public final long renderTimeMs;

        public DecodeInfo(boolean isMissingFrames, long renderTimeMs) {
            this.isMissingFrames = isMissingFrames;
            this.renderTimeMs = renderTimeMs;
        }
    }

    interface Callback {
        void onDecodedFrame(VideoFrame frame, Integer decodeTimeMs, Integer qp);
    }

    /** What a decoder reports to its owner beside the frames. */
    interface DecodeCallback<T> {
        default void onPerformance(T performance) {
        }

        default void onDecodeErrCodeReported(boolean isCustomizeDecoder, int errorCode, int subCode, String extraInfo) {
        }

        default void onDecoderCreated(String decoderName) {
        }

        default void onFirstFrameDecoded() {
        }

        default void onOrientationChanged(int newOrientation) {
        }

        default void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        }

        default void onJankDetect(int jankCount, long maxJankTimestamp, long maxJankDuration, long totalJankDuration) {
        }
    }

    VideoCodecStatus initDecode(Settings settings, Callback callback);

    VideoCodecStatus release();

    VideoCodecStatus decode(EncodedImage frame, DecodeInfo info);

    default boolean getPrefersLateDecoding() {
        return true;
    }

    default String getImplementationName() {
        return getClass().getSimpleName();
    }
}
