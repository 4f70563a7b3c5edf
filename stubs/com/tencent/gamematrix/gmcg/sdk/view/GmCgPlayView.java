// Stand-in for the cloud-game SDK's play view (the surface an arm game's stream is drawn on): a plain frame, no video.
package com.tencent.gamematrix.gmcg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GmCgPlayView extends FrameLayout {
    public GmCgPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
