package app.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.tencent.start.baselayout.utils.CompatUtil
import kotlin.math.abs

/**
 * Moves a float ball's window with the finger that drags it, and hands a touch that does not move
 * on as a tap. The listener hears the ball's place on the screen.
 */
class FloatTouchListener(
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val dragListener: DragListener
) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var startX = 0
    private var startY = 0
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // The ball's place on the screen, wherever its margins put it.
                startX = (event.rawX - event.x).toInt()
                startY = (event.rawY - event.y).toInt()
                dragging = false
                dragListener.onDragStart(startX, startY)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (!dragging && (abs(dx) > slop || abs(dy) > slop)) {
                    dragging = true
                }
                if (dragging) {
                    val x = startX + dx.toInt()
                    val y = startY + dy.toInt()
                    params.horizontalMargin = 0f
                    params.verticalMargin = 0f
                    params.x = x
                    params.y = y - CompatUtil.getStatusBarHeight(view.context)
                    windowManager.updateViewLayout(view, params)
                    dragListener.onDragMove(x, y)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    dragListener.onClick(view, event.rawX.toInt(), event.rawY.toInt())
                }
            }
        }
        return true
    }
}
