/*
 * Gives the parent image view a radius of half its width the first time it gets a positive width,
 * and on each draw calls the parent's clipToRoundRect with that radius before normal drawing.
 */
package com.tencent.start.base.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import kotlin.jvm.JvmOverloads

class CircularImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : RoundCornerImage(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        // With no radii or no positive radius, the clip step is skipped and drawing falls straight
        // through.
        if (drawRadii == null || viewRadius <= 0) {
            super.onDraw(canvas)
            return
        }
        clipToRoundRect(canvas, viewRadius, drawRadii)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && viewRadius <= 0){
            viewRadius = w / 2f
            setRoundStyle(4369, true)
        }
    }
}
