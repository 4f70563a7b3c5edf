/*
 * Shows one floating ball per activity class by adding a factory-built view straight to that
 * activity's WindowManager. attach first removes any ball stored under the same class name, then
 * creates, adds and records the new one. detach removes the ball only if the stored window manager
 * is the detaching activity's own. The map is the only shared state, so two live instances of one
 * activity class share one slot.
 */
package activityhook

import android.annotation.SuppressLint
import android.app.Activity
import android.util.DisplayMetrics
import android.view.WindowManager
import app.auth.FloatBallType
import app.auth.FloatViewData
import com.tencent.start.pc.game.floatball.view.BaseFloatView
import com.tencent.start.game.floatball.view.QueueFloatView
import crash.CrashReporter
import floatball.FloatViewFactory
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import java.util.concurrent.ConcurrentHashMap

/**
 * 内部 FloatView 实现. 使用 WindowManager.addView 添加到顶层
 */
class InnerFloatView : ActivityHook, KoinComponent {
    companion object {
        private const val TAG = "InnerFloatView"
    }

    /**
     * Keyed by activity class name; each value keeps the view with the WindowManager it was added
     * to, since removal goes through that manager.
     */
    private val floatViews = ConcurrentHashMap<String, FloatViewData>()

    override fun attach(activity: Activity, floatType: FloatBallType) {
        Logger2.log("InnerFloatView, addFloatView activity is $activity")
        addInnerFloatView(activity, floatType)
    }

    override fun detach(activity: Activity) {
        // Reference check: if a later attach under the same class name stored another window
        // manager, that newer ball stays.
        if (floatViews[activity.componentName.className]?.windowManager === activity.windowManager) {
            removeExpireFloatView(activity)
        }
    }

    private fun addInnerFloatView(act: Activity, floatType: FloatBallType) {
        Logger2.log("InnerFloatView,addInnerFloatView activity is $act")
        removeExpireFloatView(act)
        val windowManager: WindowManager = act.windowManager
        val innerFloatView = createFloatView(act, windowManager, floatType)
        floatViews[act.componentName.className] = FloatViewData(innerFloatView, act.windowManager)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createFloatView(
        act: Activity,
        manager: WindowManager,
        floatType: FloatBallType
    ): BaseFloatView {
        val displayMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(displayMetrics)

        val innerFloatView = FloatViewFactory.create(act, manager, false, floatType)
        manager.addView(innerFloatView, innerFloatView.layoutParams)
        return innerFloatView
    }

    private fun removeExpireFloatView(act: Activity) {
        if (floatViews.isNotEmpty()) {
            runCatching {
                floatViews[act.componentName.className]?.let {
                    (it.innerFloatView as? QueueFloatView)?.apply { release() }
                    // Queue-type views are released first, then the view is taken off its window
                    // at once.
                    it.windowManager.removeViewImmediate(it.innerFloatView)
                }
            }.onFailure {
                // Errors are reported and logged but not rethrown, so attach still goes on to add
                // the new view.
                CrashReporter.report(it)
                Logger2.log("InnerFloatView,removeExpireFloatView error is $it ")
            }

            // Runs even if removal failed; only this activity's entry goes (another screen's
            // ball stays for its own detach).
            floatViews.remove(act.componentName.className)
        }
    }

}
