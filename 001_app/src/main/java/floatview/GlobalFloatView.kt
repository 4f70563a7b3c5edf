/*
 * Shows one floating ball over other apps through the system WindowManager, and takes it down
 * again. share builds and attaches the view only when none exists and overlay permission is
 * available. It keeps the WindowManager it used, so initialize can release and remove the view
 * through that same manager. initialize then clears floatView, so a later share can build the view
 * again.
 */
package floatview

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import org.koin.core.component.KoinComponent
import com.tencent.start.pc.game.floatball.view.BaseFloatView
import app.download2.PermissionCheckUtil
import app.util2.Logger2 as Logger
import floatball.FloatBallViewFactory
import crash.CrashReporter
import app.hangup.FloatManager

class GlobalFloatView : ShareBridge, KoinComponent {
    var windowManager: WindowManager? = null
    var floatView: BaseFloatView? = null

    override fun share(appContext: Context, floatViewManager: FloatManager) {
        // Both checks gate creation: a second call while a view exists, or a call without overlay
        // permission, only logs.
        if (floatView == null && PermissionCheckUtil.isOverlayAvailable(appContext)) {
            if (windowManager == null) {
                // Cached in a field so initialize removes the view from the same manager that
                // added it.
                windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
            windowManager?.apply {
                try {
                    val screen = DisplayMetrics()
                    defaultDisplay.getMetrics(screen)
                    // The final true is passed for this app-wide overlay; InnerFloatView passes
                    // false for its in-activity view.
                    floatView = FloatBallViewFactory.createFloatView(
                        appContext,
                        this,
                        floatViewManager,
                        true

                    )
                    floatView?.let {
                        // The view is attached with the layout params the factory gave it.
                        addView(it, it.layoutParams)
                    }
                } catch (e: Throwable) {
                    // Any failure while creating or attaching is logged and reported, not rethrown
                    // to the caller.
                    Logger.error("$logTags addFloatView ERROR: ${e.message}")
                    CrashReporter.report(e)
                }
            }
            Logger.info("$logTags createFloatView ,view: $floatView")
        } else {
            Logger.info("$logTags addOuterFloatView has outer floatView or no permission")
        }
    }

    override fun listenForResult(i: Int, pos: Pair<Int, Int>) {

    }

    override fun initialize(context: Context) {
        // Returns early when there is nothing to remove, so repeat calls only skip.
        if (floatView == null) {
            return
        }
        Logger.info("$logTags removeFloatView")
        floatView?.let {
            try {
                it.release()
                windowManager?.removeView(it)
                Logger.info("$logTags removeFloatView view: $floatView")
            } catch (e: Throwable) {
                Logger.errorWithCause(e, "$logTags removeFloatView error ${e.message}")
            }
        }
        // Cleared even when release or removal threw, so the next share builds a fresh view.
        floatView = null
    }

    companion object {
        /**
         * Prefix shared by every log line in this class.
         */
        const val logTags = "ObnoDexGameQueue QueueFloatView GlobalFloatView ObnoDexFloatViewManager"
    }
}
