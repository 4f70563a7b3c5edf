package app.auth

import activityhook.ActivityHook
import android.app.Activity
import org.koin.core.component.KoinComponent

/**
 * Keeps which float balls are on (a game queue, a hang-up) and, while the app is in the
 * foreground, shows the latest one on each monitored screen through the activity hook that Koin
 * holds (the play part registers the screens' float views, activityhook.InnerFloatView).
 */
class ConnectionMonitor : KoinComponent {
    private val activeTypes = LinkedHashSet<FloatBallType>()
    private val monitored = HashSet<Activity>()
    private var monitoring = false

    private val hook: ActivityHook?
        get() = getKoin().getOrNull()

    fun startMonitoring() {
        monitoring = true
    }

    fun stopMonitoring() {
        monitoring = false
    }

    fun startMonitoring(activity: Activity) {
        monitored.add(activity)
        show(activity)
    }

    fun stopMonitoring(activity: Activity) {
        monitored.remove(activity)
        hook?.detach(activity)
    }

    fun isMonitored(activity: Activity): Boolean = activity in monitored

    /**
     * Hides the float ball when the app goes to the background and shows it again on return.
     */
    fun updateState(activity: Activity, inBackground: Boolean) {
        if (inBackground) {
            hook?.detach(activity)
        } else {
            show(activity)
        }
    }

    /**
     * A screen that stands for a float ball type stopped, so that ball takes its place (or goes,
     * when cleared).
     */
    fun handleStop(stopped: Boolean, type: FloatBallType, clear: Boolean) {
        if (type == FloatBallType.INVALID) {
            return
        }
        if (stopped && !clear) {
            activeTypes.add(type)
        } else {
            activeTypes.remove(type)
        }
    }

    fun hasFloatBall(): Boolean = activeTypes.isNotEmpty()

    /** Whether the queue's float ball is on (a queue under way away from its pages). */
    fun isQueueActive(): Boolean = FloatBallType.QUEUE in activeTypes

    /** The status of [type] is over: its float ball shows or goes as [visible] says. */
    fun clearStatus(visible: Boolean, type: FloatBallType) = updateFloatBall(visible, type)

    /**
     * Shows (or takes away) the float ball of [type] on the monitored screens; when it goes, another
     * type's ball still on takes its place.
     */
    fun updateFloatBall(visible: Boolean, type: FloatBallType) {
        handleStop(visible, type, false)
        monitored.forEach { if (hasFloatBall()) show(it) else hook?.detach(it) }
    }

    fun release(activity: Activity) {
        stopMonitoring(activity)
    }

    private fun show(activity: Activity) {
        val type = activeTypes.lastOrNull() ?: return
        if (monitoring) {
            hook?.attach(activity, type)
        }
    }
}
