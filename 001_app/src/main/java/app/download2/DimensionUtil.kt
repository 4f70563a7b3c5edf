/*
 * Extension helpers turn dp into pixels using the display density; three of them add 0.5 before
 * truncating to round to nearest, while Context.dpIntToPx truncates, so 3 dp at density 1.5 gives
 * 4 there and 5 in the others.
 */
package app.download2

import android.content.Context
import android.view.View

/**
 * 这里提供Dp转化为Pixel的方法
 */
fun Context.dp2px(dp: Float): Int {
    val density: Float = resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}

fun View.viewDp2px(dp: Float): Int {
    val density: Float = resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}

fun View.viewDpIntToPx(dp: Int): Int {
    val density: Float = resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}

fun Context.dpIntToPx(dp: Int): Int {
    val density: Float = resources.displayMetrics.density
    return (dp * density).toInt()
}
