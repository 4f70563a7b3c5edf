package report

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/** Reports of the queue page. */
object QueueReporter : KoinComponent {
    private const val EVENT_QUEUE_SHOW = 29602

    fun reportQueueShow(gameId: String, customLaunchType: Int) {
        get<BeaconApi>().reportEvent(EVENT_QUEUE_SHOW, 26, mapOf("game_id" to gameId, "launch_type" to customLaunchType.toString()))
    }
}
