package app.tracker

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the activity that was started last, until it stops.
 */
object ActivityTracker {
    private var current: WeakReference<Activity>? = null

    fun trackStart(activity: Activity) {
        current = WeakReference(activity)
    }

    fun trackStop() {
        current = null
    }

    fun currentActivity(): Activity? = current?.get()
}
