/*
 * Process-wide singleton holding a list of activities and shared status fields, with helpers that
 * finish activities by class name or all but one, end the process, and post work to the main
 * thread. Nothing here adds to the activity list, so callers must keep it current.
 */
package app.manager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import kotlin.system.exitProcess

object AppManager {
    val activities = mutableListOf<Activity>()

    var appContext: Context? = null

    var appName = ""
    var hostVersion = ""
    var pluginCachePath = ""
    var dexStatus = ""
    var soStatus = ""
    var resStatus = ""

    var ready = false
    var silent = false

    var launchCount = 0
    var inBackground = false
    fun isInBackground() = inBackground
    var forceExit = false

    /**
     * A single-thread executor wrapped as a coroutine dispatcher, so coroutines dispatched on it
     * run one at a time in the order they were submitted.
     */
    var dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private var mainHandler = Handler(Looper.getMainLooper())

    fun finishByClassName(className: String?) {
        for (activity in activities) {
            if (className == activity.javaClass.name) {
                activity.finish()
            }
        }
    }

    fun finishOthers(activity: Activity?) {
        for (temp in activities) {
            if (temp != activity) {
                temp.finish()
            }
        }
    }

    /**
     * Finishes every tracked activity, empties the list, then ends the process with status 0.
     * Because isExitAllowed returns true, the process exits whether or not force is set.
     */
    fun exitApp(force: Boolean = false) {
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
        if (force || isExitAllowed()) {
            exitProcess(0)
        }
    }

    fun isExitAllowed() = true

    fun hasActivity(actClassName: String): Boolean {
        for (activity in activities) {
            if (actClassName == activity.javaClass.name) {
                return true
            }
        }
        return false
    }

    fun runDelayed(delayMillis: Long = 0L, runnable: Runnable?) {
        if (runnable != null) {
            mainHandler.postDelayed(runnable, delayMillis)
        }
    }
}
