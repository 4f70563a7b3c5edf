package app.monitor

import android.app.Application

/**
 * Would start the release platform's client (remote page resources), an outside SDK that is not rebuilt: this build's pages are
 * compiled in and nothing reads a fetched bundle, so starting it in the main process does nothing.
 */
object ShiplyHelper {

    fun init(application: Application, isMainProcess: Boolean) {
    }
}
