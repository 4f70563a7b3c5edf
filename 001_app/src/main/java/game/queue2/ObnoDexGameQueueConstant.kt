/*
 * Holds the queue name, status codes (0–4), error codes (11–13) and timing values for a game
 * queue. refreshQueue reloads AppConfig obtained through Koin.
 */
package game.queue2

import config.AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ObnoDexGameQueueConstant : KoinComponent {
    /**
     * 队列名称
     */
    const val QUEUE_NAME = "ObnoDexGameQueue"

    const val STATUS_IDLE = 0

    const val STATUS_QUEUING = 1

    const val STATUS_READY = 2

    const val STATUS_ENTERING = 3

    const val STATUS_CANCELLED = 4

    const val ERROR_QUEUE_FULL = 11

    const val ERROR_NOT_LOGGED_IN = 12

    const val ERROR_TIMEOUT = 13

    const val MAX_WAIT_SECONDS = 120L

    const val REFRESH_INTERVAL_SECONDS = 120L

    const val RETRY_DELAY_MILLIS = 1000L

    /**
     * Runs load() as a side effect, then returns 120.
     */
    fun refreshQueue() = REFRESH_INTERVAL_SECONDS.also { get<AppConfig>().load() }
}
