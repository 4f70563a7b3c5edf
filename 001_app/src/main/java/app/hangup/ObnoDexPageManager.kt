package app.hangup

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * Keeps the cloud-PC main page up to date: the desktops it offers are read again when it shows or its page changes,
 * and whether that read worked is kept for the home tab (whose error panel shows while it failed).
 */
class ObnoDexPageManager(private val vmStateManager: VmStateManager) {
    val desktopsLoaded = MutableLiveData<Boolean>()

    @Suppress("UNUSED_PARAMETER")
    fun update(activity: Activity) = loadDesktops()

    fun loadDesktops() = vmStateManager.loadDesktopConfigList { desktopsLoaded.value = it }
}
