/*
 * Circular progress indicator that draws a grey ring with a blue arc on top. The arc starts at the
 * top and sweeps clockwise in proportion to progress / totalProgress. Progress arrives through
 * setProgress or the updateVideoProgress callback, which both clamp the value and schedule a
 * redraw.
 */
package app.widget3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.qq.e.comm.pi.ProgressCallBack;
import com.tencent.start.baselayout.utils.ViewUtil;

public class CircleProgressView extends View implements ProgressCallBack {

    public Paint bgPaint;
    public Paint progressPaint;
    public RectF arcRect;
    /**
     * Computed during field initialization, which runs after super(context), so getContext() is
     * already set here. The same 4dp width feeds both paints and the inset of the arc.
     */
    public final int strokeWidth = ViewUtil.dp2px(getContext().getApplicationContext(), 4f);
    public int progress;

    public int totalProgress = 100;

    public CircleProgressView(Context context) {
        super(context);
        // Software layer rendering is chosen for this view before the paints are created.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#C3C4C5"));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.BLUE);
        progressPaint.setStrokeWidth(strokeWidth);

        arcRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float radius = width / 2f;
        // The ring is centred at half the height but sized from the width, with its radius shrunk
        // by strokeWidth.
        canvas.drawCircle(radius, height / 2f, radius - strokeWidth, bgPaint);
        if(progress > 0){
            arcRect.left = strokeWidth;
            arcRect.top = strokeWidth;
            arcRect.right = width - strokeWidth;
            arcRect.bottom = width - strokeWidth;

            // -90 degrees starts the arc at twelve o'clock. The float cast stops integer division:
            // progress 25 of 100 sweeps 90 degrees, and progress 50 with totalProgress 200 sweeps
            // 90 degrees as well.
            canvas.drawArc(arcRect, -90, (float) progress / totalProgress * 360, false, progressPaint);
        }
    }

    /**
     * Values of 0 or below become 0 and hide the arc, and values above 100 become 100, whatever
     * totalProgress is. postInvalidate lets callers on any thread request the redraw.
     */
    public void setProgress(int progress){
        if (progress <= 0){
            this.progress = 0;
        } else {
            this.progress = Math.min(progress, 100);
        }
        postInvalidate();
    }

    public void setTotalProgress(int totalProgress){
        this.totalProgress = totalProgress;
    }

    @Override
    public void updateVideoProgress(int process) {
        setProgress(process);
    }
}
