package tracking

import android.app.Activity
import launchsource.SourceTracker
import org.koin.core.context.GlobalContext
import report2.BeaconApi

/**
 * Reports a launch of the app, with the source it came from.
 */
object LaunchReporter {
    fun reportLaunch(activity: Activity) {
        GlobalContext.get().get<BeaconApi>().reportEvent(
            29001, 0, mapOf("source" to SourceTracker.source.toString(), "page" to activity.javaClass.simpleName)
        )
    }
}
