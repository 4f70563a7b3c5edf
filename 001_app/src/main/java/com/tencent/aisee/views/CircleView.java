/*
 * Custom view that draws a filled circle centred in its bounds, with a diameter equal to the
 * shorter side. A size change recomputes the geometry, and setColor repaints the circle.
 */
package com.tencent.aisee.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView
    extends View
{
    public int centerX;
    public int centerY;
    public Paint circlePaint;
    public int defaultColor = -65536;
    public int outerRadius;

    public CircleView(Context paramContext)
    {
        super(paramContext);
        init(paramContext, null);
    }

    public CircleView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        init(paramContext, paramAttributeSet);
    }

    private void init(Context paramContext, AttributeSet paramAttributeSet)
    {
        // The paint must exist before setColor runs, because setColor writes into it and
        // invalidates the view so the first frame uses that color.
        circlePaint = new Paint(1);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(8.0F);
        setColor(defaultColor);
    }

    public void draw(Canvas paramCanvas)
    {
        super.draw(paramCanvas);
        paramCanvas.drawCircle(centerX, centerY, outerRadius, circlePaint);
    }

    public void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        // Example: a 200 x 100 view gives a centre of (100, 50) and a radius of 50, so the circle
        // touches the top and bottom edges.
        centerX = (paramInt1 / 2);
        centerY = (paramInt2 / 2);
        outerRadius = (Math.min(paramInt1, paramInt2) / 2);
    }

    public void setColor(int paramInt)
    {
        defaultColor = paramInt;
        circlePaint.setColor(paramInt);
        invalidate();
    }
}
