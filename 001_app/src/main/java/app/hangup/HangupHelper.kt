package app.hangup

import app.auth.ConnectionMonitor
import app.auth.FloatBallType

/**
 * On the return to the foreground the hang-up float ball is dropped: a game still hung up in the
 * cloud puts it back through the connection monitor when its status comes in.
 */
class HangupHelper(private val connectionMonitor: ConnectionMonitor) {
    fun onForeground() {
        connectionMonitor.handleStop(false, FloatBallType.HANG, true)
    }
}
