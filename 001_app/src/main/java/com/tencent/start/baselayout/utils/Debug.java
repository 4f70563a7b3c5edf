package com.tencent.start.baselayout.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Debug dumps of the virtual layout's views to the log.
 */
public final class Debug {

    private Debug() {
    }

    public static void dumpLayoutParams(View view, String title) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        StringBuilder builder = new StringBuilder().append(ViewUtil.getResourceEntryName(view));
        if (params != null) {
            builder.append(" width=").append(params.width).append(" height=").append(params.height);
        }
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) params;
            builder.append(" horizontalBias=").append(lp.horizontalBias)
                   .append(" verticalBias=").append(lp.verticalBias)
                   .append(" dimensionRatio=").append(lp.dimensionRatio)
                   .append(" heightPercent=").append(lp.matchConstraintPercentHeight);
        }
        StartLog.d(title, builder.toString());
    }
}
