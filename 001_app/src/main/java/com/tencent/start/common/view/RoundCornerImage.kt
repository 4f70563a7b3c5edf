/*
 * Image view that clips its drawing to a rounded rectangle inside its padding, with each of the
 * four corners either rounded or square. The constructor reads a corner radius and a corner bit
 * mask from XML attributes. setRoundStyle then turns the mask into the eight-value radii array
 * that onDraw hands to Path.addRoundRect before clipping the canvas and letting the image view
 * draw. The radius has to be set before setRoundStyle runs, because the radii array copies its
 * value at that moment.
 */
package com.tencent.start.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.start.common.R

/**
 * ImageView显示圆角图片
 */
class RoundCornerImage : AppCompatImageView {

    private var path: Path = Path()
    private var cornerRect: RectF = RectF()
    private var radius: Float = 0f
    /**
     * Per-corner x/y radii in clockwise order from the top-left, the layout Path.addRoundRect
     * expects; it stays null until setRoundStyle builds it.
     */
    private var drawRadii: FloatArray? = null
    private var roundStyle: Int = CORNER_ALL //不同角的风格（圆角或者直角）
    private var paintFilter: PaintFlagsDrawFilter = PaintFlagsDrawFilter(
        0,
        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )

    /**
     * 各个角的风格，1 为左上，2 为右上，3 为右下，4 为左下
     */
    companion object {
        // Bit masks with one hex digit per corner, combined with or; CORNER_ALL has all four
        // corner bits set.
        const val CORNER_ALL = 0x1111
        const val CORNER_TOP_LEFT = 0x0001
        const val CORNER_TOP_RIGHT = 0x0010
        const val CORNER_BOTTOM_LEFT = 0x1000
        const val CORNER_BOTTOM_RIGHT = 0x0100
        val STYLE_CORNERS = intArrayOf(
            CORNER_TOP_LEFT, //顺时针，从左上
            CORNER_TOP_RIGHT,
            CORNER_BOTTOM_RIGHT,
            CORNER_BOTTOM_LEFT
        )
    }

    private fun isCornerRounded(corner: Int): Boolean {
        // True only when every bit of corner is set in roundStyle.
        return roundStyle and corner == corner
    }

    /**
     * 设置圆角风格
     * @param roundStyle 样式，例如要上左上角和右上角为圆角：log.setRoundStyle(RoundCornerImage.CORNER_TOP_LEFT or RoundCornerImage.CORNER_TOP_RIGHT);
     */
    fun setRoundStyle(roundStyle: Int, forceInvalidate: Boolean = false) {
        this.roundStyle = roundStyle

        // With radius 10 and CORNER_TOP_LEFT or CORNER_TOP_RIGHT (0x0011), the array becomes
        // [10,10,10,10,0,0,0,0], so only the top edge is rounded.
        drawRadii = FloatArray(8) //顺时针，从左上
        for (idx in STYLE_CORNERS.indices) {
            if (isCornerRounded(STYLE_CORNERS[idx])) {
                drawRadii!![idx * 2 + 1] = radius
                drawRadii!![idx * 2] = radius
            }
        }

        if (forceInvalidate) invalidate()
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.RoundCornerImage,
            defStyleAttr,
            0
        )

        radius = a.getDimension(R.styleable.RoundCornerImage_corner_radius, 0f)
        val roundStyle = a.getInt(R.styleable.RoundCornerImage_rounded_style, CORNER_ALL)

        a.recycle()

        // Runs after radius is read, so the radii array gets the XML radius rather than 0.
        setRoundStyle(roundStyle, true)
    }

    override fun onDraw(canvas: Canvas?) {
        path.reset()
        cornerRect.left = paddingLeft.toFloat()
        cornerRect.top = paddingTop.toFloat()
        cornerRect.right = measuredWidth - paddingEnd.toFloat()
        cornerRect.bottom = measuredHeight - paddingBottom.toFloat()

        // Anti-aliasing and bitmap filtering smooth the curved edges left by the clip.
        canvas?.drawFilter = paintFilter
        if (drawRadii == null) {
            //正常的切圆角，即所有圆角都是起作用的
            path.addRoundRect(cornerRect, radius, radius, Path.Direction.CCW)
        } else {
            path.addRoundRect(cornerRect, drawRadii!!, Path.Direction.CCW)
        }
        // Clipping before super.onDraw keeps the whole image, including any part that reaches into
        // the corners, inside the rounded path.
        canvas?.clipPath(path)
        super.onDraw(canvas)
    }

}
