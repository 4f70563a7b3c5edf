package plugin2

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The plugin-update prompt's host: every started screen but the splash attaches itself, and
 * detaches when it stops.
 */
class PluginComponent {
    private var host: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        host = WeakReference(activity)
    }

    fun detach(activity: Activity) {
        if (host?.get() === activity) {
            host = null
        }
    }
}
