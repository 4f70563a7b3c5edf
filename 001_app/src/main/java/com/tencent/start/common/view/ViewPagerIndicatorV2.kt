/*
 * Draws a horizontal row of indicator bitmaps for a ViewPager and advances that pager on a timer.
 * Styled attributes supply the bitmaps and spacing, and the pager is found by id once the view has
 * a parent. Adapter changes, data changes and page selections all set the highlighted index,
 * redraw, pass the index to the expose command and restart the countdown. The dot count comes only
 * from setItemCount. Pager positions are reduced modulo that count, so the pager may hold more
 * pages than there are dots.
 */
package com.tencent.start.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.database.DataSetObserver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.BooleanCommand
import app.download2.BitmapUtils
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.WeakHandler
import sizing.AspectRatios
import app.util2.Logger2

/**
 * 轮播指示器
 */
class ViewPagerIndicatorV2 : View, ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {
    /**
     * The widths are fallbacks used when no drawable is given. DEFAULT_DURATION is the
     * auto-advance delay in milliseconds.
     */
    companion object {
        const val TAG = "ViewPagerIndicatorV2"
        const val DEFAULT_SELECTED_WIDTH: Float = 8f
        const val DEFAULT_NORMAL_WIDTH: Float = 4f
        const val DEFAULT_SPACING: Float = 4f
        const val DEFAULT_DOT_SIZE = 6f
        const val DEFAULT_DURATION = 6000
    }

    private var pager: ViewPager? = null
    /**
     * After wrapPosition this is in 0 until itemCount whenever itemCount is positive.
     */
    private var currentPosition: Int = 0
    /**
     * Drawing and auto-scroll both stay idle until this is above 1.
     */
    private var itemCount: Int = 0
    /**
     * Only updatePosition copies width here, and page selection does not. onDraw draws nothing
     * while this is 0.
     */
    private var viewWidth: Int = 0

    private var spacing: Float = DEFAULT_SPACING
    private var selectedWidth: Float = DEFAULT_SELECTED_WIDTH
    private var normalWidth: Float = DEFAULT_NORMAL_WIDTH
    private var dotHeight: Float = 4f
    private var selectedBitmap: Bitmap? = null
    private var normalBitmap: Bitmap? = null
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val handler = WeakHandler()
    private var duration = DEFAULT_DURATION
    /**
     * While true, scheduleAutoScroll cancels the pending advance and posts no new one.
     */
    private var paused = false

    private var exposeCommand: BooleanCommand<Int>? = null

    constructor(context: Context) : super(context) {
        readAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs, defStyleAttr)
    }

    @SuppressLint("CustomViewStyleable")
    fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(
            attrs,
            AppResources.Styleable.ViewPagerIndicatorV2,
            defStyleAttr,
            0
        )

        if (ta.hasValue(AppResources.Styleable.ViewPagerIndicatorV2_viewPager)) {
            val id = ta.getResourceId(AppResources.Styleable.ViewPagerIndicatorV2_viewPager, -1)
            // The lookup is posted because bindPager searches through the parent, which is not
            // attached yet during construction.
            if (id > 0) {
                post {
                    bindPager(this, id)
                }
            }
        }

        if (ta.hasValue(AppResources.Styleable.ViewPagerIndicatorV2_spacing)) {
            spacing = ta.getDimension(AppResources.Styleable.ViewPagerIndicatorV2_spacing, DEFAULT_DOT_SIZE)
        }

        var normal: Drawable? = null
        if (ta.hasValue(AppResources.Styleable.ViewPagerIndicatorV2_normalDrawable)) {
            normal = ta.getDrawable(AppResources.Styleable.ViewPagerIndicatorV2_normalDrawable)
            normal?.callback = this
        }

        var selected: Drawable? = null
        if (ta.hasValue(AppResources.Styleable.ViewPagerIndicatorV2_selectedDrawable)) {
            selected = ta.getDrawable(AppResources.Styleable.ViewPagerIndicatorV2_selectedDrawable)
            selected?.callback = this
        }

        ta.recycle()

        // Bitmap sizes set the dot widths. A missing drawable falls back to the default width and
        // a height of 4.
        normalBitmap = BitmapUtils.toBitmap(normal)
        selectedBitmap = BitmapUtils.toBitmap(selected)
        normalWidth = normalBitmap?.width?.toFloat() ?: DEFAULT_NORMAL_WIDTH
        val nHeight = normalBitmap?.height?.toFloat() ?: 4f
        selectedWidth = selectedBitmap?.width?.toFloat() ?: DEFAULT_SELECTED_WIDTH
        val sHeight = selectedBitmap?.height?.toFloat() ?: 4f
        dotHeight = AspectRatios.combine(nHeight, sHeight)
    }

    /**
     * With itemCount 3, position 7 maps to 1. A count of 0 returns the position unchanged.
     */
    private fun wrapPosition(position: Int): Int {
        return if (itemCount > 0) position % itemCount else position
    }

    /**
     * This advances the pager's raw item, not the wrapped one, so the pager keeps moving forward
     * while the indicator wraps.
     */
    private fun scrollToNextPage() {
        if (itemCount <= 1) {
            return
        }
        pager?.let { viewPager ->
            val next = viewPager.currentItem + 1
            Logger2.d("$TAG nextPage: $next")
            viewPager.setCurrentItem(next, true)
        }
    }

    private val autoScrollTask = Runnable { scrollToNextPage() }

    /**
     * Removing before posting keeps at most one advance pending. Each call restarts the full
     * countdown.
     */
    private fun scheduleAutoScroll() {
        handler.removeCallbacks(autoScrollTask)
        if (!paused && itemCount > 1) {
            handler.postDelayed(autoScrollTask, duration.toLong())
        }
    }

    /**
     * A zero delay advances on the handler's next turn instead of waiting out the duration.
     */
    fun restartAutoScroll() {
        paused = false
        handler.removeCallbacks(autoScrollTask)
        if (!paused && itemCount > 1) {
            handler.postDelayed(autoScrollTask, 0)
        }
    }

    private fun updatePosition() {
        pager?.let {
            val position = wrapPosition(it.currentItem)
            // Refreshing the width here lets onDraw centre the row.
            viewWidth = width
            currentPosition = position
            invalidate()
            exposeCommand?.execute(position)
            scheduleAutoScroll()
        }
    }

    override fun onAdapterChanged(
        viewPager: ViewPager,
        oldAdapter: PagerAdapter?,
        newAdapter: PagerAdapter?
    ) {
        // A null adapter leaves the previous index and timer as they are.
        if (newAdapter != null) {
            updatePosition()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemCount <= 1 || viewWidth == 0) {
            return
        }
        // Total row width. With 3 items, selected 8, normal 4 and spacing 4, this is 8 + 2 × (4 +
        // 4) = 24.
        val baseWidth = selectedWidth + (itemCount - 1) * (normalWidth + spacing)

        // This centres the row. With viewWidth 100 and no padding, left = (100 − 24) / 2 = 38.
        var left = paddingLeft + (viewWidth - baseWidth) / 2
        val top = paddingTop.toFloat()
        for (i in 0 until itemCount) {
            if (i == currentPosition) { // 绘制选中的圆点
                // A missing bitmap skips the dot without advancing left, so the next dot takes its
                // place.
                val bitmap = selectedBitmap ?: continue
                canvas.drawBitmap(bitmap, left, top, paint)
                left += (selectedWidth + spacing)
            } else {
                val bitmap = normalBitmap ?: continue
                canvas.drawBitmap(bitmap, left, top, paint)
                left += (normalWidth + spacing)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        val pos = wrapPosition(position)
        currentPosition = pos
        invalidate()

        // When itemCount is 0, wrapPosition passes the raw position through, and this check keeps
        // it from being exposed.
        if (pos in 0 until itemCount) {
            exposeCommand?.execute(pos)
        }

        // Any selection, including a manual swipe, restarts the countdown.
        scheduleAutoScroll()
    }


    /**
     * bind view pager
     */
    private fun bindPager(indicator: ViewPagerIndicatorV2, viewId: Int) {
        // The pager is searched under the indicator's parent, so it must share that parent's
        // subtree.
        val parent = indicator.parent
        if (parent is View) {
            indicator.apply {
                pager = parent.findViewById(viewId)
                pager?.addOnAdapterChangeListener(this)
                pager?.addOnPageChangeListener(this)
                // updatePosition and the observer run only if the pager already has an adapter.
                // Otherwise onAdapterChanged handles the first adapter.
                pager?.adapter?.apply {
                    updatePosition()
                    registerDataSetObserver(AdapterDataObserver(indicator))
                }
            }
        }
    }

    /**
     * Each data change re-reads the pager's current item and restarts the timer.
     */
    private class AdapterDataObserver(private val view: ViewPagerIndicatorV2) : DataSetObserver() {
        override fun onChanged() {
            view.updatePosition()
        }
    }

    /**
     * The count is not taken from the adapter. Callers must keep it in step, and the view does not
     * redraw or reschedule until the next position update.
     */
    fun setItemCount(size: Int) {
        itemCount = size
    }

    fun setDuration(ms: Int) {
        // Values up to 2000 fall back to the default. For example, 1500 becomes 6000, while 3000
        // stays 3000.
        duration = if (ms <= 2000) DEFAULT_DURATION else ms
    }

    fun setPause(pause: Boolean) {
        // A repeated value returns early. Otherwise pausing cancels the pending advance, and
        // resuming starts a full delay.
        if (pause == paused) return
        paused = pause
        Logger2.d("$TAG setPause $pause")
        scheduleAutoScroll()
    }

    fun setExposeCommand(p: BooleanCommand<Int>?) {
        exposeCommand = p
    }
}
