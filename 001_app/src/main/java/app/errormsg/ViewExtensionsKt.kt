/*
 * Holds View-tree helpers for hit testing, scroll detection, sizing, outline clipping and touch
 * cancelling. Hit tests use screen coordinates through isPointInside. The find functions walk
 * children in index order and return the first match, so a caller can locate the view under a
 * touch point that is able to scroll.
 */
package app.errormsg

import android.graphics.Outline
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat
import widget.NestedScrollLayout

/**
 * Counts only NestedScrollingChild views, and is true if either direction can still scroll.
 */
fun View.canScrollHorizontally(): Boolean =
    this is NestedScrollingChild && (canScrollHorizontally(1) || canScrollHorizontally(
        -1
    ))

fun View.canScrollVertically(): Boolean =
    this is NestedScrollingChild && (canScrollVertically(1) || canScrollVertically(-1))

fun <T : Number> T.clampNumber(min: T, max: T): T {
    return when {
        this.toDouble() < min.toDouble() -> min
        this.toDouble() > max.toDouble() -> max
        else -> this
    }
}

fun ViewGroup.findViewAt(x: Float, y: Float): View? {
    // Checks only direct children, using x and y in screen coordinates.
    return findFirstChild(false) { it.isHitBy(x, y) }
}

fun View.isHitBy(x: Float, y: Float): Boolean {
    return this.isPointInside(x, y)
}

/**
 * Searches depth first: each child is tested before its own descendants, and those are searched
 * before the next sibling.
 */
fun ViewGroup.findFirstChild(recursive: Boolean, predicate: (View) -> Boolean): View? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)!!
        if (predicate(child)) {
            return child
        }
        if (recursive) {
            if (child is ViewGroup) {
                val recursiveFindResult = child.findFirstChild(recursive, predicate)
                if (recursiveFindResult != null) {
                    return recursiveFindResult
                }
            }
        }
    }
    return null
}

fun ViewGroup.findHorizontallyScrollableAt(x: Float, y: Float): View? {
    return (0 until childCount).firstNotNullOfOrNull { i ->
        val child = this.getChildAt(i)!!
        if (!child.isPointInside(x, y)) {
            return@firstNotNullOfOrNull null
        }
        if (child.canScrollHorizontally()) {
            // The lambda is inlined, so this return leaves findHorizontallyScrollableAt itself
            // with the child.
            return child
        }
        if (child is ViewGroup) {
            val findHorizontallyScrollableAt = child.findHorizontallyScrollableAt(x, y)
            if (findHorizontallyScrollableAt != null) {
                return@firstNotNullOfOrNull findHorizontallyScrollableAt
            }
        }
        null
    }
}

fun View.findScrollableAt(x: Float, y: Float, direction: Int): View? {
    // Uses View's own canScrollVertically(direction), where a positive direction checks downward,
    // so the search descends until it finds a view under the point that can scroll that way.
    return if (!this.isPointInside(x, y)) {
        null
    } else if (this.canScrollVertically(direction)) {
        this
    } else if (this is ViewGroup) {
        (0 until childCount)
            .firstNotNullOfOrNull { i ->
                val child = getChildAt(i)
                child.findScrollableAt(x, y, direction)
            }
    } else {
        null
    }
}

fun ViewGroup.findVerticallyScrollableAt(x: Float, y: Float): View? {
    return (0 until childCount).firstNotNullOfOrNull { i ->
        val child = this.getChildAt(i)!!
        if (!child.isPointInside(x, y)) {
            return@firstNotNullOfOrNull null
        }
        if (child.canScrollVertically()) {
            return child
        }
        if (child is ViewGroup) {
            val findVerticallyScrollableAt = child.findVerticallyScrollableAt(x, y)
            if (findVerticallyScrollableAt != null) {
                return@firstNotNullOfOrNull findVerticallyScrollableAt
            }
        }
        null
    }
}

fun NestedScrollLayout.isNestedChildFullyVisible(): Boolean {
    val nestedChild = nestedScrollChild ?: return true
    return when (nestedScrollAxes) {
        // Example: on the vertical axis, a child at y 100 with height 300, scrollY 50 and layout
        // height 400 gives 50 >= 0 and 350 <= 400, so the result is true.
        ViewCompat.SCROLL_AXIS_HORIZONTAL -> nestedChild.x - scrollX >= 0f && nestedChild.x + nestedChild.width - scrollX <= width
        ViewCompat.SCROLL_AXIS_VERTICAL -> nestedChild.y - scrollY >= 0f && nestedChild.y + nestedChild.height - scrollY <= height
        else -> true
    }
}

fun View.isPointInside(x: Float, y: Float): Boolean {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // The ranges are inclusive, so a point on the right or bottom edge counts; the coordinates are
    // truncated to Int.
    return x.toInt() in (location[0]..(location[0] + width))
            && y.toInt() in (location[1]..(location[1] + height))
}

fun View.setSize(width: Int, height: Int) {
    // With no layout params nothing is resized, but a layout is still requested.
    layoutParams?.width = width
    layoutParams?.height = height
    requestLayout()
}

fun View.setRoundedCorners(radius: Float) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        // Takes the view's size at the moment the outline is requested, not when the provider was
        // set.
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}

fun View.cancelTouch(){
    // Centre is computed in local coordinates from width and height. A DOWN is followed by a
    // CANCEL, so handlers see a gesture start and then abort.
    val motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, this.width/2F, this.height/2F, 0)
    this.dispatchTouchEvent(motionEvent)
    //模拟取消事件
    motionEvent.action = MotionEvent.ACTION_CANCEL
    this.dispatchTouchEvent(motionEvent)
    // One event object carries both actions; recycling returns it to the pool, so it must not be
    // used afterwards.
    motionEvent.recycle()
}
