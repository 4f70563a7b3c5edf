package app.hangup

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The hang-up float ball's host: it follows the screen in front (attached on start and resume,
 * dropped on pause, stop and destroy, taken again when the overlay permission request returns).
 */
class FloatManager {
    private var host: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        host = WeakReference(activity)
    }

    fun detach(activity: Activity) {
        if (host?.get() === activity) {
            host = null
        }
    }

    fun onActivityResumed(activity: Activity) = attach(activity)

    fun onActivityPaused(activity: Activity) = detach(activity)

    fun onActivityDestroyed(activity: Activity) = detach(activity)

    fun onRequestResult(activity: Activity) = attach(activity)
}
