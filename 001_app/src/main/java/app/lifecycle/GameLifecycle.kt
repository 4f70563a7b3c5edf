/*
 * Clears game-queue state when a tick or end callback arrives, skipping the value 1. Each method
 * hands its work to the main thread. Tick cleanup always clears the queue status, stops queue
 * polling, resets the queue component and cancels its success countdown. End cleanup clears the
 * queue status only when a queue is active, but always stops polling. Dependencies are resolved
 * from Koin on each call.
 */
package app.lifecycle

import app.auth.ConnectionMonitor
import app.auth.FloatBallType
import app.callback2.IntCallback
import app.download2.MainThreadUtils
import app.util2.Logger2 as Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.game.queue.GameQueueComponent
import app.game.queue.GameQueueManager

class GameLifecycle : IntCallback, KoinComponent {

    override fun onTick(tick: Int) {
        // Only the value 1 is skipped; any other value, including 0 or a negative number, goes on
        // to the cleanup.
        if (tick == 1) {
            return
        }
        // The cleanup is handed to MainThreadUtils.runOnMainThread instead of running on the
        // calling thread.
        MainThreadUtils.runOnMainThread {
            clearQueueOnStart()
        }
    }

    override fun onEnd(tick: Int) {
        if (tick == 1) {
            return
        }
        MainThreadUtils.runOnMainThread {
            clearQueueOnStop()
        }
    }

    private fun clearQueueOnStart() {
        Logger.log("GameQueue GameLifecycleInstance-play clearGameQueueInfo")
        get<ConnectionMonitor>().clearStatus(false, FloatBallType.QUEUE)
        get<GameQueueManager>().stopLoopQueryQueueInfo()
        // reset runs before cancelSuccessCountDown, and both run on the same queue component
        // instance.
        get<GameQueueComponent>().apply {
            reset()
            cancelSuccessCountDown()
        }
    }

    private fun clearQueueOnStop() {
        val connectionMonitor = get<ConnectionMonitor>()
        // Unlike the tick path, the status is cleared only while a queue is active, while polling
        // is stopped either way.
        if (connectionMonitor.isQueueActive()) {
            connectionMonitor.clearStatus(false, FloatBallType.QUEUE)
            Logger.log("GameQueue GameLifecycleInstance-stop clearGameQueueInfo ")
        }
        get<GameQueueManager>().stopLoopQueryQueueInfo()
    }
}
