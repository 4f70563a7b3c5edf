/*
 * Draws a translucent fill over the whole view except one rectangle, and lets touches that start
 * inside that rectangle pass through to the views beneath. Setting the rectangle or a size change
 * rebuilds two paths. holePath traces just the rectangle and is used for hit testing. clipPath
 * traces the full view minus the rectangle and is used to clip the fill. Until a non-empty
 * rectangle is set, nothing is drawn and every touch is consumed.
 */
package com.tencent.start.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 点击穿透区域视图
 *
 * 这是一个透明的覆盖层。
 * 特点：
 * - 可见：显示灰色蒙版（遮罩效果）
 * - 挖洞：在可点击区域“抠洞”露出底层内容
 * - 不可触：可点击区域内，点击事件会穿透到底层
 */
class ClickThroughAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 可点击区域（相对于该视图）
    private val clickableRect = RectF()
    // 蒙版颜色
    private var overlayColor: Int = Color.parseColor("#B3000000") // 默认70%透明度黑色

    // 绘制相关路径
    // clipPath: 全屏减去洞，用于绘制
    private val clipPath = Path()
    // holePath: 只有洞的区域，用于触摸检测
    private val holePath = Path()

    // 用于Region操作的临时对象
    private val touchRegion = Region()

    init {
        // 允许执行 onDraw
        setWillNotDraw(false)
    }

    /**
     * Only ACTION_DOWN decides. When it returns false for a point in the hole, this view gets none
     * of the rest of that gesture, so the else branch only sees gestures that began on the mask.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 如果触摸点在下层区域（洞内），返回false让事件穿透到下层
                // 如果触摸点在上层（灰色蒙版区域），返回true拦截并消费事件（防穿透）
                return !containsPoint(event.x, event.y)
            }
            else -> return true
        }
    }

    /**
     * 计算并更新绘制路径
     */
    private fun updatePaths() {
        clipPath.reset()
        holePath.reset()

        // Before the first layout, width and height are zero, so both paths stay empty.
        // onSizeChanged runs this again once a size is known.
        if (width <= 0 || height <= 0) return

        // 1. 构建 holePath (仅包含挖洞区域)
        // 用于 containsPoint 区域检测
        holePath.addRect(clickableRect, Path.Direction.CW)

        // 2. 构建 clipPath (全屏矩形 - 挖洞区域)
        // 用于 onDraw 绘制
        // 技巧：使用全屏矩形 CW 加上 洞矩形 CCW，会产生镂空效果
        clipPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // Because the hole is added in the opposite direction, its winding counts cancel under the
        // default non-zero fill. For example, with a 100x100 view and a hole at (20,20,60,60), the
        // point (40,40) sums to zero and stays unpainted, while (80,80) sums to one and is filled.
        clipPath.addRect(clickableRect, Path.Direction.CCW)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePaths()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 防御性检查：确保尺寸有效
        if (width <= 0 || height <= 0) return
        // An empty rectangle means no mask at all, rather than a mask over the full view.
        if (clickableRect.isEmpty) return

        // save and restore keep the clip from affecting anything drawn after this view.
        canvas.save()
        // 应用镂空路径，在该区域之外绘制蒙版
        canvas.clipPath(clipPath)
        canvas.drawColor(overlayColor)
        canvas.restore()
    }

    /**
     * 判断点是否在可点击区域内（下层区域/洞内）
     */
    fun containsPoint(x: Float, y: Float): Boolean {
        // 如果还没初始化区域，则不可能点在洞里
        if (clickableRect.isEmpty) return false

        // 使用 Region 检测 holePath 包含点
        // 初始化 Region 为视图的大小
        touchRegion.setPath(holePath, Region(0, 0, width, height))

        // Coordinates are truncated and the region's right and bottom edges are exclusive. For a
        // hole from 20 to 60, x values from 20.0 to 59.99 pass through, while 19.9 or 60.0 are
        // consumed.
        return touchRegion.contains(x.toInt(), y.toInt())
    }

    /**
     * 设置可点击区域
     */
    fun setClickableArea(rect: RectF) {
        // The values are copied, so later changes to the caller's RectF have no effect until this
        // is called again.
        clickableRect.set(rect)
        updatePaths()
        invalidate()
    }

    /**
     * 设置蒙版颜色
     */
    fun setOverlayColor(color: Int) {
        this.overlayColor = color
        invalidate()
    }

    /**
     * 设置可点击区域（显式传入坐标）
     */
    fun setClickableBounds(left: Float, top: Float, right: Float, bottom: Float) {
        // No ordering is enforced. Passing left >= right or top >= bottom gives an empty
        // rectangle, which turns off both the mask and the pass-through.
        clickableRect.set(left, top, right, bottom)
        updatePaths()
        invalidate()
    }
}
