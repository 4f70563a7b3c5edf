// Stand-in for the cloud-game SDK's video view with the super-resolution filters (switches only: no frame is filtered).
package com.tencent.gamematrix.xfcg.rtc.video;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.gamematrix.gmvideofilter.VideoFilter;

import org.pelvoria.SurfaceViewRenderer;

public class FilterSurfaceViewRenderer extends SurfaceViewRenderer {
    private boolean tegSR;
    private boolean sgsr;

    public FilterSurfaceViewRenderer(Context context) {
        super(context);
    }

    public FilterSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the TEG super resolution on, with the decoder kind it runs behind. */
    public void enableTegSR(boolean isHardwareDecode) {
        tegSR = true;
    }

    /** Turns the SGSR super resolution on; the callback hears of its state. */
    public void enableSGSR(boolean isHardwareDecode, VideoFilter.Callback callback) {
        sgsr = true;
    }
}
