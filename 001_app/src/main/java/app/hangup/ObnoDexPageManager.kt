package app.hangup

import android.app.Activity

/** Keeps the cloud-PC main page up to date: the desktops it offers are read again when it shows or its page changes. */
class ObnoDexPageManager(private val vmStateManager: VmStateManager) {
    @Suppress("UNUSED_PARAMETER")
    fun update(activity: Activity) {
        vmStateManager.loadDesktopConfigList()
    }
}
