/*
 * Detects a two-finger spread gesture on an activity and opens the debug settings dialog once per
 * gesture. The activity forwards each MotionEvent to onTouchEvent. That method tracks the finger
 * count and the spacing recorded at the last extra-pointer down, then compares later moves against
 * that spacing through spacing and zoomOut.
 */
package app.common

import android.view.MotionEvent
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2 as Logger
import org.koin.core.component.KoinComponent
import kotlin.math.sqrt

class EnvGestureController : KoinComponent {

    companion object {
        const val TAG = "EnvGestureController"
        const val ZOOM_THRESHOLD = 200
    }

    private var pointerCount = 0
    private var lastSpacing = 0f
    /**
     * Stops zoomOut from opening the dialog more than once until the next ACTION_DOWN or ACTION_UP
     * resets it.
     */
    private var zoomTriggered = false

    fun onTouchEvent(activity: BaseStartActivity, event: MotionEvent?) {
        event ?: return
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                lastSpacing = spacing(event)
                pointerCount++
            }
            MotionEvent.ACTION_POINTER_UP -> {
                pointerCount--
            }
            MotionEvent.ACTION_DOWN -> {
                pointerCount = 1
                zoomTriggered = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (pointerCount >= 2) {
                    // Only spreading counts: with fingers 300 px apart at pointer down, moving
                    // them to 520 px gives 220, which is above ZOOM_THRESHOLD, while pinching in
                    // gives a negative value.
                    val distance = spacing(event) - lastSpacing
                    if (distance > ZOOM_THRESHOLD) {
                        zoomOut(activity)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                pointerCount = 0
                zoomTriggered = false
            }
        }
    }

    fun spacing(event: MotionEvent): Float {
        // Measures only between the first two pointer indexes; with fewer than two pointers it
        // returns 0.
        if (event.pointerCount > 1) {
            try {
                val x = event.getX(0) - event.getX(1)
                val y = event.getY(0) - event.getY(1)
                return sqrt(x * x + y * y).toFloat()
            } catch (e: Exception) {
                Logger.warn(TAG, "catch Exception throw by spacing.", e)
            }
        }
        Logger.info(TAG, "spacing count: ${event.pointerCount}")
        return 0f
    }

    fun zoomOut(activity: BaseStartActivity) {
        Logger.info(TAG, "onTouchEvent ZoomOut.")
        if (!zoomTriggered) {
            zoomTriggered = true
            Logger.info(TAG, "onTouchEvent ZoomOut, and doAction.")
            DebugAppSetting.instance.showDebugDialog(activity)
        }
    }
}
