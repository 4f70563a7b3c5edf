// Stand-in for the WebRTC library: the video view. No frame is drawn: when the remote track's stream starts it reports the first frame and the stream's size to its events.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private RendererCommon.RendererEvents events;
    private boolean firstFrame;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setEnableHardwareScaler(boolean enable) {
    }

    void onStreamStarted(int width, int height) {
        RendererCommon.RendererEvents e = events;
        if (e == null || firstFrame) return;
        firstFrame = true;
        e.onFrameResolutionChanged(width, height, 0);
        e.onFirstFrameRendered();
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }

    public void release() {
        events = null;
    }
}
