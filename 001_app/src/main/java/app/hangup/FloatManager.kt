package app.hangup

import android.app.Activity
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.lang.ref.WeakReference

/**
 * The hang-up float ball's host: it follows the screen in front (attached on start and resume,
 * dropped on pause, stop and destroy, taken again when the overlay permission request returns).
 * It holds what the ball shows (its type, title, colour and icon, the game it stands for) and the
 * listener that owns it (the cloud-PC hang-up manager), which hears the ball's view.
 */
class FloatManager {
    private var host: WeakReference<Activity>? = null
    private var listener: FloatBallListener? = null

    /** 2 a desktop, 4 a hang-up; 3 and 5 take the ball away. */
    var ballType = 0
        private set
    var gameId = ""
        private set
    val titleText = ObservableField("")
    val subTitle = ObservableField("")
    val titleColor = ObservableInt(0)
    val iconRes = ObservableInt(0)

    fun isShowing() = ballType == 2 || ballType == 4

    fun updateBallType(type: Int, activity: Activity?) {
        ballType = type
        activity?.let { attach(it) }
    }

    fun setListener(listener: FloatBallListener?) {
        this.listener = listener
    }

    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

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
