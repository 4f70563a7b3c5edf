package manager

import android.app.Activity
import app.hangup.VmStateManager
import app.hangup.VmStateManager2
import app.util2.Logger2
import com.tencent.start.pc.ui.QuickLaunchConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Suspends a cloud-PC launch that failed: the desktop it started is closed. [start] calls
 * onStart as it begins; then onDone once the desktop is closed (or none was started), onCancel
 * when the close fails, and onInfo with what to show when the desktop is busy resetting.
 */
class SuspendLaunchTask(private val config: QuickLaunchConfig) : KoinComponent {

    fun start(
        activity: Activity,
        type: Int,
        onStart: () -> Unit,
        onCancel: () -> Unit,
        onInfo: (String) -> Unit,
        onDone: () -> Unit
    ) {
        val item = get<VmStateManager2>().findItemById(config.gameId)
        Logger2.info("SuspendLaunchTask start [$type][${config.gameId}][${item?.vmId}][${item?.vmStatus}]")
        onStart()
        when {
            item == null || item.vmId.isEmpty() || item.vmStatus == "closed" -> onDone()
            item.vmStatus == "reseting" -> onInfo(activity.getString(com.tencent.start.R.string.cloud_pc_vm_check_error))
            else -> get<VmStateManager>().closeVmById(item.vmId) { closed -> if (closed) onDone() else onCancel() }
        }
    }
}
