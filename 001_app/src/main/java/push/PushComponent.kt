package push

import android.content.Context
import app.route2.Snapshottable

/**
 * The push component, found under "/component/push": tells the push service who the user of this
 * device is.
 */
interface PushComponent : Snapshottable {
    fun initPushCustomInfoWithAccounts(context: Context?, userId: String?, deviceId: String?)
}
