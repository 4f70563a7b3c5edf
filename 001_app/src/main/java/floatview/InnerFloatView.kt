/*
 * Attaches a floating ball to one activity's own window rather than as a system overlay, then
 * moves or hides it and finally detaches it. share works only for an Activity that is not
 * finishing while no view exists. listenForResult repositions the view and sets its visibility.
 * initialize releases and removes the view. floatView carries the single view between these calls,
 * so the other two do nothing until share has created one.
 */
package floatview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import org.koin.core.component.KoinComponent
import com.tencent.start.pc.game.floatball.view.BaseFloatView
import app.util2.Logger2 as Logger
import floatball.FloatBallViewFactory
import crash.CrashReporter
import app.hangup.FloatManager

class InnerFloatView : ShareBridge, KoinComponent {
    var floatView: BaseFloatView? = null
    companion object {
        const val logTag = "ObnoDexInnerFloatView"
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun share(activity: Context, floatViewManager: FloatManager) {
        Logger.info("ObnoDexInnerFloatView, addFloatView activity is $activity")
        if (activity is Activity) {
            // Guards against a second view and against adding to a window that is already going
            // away.
            if (floatView == null && !activity.isFinishing) {
                val dm = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(dm)
                val windowManager = activity.windowManager
                // The false argument marks the in-activity variant; GlobalFloatView passes true.
                floatView = FloatBallViewFactory.createFloatView(activity, windowManager, floatViewManager, false)
                floatView?.apply {
                    activity.windowManager.addView(this, layoutParams)
                }
            } else {
                Logger.info("ObnoDexInnerFloatView, already has view or activity finishing")
            }
        }
    }

    /**
     * i is assigned directly as the View visibility value; pos.first becomes the window x and
     * pos.second the window y.
     */
    override fun listenForResult(i: Int, pos: Pair<Int, Int>) {
        floatView?.apply {
            (layoutParams as WindowManager.LayoutParams).x = pos.first
            (layoutParams as WindowManager.LayoutParams).y = pos.second
            visibility = i
        }
    }

    override fun initialize(activity: Context) {
        // A context that is not an Activity does nothing.
        if (activity is Activity) {
            try {
                floatView?.apply {
                    release()
                    // removeViewImmediate detaches the view synchronously instead of deferring
                    // removal.
                    activity.windowManager.removeViewImmediate(this)
                }
                // Reached only when release and removal both succeed; if either throws, the field
                // keeps the old view.
                floatView = null
            } catch (e: Throwable) {
                CrashReporter.report(e)
                Logger.info("ObnoDexInnerFloatView,removeExpireFloatView error is $e ")
            }
        }
    }
}
