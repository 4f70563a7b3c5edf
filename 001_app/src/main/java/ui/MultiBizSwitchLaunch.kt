package ui

import android.app.Activity
import app.game.hang.GameHangComponent
import app.game.queue.GameQueueComponent
import app.util2.Logger2
import multibiz.MultiBizRunType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Passes between the two businesses, the phone games and the cloud PC, when one of them is busy
 * (queuing, or a game hung up) as the other launches.
 */
class MultiBizSwitchLaunch : KoinComponent {

    /** What the phone-game business is doing now. */
    fun check(): MultiBizRunType = when {
        get<GameQueueComponent>().isInQueue() -> MultiBizRunType.RunTypeQueue
        get<GameHangComponent>().isHangStatusOn() -> MultiBizRunType.RunTypeHangUp
        else -> MultiBizRunType.RunTypeNone
    }.also { Logger2.info("MultiBizSwitchLaunch check $it") }

    /** The other business queues: [action] (the launch again, through the queue) runs now. */
    fun runQueuedAction(action: () -> Unit) {
        Logger2.info("MultiBizSwitchLaunch runQueuedAction")
        action()
    }

    /** Goes back to the phone game that runs hung up. */
    fun launchGame(activity: Activity) {
        get<GameHangComponent>().startGameFromHang(activity)
    }
}
