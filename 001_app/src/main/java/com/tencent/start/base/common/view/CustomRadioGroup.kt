/*
 * Radio group that lays its children out in wrapping rows instead of a single line. onMeasure,
 * which must run before onLayout, lets RadioGroup measure the children first. It then packs the
 * visible ones left to right into Row objects until the next one would overflow the inner width,
 * and sums row heights and spacing into its own height. onLayout reads that shared rows list to
 * place each row under the previous one, optionally shifting rows to center a grid of equal-width
 * items.
 */
package com.tencent.start.base.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import res.R
import kotlin.math.max

class CustomRadioGroup @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(mContext, attrs) {

    /**
     * 存储子view的行行高列表
     */
    private val rows = mutableListOf<Row>()

    /**
     * 子项垂直间距
     */
    private var verticalSpacing = 0

    /**
     * 子项水平间距
     */
    private var horizontalSpacing = 0

    /**
     * 子项是否居中
     */
    private var centered = false

    init {
        // Both spacings fall back to 30dp when the attribute is absent, and centering defaults to
        // off.
        val attr = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioGroup)

        horizontalSpacing =
            attr.getDimension(
                R.styleable.horizontalSpacing,
                dpToPx(mContext, 30f).toFloat(),
            ).toInt()

        verticalSpacing =
            attr.getDimension(
                R.styleable.verticalSpacing,
                dpToPx(mContext, 30f).toFloat(),
            ).toInt()
        centered = attr.getBoolean(R.styleable.centered, centered)
        attr.recycle()
    }

    /**
     * Rounds to the nearest pixel: 30dp at density 2.75 gives 82.5 + 0.5, which truncates to 83.
     */
    fun dpToPx(context: Context, dipValue: Float): Int {
        val metrics = context.resources.displayMetrics
        return (dipValue * metrics.density + 0.5f).toInt()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // super.onLayout places every child first; the loop below then moves only views held in
        // rows, so views that Row skipped keep the parent's placement.
        super.onLayout(changed, l, t, r, b)

        val childStart = paddingLeft
        var childTop = paddingTop


        for (i in 0 until rows.size) {
            val row = rows[i]
            // 子view行高统一即可
            if (i > 0) {
                // Each row starts below the previous row's tallest child plus the vertical
                // spacing.
                childTop += rows[i - 1].getHeight() + verticalSpacing
            }

            var offsetLeft = 0

            for (j in row.getViews().indices) {
                val view = row.getViews()[j]

                // A zero-width child ends the whole pass, leaving it and every later child where
                // super.onLayout put them.
                if (view.measuredWidth == 0) {
                    return
                }

                if (j == 0) {
                    if (centered) {
                        // Counts how many items of the first child's width fit per line: inner
                        // width 1000, spacing 30 and width 200 give 1030 / 230 = 4, so offset =
                        // (1000 - 800 - 90) / 2 = 55, and the same offset holds for short rows.
                        val maxRows = max(
                            1,
                            (width - paddingStart - paddingEnd + horizontalSpacing) /
                                (view.measuredWidth + horizontalSpacing),
                        )
                        offsetLeft = (
                            width -
                                (maxRows * view.measuredWidth) -
                                ((maxRows - 1) * horizontalSpacing) - paddingStart - paddingEnd
                            ) / 2
                    }
                    val rowStart = childStart + offsetLeft
                    view.layout(
                        rowStart,
                        childTop,
                        rowStart + view.measuredWidth,
                        childTop + view.measuredHeight,
                    )
                } else {
                    // 子视图左侧为之前的视图右侧 + 子项间距
                    val left = row.getViews()[j - 1].right + horizontalSpacing

                    // Later children copy the previous view's top and bottom, so every view in a
                    // row takes the first view's height rather than its own.
                    view.layout(
                        left,
                        row.getViews()[j - 1].top,
                        left + view.measuredWidth,
                        row.getViews()[j - 1].bottom,
                    )
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rows are rebuilt on each measure pass, so onLayout sees the grouping from the latest
        // measure.
        rows.clear()
        // 获取父容器的宽

        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)

        val selfWidth = parentWidth - paddingLeft - paddingRight

        var row = Row()

        for (i in 0 until childCount) {
            val view = getChildAt(i)

            if (row.getViews().isEmpty()) {
                row.addView(view)
            } else {
                // With inner width 700, spacing 30 and 200px children, the widths go 200, 430,
                // 660; the fourth child would reach 890, so it opens a new row.
                if (row.getWidth() + horizontalSpacing + view.measuredWidth > selfWidth) {
                    // 本行满了
                    rows.add(row)
                    row = Row()
                    row.addView(view)
                } else {
                    row.addView(view)
                }
            }
            // The final row is stored only after the last child, because inside the loop rows are
            // stored only when they overflow.
            if (i == childCount - 1) {
                if (row.getViews().isNotEmpty()) {
                    rows.add(row)
                }
            }
        }

        // 在存储每一行的信息及高、宽后即可计算自定义view的尺寸
        val height = paddingTop + paddingBottom + rows.sumOf { it.getHeight() } + max(0, rows.size - 1) * verticalSpacing

        // Two rows 100px tall with 30px spacing give 230px plus vertical padding; width is the
        // spec size whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
        // With no children the group collapses to 0 by 0.
        if (childCount == 0) {
            setMeasuredDimension(0, 0)
        }
    }

    /**
     * Row width is the sum of member widths plus one spacing between each pair, and its height is
     * the tallest member's.
     */
    inner class Row {
        private var width = 0
        private var height = 0
        private val views = mutableListOf<View>()

        fun addView(view: View) {
            // Duplicates and non-VISIBLE views are ignored, so a row whose only candidate was
            // hidden stays empty and takes the next child.
            if (views.contains(view)) return
            if (view.visibility != VISIBLE) return
            if (views.size == 0) {
                width = view.measuredWidth
            } else {
                width += view.measuredWidth + horizontalSpacing
            }
            height = max(view.measuredHeight, height)
            views.add(view)
        }

        fun getHeight() = this.height
        fun getWidth() = this.width
        fun getViews() = this.views
    }
}
