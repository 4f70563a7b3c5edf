package kp

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/** Reports of the float ball that stands for a queue or a hang-up. */
object QueueStatReporter : KoinComponent {
    private const val EVENT_BALL_STATUS = 28429

    fun reportHangStatus(hangStatus: Int?, inQueue: Boolean) {
        get<BeaconApi>().reportEvent(EVENT_BALL_STATUS, hangStatus ?: 0, mapOf("in_queue" to if (inQueue) "1" else "0"))
    }
}
