package com.tencent.start.pc.game.floatball.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A float ball: a view that stands over the app's screens in a window of its own. [release] stops
 * what it runs before its window takes it away.
 */
abstract class BaseFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    open fun cleanAnim() {}

    open fun release() {
        cleanAnim()
    }
}
