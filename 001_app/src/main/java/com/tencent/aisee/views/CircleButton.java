package com.tencent.aisee.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

/**
 * A colour swatch of the drawing screen: a circle in the colour of its background, ringed while it
 * is the chosen one.
 */
public class CircleButton extends CircleView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            setColor(((ColorDrawable) getBackground()).getColor());
            setBackground(null);
        }
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(0xFF8E8E93);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (checked) {
            canvas.drawCircle(centerX, centerY, outerRadius - ringPaint.getStrokeWidth() / 2, ringPaint);
        }
    }
}
