/*
 * Loading-transition view shown as an image: an ImageView that also implements GmCgLoadingView.
 * Its three constructors pass their arguments straight to the ImageView constructors and add
 * nothing else.
 */
package com.tencent.gamematrix.gmcg.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片形式过场动画加载
 */
@SuppressLint("AppCompatCustomView")
public class GmImageCgLoadingView extends ImageView implements GmCgLoadingView {

    public GmImageCgLoadingView(Context context) {
        super(context);
    }

    public GmImageCgLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GmImageCgLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
