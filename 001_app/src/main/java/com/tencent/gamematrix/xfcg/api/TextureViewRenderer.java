/*
 * Sizes a TextureView so video frames keep their aspect ratio inside the bounds the parent offers.
 * A frame-size callback stores the video size while full-screen mode is on and asks for a layout
 * on the UI thread. The next measure pass then fits the frame into the spec size. When fullScreen
 * is off, measuring and layout use the stock TextureView behaviour.
 */
package com.tencent.gamematrix.xfcg.api;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

public class TextureViewRenderer extends TextureView {

    /**
     * Zero means no frame size is known yet, which sends onMeasure to the default measurement.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Reused output of the last fit; the starting value is overwritten before each use.
     */
    private Point actualSize = new Point(1920, 1080);
    private boolean fullScreen = true;

    public TextureViewRenderer(Context c) {
        super(c);
    }

    public TextureViewRenderer(Context c, AttributeSet attrs) {
        super(c,attrs);
    }

    /**
     * requestLayout must run on the UI thread, so calls from other threads are queued with post,
     * while main-thread calls run at once.
     */
    private void postOrRun(Runnable r) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            post(r);
        }
    }

    /**
     * Outside full-screen mode the new size is dropped and the last full-screen size is kept, but
     * a layout is still requested.
     */
    public void onFrameResolutionChanged(final int width, final int height, int rotation) {
        if (fullScreen) {
            videoWidth = width;
            videoHeight = height;

            CGLog.i("TextureViewRenderer onFrameResolutionChanged, width=" + width + ", height=" + height);

            postOrRun(TextureViewRenderer.this::requestLayout);
        } else {
            postOrRun(TextureViewRenderer.this::requestLayout);
        }
    }

    // In full screen mode the default layout pass is skipped.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (fullScreen) {
            CGLog.i("will not call onLayout(" + "changed=" + changed + ", left=" + left
                    + ", top=" + top + ", right=" + right + ", bottom=" + bottom);

        } else {
            CGLog.i("onLayout(" + "changed=" + changed + ", left=" + left
                    + ", top=" + top + ", right=" + right + ", bottom=" + bottom);
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    // Fits the view into the layout bounds, keeping the video's aspect ratio.
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (videoWidth != 0 && videoHeight != 0 && fullScreen) {
            int width = MeasureSpec.getSize(widthSpec);
            int height = MeasureSpec.getSize(heightSpec);

            CGLog.i("onMeasure layoutWidth="+width
                    +", layoutHeight="+height
                    + ", videoWidth="+videoWidth
                    + ", videoHeight="+videoHeight);

            // For a landscape layout the video ratio is long side over short side; for a portrait
            // or square one it is short over long. The frame is thus turned to match the layout.
            // Example: 2400x1080 bounds (2.22) with 1920x1080 video (1.78) are wider than the
            // video, giving 1920x1080. 1080x2400 bounds (0.45) with 1080x1920 video (0.5625) give
            // 1080x1920.
            float layout_proportion = (float)width/(float)height;
            float videoProportion = 0;

            if (width>height){
                if(videoWidth>videoHeight){
                    videoProportion = (float)videoWidth/(float)videoHeight;
                    if(layout_proportion>videoProportion){
                        actualSize.x = (int)(height*videoProportion);
                        actualSize.y = height;
                    }else {
                        actualSize.x = width;
                        actualSize.y = (int)(width/videoProportion);
                    }
                }else {
                    videoProportion = (float)videoHeight/(float)videoWidth;
                    if(layout_proportion>videoProportion){
                        actualSize.x = (int)(height*videoProportion);
                        actualSize.y = height;
                    }else {
                        actualSize.x = width;
                        actualSize.y = (int)(width/videoProportion);
                    }
                }
            }else {
                if(videoHeight>videoWidth){
                    videoProportion = (float)videoWidth/(float)videoHeight;
                    if(layout_proportion>videoProportion){
                        actualSize.x = (int)(height*videoProportion);
                        actualSize.y = height;
                    }else {
                        actualSize.x = width;
                        actualSize.y = (int)(width/videoProportion);
                    }
                }else {
                    videoProportion = (float)videoHeight/(float)videoWidth;
                    if(layout_proportion>videoProportion){
                        actualSize.x = (int)(height*videoProportion);
                        actualSize.y = height;
                    }else {
                        actualSize.x = width;
                        actualSize.y = (int)(width/videoProportion);
                    }
                }
            }

            CGLog.i("onMeasure actualSize.x="+actualSize.x
                    +", actualSize.y="+actualSize.y);

            // Either branch keeps one side equal to the spec size and the other no larger, so the
            // result never exceeds the offered bounds; casts truncate to whole pixels.
            setMeasuredDimension(actualSize.x, actualSize.y);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    /**
     * Only stores the flag; measuring and layout switch modes at the next layout request, such as
     * one from a frame-size change.
     */
    public void setFullScreen(boolean yes) {
        fullScreen = yes;
        CGLog.i("TextureViewRenderer setFullScreen=" + yes);
    }
}
