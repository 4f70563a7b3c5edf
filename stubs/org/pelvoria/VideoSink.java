// Stand-in for the renamed WebRTC library: a consumer of video frames.
package org.pelvoria;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
