/*
 * Arranges the group's children in wrapping rows instead of one line. onMeasure rebuilds _rowViews
 * from the children that super.onMeasure has already measured, starting a new row when the next
 * child would overflow the width inside the padding. It then sets the height to the padding plus
 * the row heights plus the vertical gaps. onLayout reads _rowViews from the most recent measure to
 * place each row below the last one. When centering is on, each row's first child is shifted right
 * by an offset based on that child's width.
 */
package com.tencent.start.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

import e.n.j.j.c
import kotlin.math.max

/**
 * 多行多列自定义的Layout
 */
class CustomRadioGroup @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : RadioGroup(mContext, attrs) {
    //View容器集合
    private val _rowViews: MutableList<RowView> = ArrayList()
    //水平居中的标识
    private var _horizontalCenter = false
    //水平间距、垂直间距
    private var _horizontalSpacing = 0
    private var _verticalSpacing = 0


    /**
     * Spacing defaults to 30dp in pixels when the attribute is absent, and getDimension's float
     * pixels are truncated to Int; centering stays false unless set.
     */
    init {
        //从属性集合中获取自定义的属性
        val ta = getContext().obtainStyledAttributes(attrs, c.o.CustomRadioGroup)
        val horizontalSpacing = ta.getDimension(c.o.CustomRadioGroup_horizontalSpacing, dip2px(mContext, 30f).toFloat())
        _horizontalSpacing = horizontalSpacing.toInt()
        val verticalSpacing = ta.getDimension(c.o.CustomRadioGroup_verticalSpacing, dip2px(mContext, 30f).toFloat())
        _verticalSpacing = verticalSpacing.toInt()
        _horizontalCenter = ta.getBoolean(c.o.CustomRadioGroup_horizontalCenter, _horizontalCenter)
        ta.recycle() //注意释放TypedArray资源
    }

    /**
     * Multiplying by density and adding 0.5 makes toInt round to nearest: 30dp at density 2.75
     * gives 82.5 + 0.5, so 83.
     */
    private fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
    /**
     * 布局行列
     */
    private inner class RowView {
        //当前行的View集合
        private val _lineViews: MutableList<View> = ArrayList()
        /**
         * 行高
         */
        var rowHeight = 0
            private set
        /**
         * 行宽
         */
        var rowWidth = 0
            private set

        /**
         * Returns the live list, not a copy; onMeasure reads its emptiness to decide whether a
         * child opens a row.
         */
        fun  getRowViews() : List<View> {
            return _lineViews
        }
        //添加子view
        fun addChildView(view: View) {
            if (_lineViews.contains(view)) { //不可以添加重复的View
                return
            }
            // Hidden or gone children are skipped, so they add neither width nor height.
            if (view.visibility != VISIBLE) { //不可以添加非显示的View
                return
            }
            //计算行宽
            if (_lineViews.size == 0) {
                // Row width is the sum of the child widths plus one spacing between neighbours:
                // children 100 wide with spacing 30 give 100, then 230. Row height is the tallest
                // child.
                rowWidth = view.measuredWidth
            } else {
                rowWidth += view.measuredWidth + _horizontalSpacing
            }
            //计算行高
            rowHeight = max(view.measuredHeight, rowHeight)
            //添加View
            _lineViews.add(view)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The superclass positions the children first; the loop below then calls layout on every
        // child held in a row, so those final bounds come from the row split.
        super.onLayout(changed, left, top, right, bottom)
        //设置内边距
        var childTop = paddingTop

        //布局所有行和列的views
        val rowCount: Int = _rowViews.size
        for (row in 0 until rowCount) {
            //行
            val rowView: RowView = _rowViews.get(row)
            //上一行的行高
            var rowHeight = 0
            var marginTop = 0 //是否需要Margin
            if (row > 0) {
                rowHeight = _rowViews.get(row - 1).rowHeight
                marginTop = _verticalSpacing //设置了Margin
            }
            // The top moves down by the previous row's height plus the vertical spacing: with
            // paddingTop 10, row heights 50 and 60 and spacing 20, the rows start at 10, 80 and
            // 160.
            childTop += rowHeight + marginTop

            //列
            val rowViews: List<View> = rowView.getRowViews()
            val columnCount: Int = rowViews.size
            for (column in 0 until columnCount) {
                val child: View = rowViews.get(column)
                //依次获取每列的位置
                if (column == 0) {
                    //marginLeft 居中布局
                    val leftPaddingWidth: Int = if (_horizontalCenter) {
                        //按控件宽度计算一行可容纳的列数
                        val fitCount = max(1, (width - paddingStart - paddingEnd + _horizontalSpacing) / (child.measuredWidth + _horizontalSpacing))
                        (width - child.measuredWidth * fitCount - (fitCount - 1) * _horizontalSpacing - paddingStart - paddingEnd) / 2
                    } else 0
                    // fitCount is how many children of the first child's width fit across the
                    // inner width. Width 400, no padding, spacing 30 and child 100 give 430 / 130
                    // = 3, and the offset is (400 - 300 - 60) / 2 = 20.
                    val childLeft = leftPaddingWidth + paddingLeft
                    //布局每一行的第一个数据
                    child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
                } else {
                    //布局每一行的第x个数据
                    val width = rowViews.get(column - 1).right + _horizontalSpacing
                    // Each later column sits one spacing right of the previous child and copies
                    // its top and bottom, so the whole row shares the first child's vertical
                    // bounds.
                    child.layout(width, rowViews.get(column - 1).top, width + child.measuredWidth, rowViews.get(column - 1).bottom)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measuring first is required, because the row split below reads each child's
        // measuredWidth and measuredHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //重置行集合
        _rowViews.clear()
        //计算宽度（父窗口给的）
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // 实际Measure的空间需要减去padding
        val realWidth = width - paddingLeft - paddingRight


        /**
         * 1、对视图进行布局的时候需要测量子view的宽高
         * 2、将子view分别放入到不同行
         */
        //测量子view并进行布局
        var lineView = RowView()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView: View = getChildAt(i)
            if (lineView.getRowViews().isEmpty()) { //第一次进入获取第一个View
                //添加子view并计算行宽行高
                lineView.addChildView(childView)
            } else {
                val showWidth = lineView.rowWidth + _horizontalSpacing //显示的宽度
                val finalShowWidth = showWidth + childView.measuredWidth //每次都要计算子view的长度
                //开始对子view进行换行处理
                if (finalShowWidth > realWidth) {
                    _rowViews.add(lineView)
                    //需要换行
                    lineView = RowView()
                    lineView.addChildView(childView)
                } else {
                    lineView.addChildView(childView)
                }
            }
            //所有的子View遍历完毕且RowView不为空，需要将次行的View添加到所有行集合
            if (i == childCount - 1 && !lineView.getRowViews().isEmpty()) {
                _rowViews.add(lineView)
            }
        }
        //OK 目前为止所有的子view都按照规则进行了行布局

        //reset height
        // 需要加上每个行上下的padding
        var height = paddingTop + paddingBottom
        // 加上所有行高
        for (i in _rowViews.indices) {
            height += _rowViews.get(i).rowHeight
        }
        // 加上所有的行间距
        height += max(_rowViews.size - 1, 0) * _verticalSpacing
        //设置宽高
        setMeasuredDimension(width, height)
        // With no children, the group measures 0×0 rather than its padding height.
        if (childCount == 0)
        {
            setMeasuredDimension(0,0)
        }
    }

}
