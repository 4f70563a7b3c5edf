package app.hangup

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.game.queue.GameQueueComponent
import com.tencent.start.pc.game.floatball.view.ObnoDexFloatViewImpl
import com.tencent.start.ui.BaseStartActivity
import floatview.InnerFloatView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.lang.ref.WeakReference

/**
 * The hang-up float ball's host: it follows the screen in front (attached on start and resume,
 * dropped on pause, stop and destroy, taken again when the overlay permission request returns).
 * It holds what the ball shows (its type, title, colour and icon, the game it stands for, its
 * queue state and animations, FloatManagerBinding's model) and hands the ball's taps to the
 * listener that owns it (the cloud-PC hang-up manager). While it shows, the ball stands in the
 * window of the screen in front, unless that screen keeps float balls off (a play screen).
 */
class FloatManager : KoinComponent {
    private var host: WeakReference<Activity>? = null
    private var listener: FloatBallListener? = null
    private val floatView = InnerFloatView()
    private var position = Pair(0, 0)

    /** 2 a desktop, 4 a hang-up; 3 and 5 take the ball away. */
    var ballType = 0
        private set
    var gameId = ""
        private set
    val titleText = ObservableField("")
    val subTitle = ObservableField("")
    val titleColor = ObservableField(0)
    val iconRes = ObservableField(0)
    val bgResId = ObservableField(0)
    val floatState = MutableLiveData(ObnoDexFloatViewImpl.STATE_IDLE)
    val loopVisible = ObservableBoolean()
    val successVisible = ObservableField(false)
    val loopAnimPath = ObservableField<String>()

    fun isShowing() = ballType == 2 || ballType == 4

    fun updateBallType(type: Int, activity: Activity?) {
        val wasShowing = isShowing()
        ballType = type
        if (isShowing()) activity?.let { attach(it) } else host?.get()?.let { floatView.initialize(it) }
        if (isShowing() && !wasShowing) listener?.onBallShow()
        if (!isShowing() && wasShowing) listener?.onBallClose()
    }

    fun setListener(listener: FloatBallListener?) {
        this.listener = listener
    }

    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

    fun attach(activity: Activity) {
        host?.get()?.takeIf { it !== activity }?.let { floatView.initialize(it) }
        host = WeakReference(activity)
        if (isShowing() && (activity as? BaseStartActivity)?.shouldRegisterMonitor() == true) floatView.share(activity, this)
    }

    fun detach(activity: Activity) {
        if (host?.get() === activity) {
            floatView.initialize(activity)
            host = null
        }
    }

    fun onActivityResumed(activity: Activity) = attach(activity)

    fun onActivityPaused(activity: Activity) = detach(activity)

    fun onActivityDestroyed(activity: Activity) = detach(activity)

    fun onRequestResult(activity: Activity) = attach(activity)

    /** Where the user left the ball; (0, 0) until it has a place. */
    fun getPosition() = position

    fun savePosition(x: Int, y: Int) {
        position = Pair(x, y)
    }

    fun startDrag(x: Int, y: Int) = savePosition(x, y)

    /** The ball was tapped. */
    fun onFloatClick() {
        listener?.onBallClick()
    }

    /** How far the queue's time to enter has run (0 to 1) and the milliseconds it has left. */
    fun successAnimTiming(): Pair<Double, Long> = get<GameQueueComponent>().countDownProgress
}
