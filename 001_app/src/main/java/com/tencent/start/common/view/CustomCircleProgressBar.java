/*
 * Draws a circular progress ring: a grey full circle is the track, and a blue arc starts at the
 * top and sweeps clockwise by progress/totalProgress of 360 degrees. Progress arrives through
 * setProgress or the ProgressCallBack hook updateVideoProgress, is clamped, and schedules a redraw
 * with postInvalidate. The ring's size comes from the view's measured width, and the measured
 * height only centres it vertically.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.qq.e.comm.pi.ProgressCallBack;
import com.tencent.start.baselayout.utils.ViewUtil;

public class CustomCircleProgressBar extends View implements ProgressCallBack {

    public Paint progressPaint, circlePaint;
    /**
     * Field initialisers run after super(context) returns, so getContext() is already set here.
     * The 4dp width is used for both strokes and also as the inset of the ring from the view's
     * edges.
     */
    public final int circleStrokeWidth = ViewUtil.dp2px(getContext().getApplicationContext(), 4.0f);
    public int progress;
    public RectF progressArc;
    public int totalProgress = 100;//总进度值，默认100，可以根据业务设置。setTotalProgress进行设置。

    public CustomCircleProgressBar(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private void init() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#C3C4C5"));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(circleStrokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.BLUE);
        progressPaint.setStrokeWidth(circleStrokeWidth);

        progressArc = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is taken from the width alone, so in a non-square view the ring fits the
        // width. Example: width 100px with a 12px stroke gives an outer radius of 50 and an inner
        // radius of 38.
        float radiusOutsideStroke = getMeasuredWidth() / 2.0f;
        float radiusInsideStroke = radiusOutsideStroke - circleStrokeWidth;

        // draw background circle
        canvas.drawCircle(
                radiusOutsideStroke, getMeasuredHeight() / 2.0f,
                radiusInsideStroke, circlePaint);

        // draw progress arc
        if (progress > 0) {
            // With this rect the arc's half-width is width/2 - stroke, which equals
            // radiusInsideStroke, so the arc lies exactly on the background circle.
            progressArc.left = circleStrokeWidth;
            progressArc.top = getMeasuredHeight() / 2.0f - radiusInsideStroke;
            progressArc.right = getMeasuredWidth() - circleStrokeWidth;
            progressArc.bottom = getMeasuredHeight() / 2.0f + radiusInsideStroke;

            //进度值：进度(当前进度)/总进度 * 360
            float doneProgress = (float) progress / (float) totalProgress * 360;
            // Example: progress 25 of total 100 gives 90 degrees. A start angle of -90 puts the
            // arc's start at 12 o'clock, and a positive sweep runs clockwise.
            canvas.drawArc(
                    progressArc, -90, doneProgress,
                    false, progressPaint);
        }
    }

    @Override
    public void updateVideoProgress(int progress) {
        setProgress(progress);
    }

    public void setProgress(int progress) {
        // Progress is clamped into 0..totalProgress; at 0 onDraw skips the arc entirely.
        if (progress <= 0) {
            this.progress = 0;
        } else {
            this.progress = Math.min(progress, totalProgress);
        }
        // postInvalidate only queues a redraw, so it can be called from any thread.
        postInvalidate();
    }

    /**
     * 设置总进度值。
     */
    public void setTotalProgress(int totalProgress) {
        // A new total takes effect on the next draw. The stored progress is not re-clamped until
        // setProgress is called again.
        this.totalProgress = totalProgress;
    }
}
