package app.hangup

import app.auth.ConnectionMonitor
import app.auth.FloatBallType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * On the return to the foreground the hang-up float ball is dropped: a game still hung up in the
 * cloud puts it back through the connection monitor when its status comes in. The cloud PC's
 * hang-up is asked again, as it may have run out or ended while the user was away.
 */
class HangupHelper(private val connectionMonitor: ConnectionMonitor) : KoinComponent {
    fun onForeground() {
        connectionMonitor.handleStop(false, FloatBallType.HANG, true)
        get<ObnoDexHangupManager>().checkHangup()
    }
}
