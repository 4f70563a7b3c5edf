// Stand-in for the WebRTC library: renderer scaling and the renderer's events.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);

        default void onJankDetect(int jankCount, long maxJankTimestamp, long maxJankDuration, long totalJankDuration) {
        }
    }
}
