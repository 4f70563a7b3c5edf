/*
 * Receives the outcome of a cloud-desktop reset request and turns it into user feedback plus a
 * status report. Both SDK callbacks log, then hop to the main thread. There the companion helpers
 * choose between a toast and the caller's callback, and then call VmResetManager.reportResult with
 * the same requestId. A detail code equal to ERROR_CODE_NO_PERMISSION is handled as a success.
 */
package app.hangup

import app.alerts.currentToast
import app.download2.MainThreadUtils
import app.errormsg.ErrorMessages
import app.ui2.CustomToastBuilder
import com.tencent.start.AppResources
import app.alerts.startToast
import com.tencent.start.sdk.listener.CGHttpWithMsgRequestListener
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2

/**
 * 重置虚拟机监听器
 */
class ResetCloudDesktopListener(
    private val vmResetManager: VmResetManager,
    private val activity: BaseStartActivity,
    private val requestId: Int,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((String) -> Unit)?
) : CGHttpWithMsgRequestListener {

    override fun onError(errorCode: Int, subCode: Int, detailCode: Int, message: String) {
        Logger2.g("VmResetManager resetCloudDesktopMachine onError: $errorCode-$subCode-$detailCode")
        // Feedback shows toasts or runs caller callbacks that may touch views, so handling is
        // posted to the main thread instead of running on the SDK's callback thread.
        MainThreadUtils.runOnMainThread {
            handleResetError(
                vmResetManager,
                activity,
                requestId,
                errorCode,
                subCode,
                detailCode,
                message,
                onSuccess,
                onError
            )
        }
    }

    override fun onSuccess(response: String) {
        Logger2.g("VmResetManager resetCloudDesktopMachine onSuccess: $response")
        MainThreadUtils.runOnMainThread {
            handleResetSuccess(activity, vmResetManager, requestId, onSuccess)
        }
    }

    companion object {
        private fun handleResetError(
            vmResetManager: VmResetManager,
            activity: BaseStartActivity,
            requestId: Int,
            errorCode: Int,
            subCode: Int,
            detailCode: Int,
            message: String,
            onSuccess: (() -> Unit)?,
            onError: ((String) -> Unit)?
        ) {
            // Detail code 400010 takes the success branch: the same toast-or-onSuccess choice as
            // handleResetSuccess and the same STATUS_IDLE report, so callers never see it as an
            // error.
            if (detailCode == VmResetManager.ERROR_CODE_NO_PERMISSION) {
                // 该错误码按重置成功处理
                if (onSuccess == null) {
                    activity.startToast(AppResources.ColorIds.resetSuccessTip)
                } else {
                    onSuccess()
                }
                vmResetManager.reportResult(requestId, VmResetManager.STATUS_IDLE)
            } else {
                // Branches are checked in order, so a code triple that ErrorMessages counts as a
                // timeout gets the timeout text even when detailCode is 400003 or 400026. Any
                // other failure falls back to a template filled with the server message.
                val errorMessage = when {
                    ErrorMessages.isTimeoutCode(
                        errorCode,
                        subCode,
                        detailCode
                    ) -> activity.getString(AppResources.ColorIds.resetTimeoutTip)

                    detailCode == 400003 -> activity.getString(AppResources.ColorIds.resetError400003Tip)
                    detailCode == 400026 -> activity.getString(AppResources.ColorIds.resetError400026Tip)
                    else -> activity.getString(AppResources.ColorIds.resetErrorWithMessage, message)
                }
                // A supplied onError replaces the toast entirely, and the caller then decides how
                // to show errorMessage.
                if (onError == null) {
                    if (activity !is BaseStartActivity) {
                        currentToast?.cancel()
                        currentToast =
                            CustomToastBuilder(
                                activity,
                                AppResources.LayoutIds.errorToastLayout
                            ).setText(errorMessage).build().show()
                    } else {
                        activity.startToast(errorMessage)
                    }
                } else {
                    onError(errorMessage)
                }
                // Every failure other than 400010, timeouts included, reports STATUS_STARTED,
                // whichever message was chosen above.
                vmResetManager.reportResult(requestId, VmResetManager.STATUS_STARTED)
            }
        }

        private fun handleResetSuccess(
            activity: BaseStartActivity,
            vmResetManager: VmResetManager,
            requestId: Int,
            onSuccess: (() -> Unit)?
        ) {
            // Without an onSuccess callback the user gets the generic success toast; with one, the
            // callback alone decides what to show.
            if (onSuccess == null) {
                activity.startToast(AppResources.ColorIds.resetSuccessTip)
            } else {
                onSuccess()
            }
            // The report is sent after the feedback, on the main thread, with the requestId the
            // listener was built with.
            vmResetManager.reportResult(requestId, VmResetManager.STATUS_IDLE)
        }
    }
}
