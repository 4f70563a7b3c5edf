// Stand-in for the WebRTC library: the remote video track. The stream carries no video: a sink that is a renderer is told of the stream's first frame and its size.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    private final int width;
    private final int height;

    public VideoTrack(String id, int width, int height) {
        super(id, VIDEO_TRACK_KIND);
        this.width = width;
        this.height = height;
    }

    public void addSink(VideoSink sink) {
        if (sink instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) sink).onStreamStarted(width, height);
        }
    }
}
