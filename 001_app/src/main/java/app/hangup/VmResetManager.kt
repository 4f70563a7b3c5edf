/*
 * Drives a user-initiated reset of a cloud virtual machine. It refuses when a reset is already
 * running or the queue state blocks it, asks for confirmation in a dialog, then fetches an auth
 * token off the main thread and hands the reset to the bridge with a ResetCloudDesktopListener.
 * The guards, the dialog buttons and the token failure all end in reportResult with the caller's
 * requestId; a bridge reset reports through its listener.
 */
package app.hangup

import android.view.WindowManager
import org.koin.core.component.KoinComponent
import zennorio.bridge.ZennoRioBridge
import app.auth.UserAuthManager
import app.obnodex.model.VmItemInfo
import app.game.queue.GameQueueComponent as QueueComponent
import app.dialog.DialogPriority
import app.download2.MainThreadUtils
import app.ui2.DialogBuilder
import com.tencent.start.AppResources
import app.alerts.startToast
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2
import res.AppStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VmResetManager(private val vmInfo: VmItemInfo? = null) : KoinComponent {

    fun startResetVm(
        activity: BaseStartActivity,
        requestId: Int,
        onCancel: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
        onConfirm: (() -> Unit)? = null,
    ) {
        Logger2.g("VmResetManager startResetVm")
        // Both guard handlers run the optional onConfirm before reporting, so callers are notified
        // the same way whichever guard stops the reset; only the reported code differs.
        val handleDeployDialog = {
            if (onConfirm != null) onConfirm()
            reportResult(requestId, ACTION_ALREADY_RESETTING)
        }
        val handleNoPermissionDialog = {
            if (onConfirm != null) onConfirm()
            reportResult(requestId, ACTION_FAILED)
        }
        // Only the exact status string "reseting" counts as in progress; a null vmInfo never
        // matches, so the flow continues to the queue check.
        if (vmInfo?.vmStatus == "reseting") {
            Logger2.m("VmResetManager startResetVm vm is resetting")
            activity.startToast(AppResources.ColorIds.vmResettingTip)
            handleDeployDialog()
            return
        }
        val queueComponent = getKoin().get<QueueComponent>()
        // Queue status 2 or 3 blocks the reset and reports ACTION_FAILED; any other status falls
        // through to the dialog.
        if (queueComponent.status == 2
            || queueComponent.status == 3
        ) {
            // 当前排队状态不允许重置，提示用户
            activity.startToast(AppResources.ColorIds.queueResetUnavailableTip)
            handleNoPermissionDialog()
            return
        }

        // The first button only runs onConfirm, reports ACTION_DONE and ends the flow. The second
        // button fires onCancel and then starts the actual reset, which is why execute passes its
        // onStart as onCancel.
        val setupResetAlert: (DialogBuilder) -> Unit = { dialog ->
            dialog.setFirstCallback {
                if (onConfirm != null) onConfirm()
                reportResult(requestId, ACTION_DONE)
            }
            dialog.setSecondCallback {
                if (onCancel != null) onCancel()
                resetCloudDesktopMachine(
                    activity,
                    requestId,
                    onSuccess = onSuccess,
                    onError = onError
                )
            }
        }
        DialogBuilder(
            activity,
            AppResources.LayoutIds.resetDialogLayout,
            AppStrings.DialogThemes.dialogTheme,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            activity.sessionManager,
            DialogPriority.TWO
        ).apply {
            setTitleRes(AppResources.ColorIds.resetDialogTitle)
            setMessage(activity.getString(AppResources.ColorIds.resetDialogMessage))
            setFirstRes(AppResources.ColorIds.resetDialogFirstButton)
            setSecondRes(AppResources.ColorIds.resetDialogSecondButton)
            setupResetAlert(this)
        }.build().show()
    }

    /**
     * The settings screen's recover row: asks, then resets the desktop; [onStart] as the reset
     * starts, [onResult] with what to show once it is done, [onError] when it failed.
     */
    fun execute(
        context: BaseStartActivity,
        resetType: Int,
        onStart: () -> Unit,
        onError: () -> Unit,
        onResult: (String) -> Unit
    ) {
        // resetType is forwarded as the requestId used in every report, and onError drops the
        // message string. onConfirm is left null, so the first button only reports.
        startResetVm(
            context,
            resetType,
            onCancel = onStart,
            onSuccess = { onResult(context.getString(AppResources.ColorIds.resetSuccessTip)) },
            onError = { onError() }
        )
    }

    /**
     * 重置虚拟机
     */
    fun resetCloudDesktopMachine(
        activity: BaseStartActivity,
        requestId: Int,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        // Token retrieval runs in a GlobalScope coroutine on the IO dispatcher, so this method
        // returns at once and results arrive only through callbacks and reports.
        GlobalScope.launch(Dispatchers.IO) {
            val token = getKoin().get<UserAuthManager>().awaitToken()
            if (token.isEmpty()) {
                Logger2.g("VmResetManager resetCloudDesktopMachine token empty")
                
                // token 为空时结束重置流程
                MainThreadUtils.runOnMainThread {
                    // An empty token ends the flow here: onFinish runs, then onError with an empty
                    // message, then the ACTION_FAILED report, all on the main thread. onFinish is
                    // used only on this path.
                    if (onFinish != null) onFinish()
                    if (onError != null) onError("")
                    reportResult(requestId, ACTION_FAILED)
                }
            } else {
                Logger2.g("VmResetManager resetCloudDesktopMachine start")
                getKoin().get<ZennoRioBridge>().resetMachine(
                    token,
                    "",
                    ResetCloudDesktopListener(this@VmResetManager, activity,requestId,onSuccess, onError),
                )
            }
        }
    }

    companion object {
        const val TAG = "VmResetManager"

        /**
         * 重置请求结果上报值
         */
        const val STATUS_IDLE = 0
        /**
         * STATUS_* and ACTION_* values share one report parameter and overlap in value:
         * STATUS_STARTED and ACTION_CONFIRMED are both 1, so the receiver sees only the number.
         */
        const val STATUS_STARTED = 1
        const val STATUS_RESULT_PENDING = 2
        /**
         * 重置流程操作上报值
         */
        const val ACTION_NONE = 0
        const val ACTION_CONFIRMED = 1
        const val ACTION_CANCELLED = 2
        const val ACTION_ALREADY_RESETTING = 3
        const val ACTION_STATE_BLOCKED = 4
        const val ACTION_FAILED = 5
        const val ACTION_TIMEOUT = 6
        const val ACTION_DONE = 7
        const val ERROR_CODE_NO_PERMISSION = 400010
    }

    /**
     * Looks up the reporter from Koin on each call; the game id comes from vmInfo and is empty
     * when no vmInfo was given.
     */
    fun reportResult(requestId: Int, status: Int) {
        val gameId = vmInfo?.gameId ?: ""
        getKoin().get<AccountBindingBase>().report(gameId, requestId, status)
    }
}
