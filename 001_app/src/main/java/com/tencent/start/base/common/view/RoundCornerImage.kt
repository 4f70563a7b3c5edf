/*
 * Image view that clips its drawing to a rounded rectangle inside its padding. Attributes supply a
 * radius and a bit mask of corners. setRoundStyle turns the mask into the eight-value radii array,
 * and setRoundRadius reruns it so a new radius reaches the array. onDraw clips with that array
 * before the image is drawn.
 */
package com.tencent.start.base.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import res.R

@Suppress("MagicNumber")
open class RoundCornerImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    // 抗锯齿
    private var drawFilter = PaintFlagsDrawFilter(
        0,
        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG,
    )

    var viewRadius: Float = 0f
    private var clipPath = Path()
    private var bounds: RectF = RectF()
    private var roundStyle = ALL_CORNERS
    var drawRadii: FloatArray? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImage, defStyleAttr, 0)
        val radius = attributes.getDimension(R.styleable.radius, 0F)
        val cornerFlag = attributes.getInt(R.styleable.roundStyle, ALL_CORNERS)
        attributes.recycle()
        // drawRadii picks up viewRadius only inside setRoundStyle, which setRoundRadius also
        // calls.
        setRoundRadius(radius, false)
        setRoundStyle(cornerFlag, true)
    }

    @Suppress("NestedBlockDepth")
    open fun clipToRoundRect(canvas: Canvas?, radius: Float, radii: FloatArray?) {
        with(clipPath) {
            reset()
            bounds.apply {
                left = paddingLeft.toFloat()
                top = paddingTop.toFloat()
                right = measuredWidth.toFloat() - paddingEnd
                bottom = measuredHeight.toFloat() - paddingBottom
            }
            // Adds anti-alias and bitmap-filter flags to the paints used on this canvas.
            canvas?.drawFilter = drawFilter
            // With a null array, one radius is used for all four corners.
            if (radii == null) {
                addRoundRect(bounds, radius, radius, Path.Direction.CCW)
            } else {
                addRoundRect(bounds, radii, Path.Direction.CCW)
            }
        }
        canvas?.clipPath(clipPath)
    }

    /**
     * True only when every bit of corner is set in roundStyle.
     */
    fun hasCorner(corner: Int) = roundStyle and corner == corner

    fun setRoundRadius(radius: Float, invalidate: Boolean = false) {
        viewRadius = radius
        setRoundStyle(roundStyle, invalidate)
    }

    fun setRoundStyle(flag: Int, invalidate: Boolean = false) {
        roundStyle = flag
        // Path.addRoundRect reads x/y pairs in top-left, top-right, bottom-right, bottom-left
        // order, matching CORNER_FLAGS; TOP_LEFT or TOP_RIGHT with radius 8 yields
        // [8,8,8,8,0,0,0,0].
        drawRadii = FloatArray(8)
        for (index in 0..3) {
            if (hasCorner(CORNER_FLAGS[index])) {
                drawRadii!![2 * index + 1] = viewRadius
                drawRadii!![2 * index] = viewRadius
            }
        }
        if (invalidate) invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping comes first, so what super draws is cut to the rounded shape.
        clipToRoundRect(canvas, viewRadius, drawRadii)
        super.onDraw(canvas)
    }

    companion object {
        const val TOP_LEFT = 1
        const val TOP_RIGHT = 16
        const val BOTTOM_LEFT = 4096
        const val BOTTOM_RIGHT = 256
        /**
         * Equals TOP_LEFT + TOP_RIGHT + BOTTOM_RIGHT + BOTTOM_LEFT, so every corner is rounded.
         */
        const val ALL_CORNERS = 4369

        @JvmField
        val CORNER_FLAGS = intArrayOf(TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT)
    }
}
