// Stand-in for the cloud-game SDK's video view that reports frame performance to a listener.
package com.tencent.gamematrix.xfcg.rtc.video;

import android.content.Context;
import android.util.AttributeSet;

public class XfSurfaceViewRenderer extends FilterSurfaceViewRenderer {
    private VideoFramePerformance.Listener listener;
    private int streamType;

    public XfSurfaceViewRenderer(Context context) {
        super(context);
    }

    public XfSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFramePerformanceListener(VideoFramePerformance.Listener listener) {
        this.listener = listener;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
