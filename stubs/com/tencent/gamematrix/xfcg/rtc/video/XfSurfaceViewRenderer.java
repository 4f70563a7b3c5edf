// Stand-in for the cloud-game SDK's video view that would report frame performance to a listener (no frame is drawn, so none is reported).
package com.tencent.gamematrix.xfcg.rtc.video;

import android.content.Context;

public class XfSurfaceViewRenderer extends FilterSurfaceViewRenderer {
    public XfSurfaceViewRenderer(Context context) {
        super(context);
    }

    public void setFramePerformanceListener(VideoFramePerformance.Listener listener) {
    }

    public void setStreamType(int streamType) {
    }
}
