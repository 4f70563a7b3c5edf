package app.tracker

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the activity that was started last, until it stops.
 */
object ActivityTracker {
    private var current: WeakReference<Activity>? = null
    private var started = 0

    fun trackStart(activity: Activity) {
        current = WeakReference(activity)
        started++
    }

    fun trackStop() {
        if (--started <= 0) {
            started = 0
            current = null
        }
    }

    fun currentActivity(): Activity? = current?.get()
}
