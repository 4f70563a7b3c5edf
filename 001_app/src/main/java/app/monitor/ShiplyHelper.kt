package app.monitor

import android.app.Application

/**
 * Starts the release platform's client (remote resources) in the app's main process.
 */
object ShiplyHelper {

    var started = false
        private set

    fun init(application: Application, isMainProcess: Boolean) {
        if (!isMainProcess) {
            return
        }
        started = true
    }
}
