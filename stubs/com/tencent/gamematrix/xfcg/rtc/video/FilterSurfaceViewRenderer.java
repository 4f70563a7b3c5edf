// Stand-in for the cloud-game SDK's video view with the super-resolution filters' switches (no frame is filtered, so they change nothing).
package com.tencent.gamematrix.xfcg.rtc.video;

import android.content.Context;

import com.tencent.gamematrix.gmvideofilter.VideoFilter;

import org.webrtc.SurfaceViewRenderer;

public class FilterSurfaceViewRenderer extends SurfaceViewRenderer {
    public FilterSurfaceViewRenderer(Context context) {
        super(context);
    }

    public void enableTegSR(boolean isHardwareDecode) {
    }

    public void enableSGSR(boolean isHardwareDecode, VideoFilter.Callback callback) {
    }
}
