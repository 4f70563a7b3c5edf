package app.hangup

import android.app.Application
import app.auth.ConnectionMonitor

/**
 * Decides whether the app must stay in the foreground while it is in the background: it must
 * while a float ball is on (a game queue or a hang-up goes on in the cloud).
 */
class ForegroundServiceManager(private val connectionMonitor: ConnectionMonitor) {
    var isForegroundServiceOn = false
        private set

    fun checkStartForegroundService(application: Application?) {
        isForegroundServiceOn = application != null && connectionMonitor.hasFloatBall()
    }

    fun checkStopForegroundService(application: Application?) {
        isForegroundServiceOn = false
    }
}
