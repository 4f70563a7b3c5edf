/*
 * Loading-transition view played as video: a VideoView implementing GmCgLoadingView whose three
 * constructors only forward to VideoView.
 */
package com.tencent.gamematrix.gmcg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频形式过场动画加载
 */
public class GmVideoCgLoadingView extends VideoView implements GmCgLoadingView {

    public GmVideoCgLoadingView(Context context) {
        super(context);
    }

    public GmVideoCgLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GmVideoCgLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
