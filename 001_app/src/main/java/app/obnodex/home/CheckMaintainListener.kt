/*
 * Handles the service-status check that guards launch against maintenance. The error path reports
 * the codes, stops the hang manager for recoverable errors, resolves a message through the same
 * fallback chain as the hardware check, and marks the maintain step with launchFail set to false.
 * On success only the two availability flags and the two online times decide the outcome. If
 * either flag is false, the step shows when things come back online and reports a maintain_state
 * of "1" or "2". Otherwise it reports "0" and continues the launch.
 */
package app.obnodex.home

import app.obnodex.home.ObnoDexLaunchViewModel.LaunchStep
import app.errormsg.ErrorMessages
import app.util2.Logger2
import app.strings.AppStrings
import com.tencent.start.AppResources
import com.tencent.start.sdk.listener.CGServiceStatusListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CheckMaintainListener(private val vm: ObnoDexLaunchViewModel) : CGServiceStatusListener {
    override fun onError(code: Int, subCode: Int, detailCode: Int) {
        Logger2.info("ObnoDexLaunchViewModel checkMaintain onError: $code-$subCode-$detailCode")
        vm.beaconApi.reportErrorWithData(30005, 26, "$code-$subCode-$detailCode")
        if(ErrorMessages.isRecoverableError(code, subCode, detailCode)){
            vm.hangUpManager.stopHang()
        }
        vm.reportLaunchError(code, subCode, detailCode)
        // The first lookup uses the pair (subCode, detailCode) and the second uses subCode alone;
        // an empty result is treated the same as null.
        val errorCodeDesc = ErrorMessages.settings.getErrorCodeDesc(subCode, detailCode)
        val subCodeDesc = ErrorMessages.settings.getErrorCodeDesc(subCode)
        // Fallback order: pair description, subCode description, errorMessages entry for the exact
        // pair, entry for (subCode, defaultCode), then a generic tip picked by recoverability and
        // whether subCode is below 30000.
        val message =
            if (errorCodeDesc.isNullOrEmpty()) {
                if (subCodeDesc.isNullOrEmpty()) {
                    var stringErrorCode = ErrorMessages.errorMessages[Pair(subCode, detailCode)]
                    if (stringErrorCode == null) {
                        stringErrorCode =
                            ErrorMessages.errorMessages[Pair(subCode, ErrorMessages.defaultCode)]
                    }
                    if (stringErrorCode == null) {
                        stringErrorCode =
                            if (ErrorMessages.isRecoverableError(code, subCode, detailCode)) {
                                AppStrings.string.LaunchErrorTip
                            } else if (subCode < 30000) {
                                AppStrings.string.StartErrorTip
                            } else {
                                AppStrings.string.StartEndTip
                            }
                    }
                    vm.context.getString(stringErrorCode).let {
                        // Only templates with the literal "%d-%d-%d" receive the three codes;
                        // others pass through as they are.
                        if (it.contains("%d-%d-%d")) String.format(
                            it,
                            code,
                            subCode,
                            detailCode
                        ) else it
                    }

                } else {
                    subCodeDesc
                }
            } else {
                errorCodeDesc
            }
        // launchFail is passed as false here, while the maintenance branch below leaves it at its
        // default.
        vm.updateLaunchStep(LaunchStep.LaunchStepCheckMaintain, message, launchFail = false)
    }

    override fun onSuccess(
        serviceAvailable: Boolean,
        serviceStatusCode: Int,
        serviceOnlineTime: Long,
        serviceOfflineTime: Long,
        startAvailable: Boolean,
        startStatusCode: Int,
        startOnlineTime: Long,
        startOfflineTime: Long,
        serverTime: Long,
        offlineTime: Long,
        onlineTime: Long,
        tipsStatus: Int,
        md5: String
    ) {
        Logger2.info("ObnoDexLaunchViewModel checkMaintain serviceAvailable: $serviceAvailable ,gameAvailable: $startAvailable")
        // If start is unavailable, its online time is shown with maintain_state "1". Otherwise the
        // service is down, and its online time is shown with "2". Both cases use the same message
        // string.
        if (!serviceAvailable || !startAvailable) {
            // Online times are read as epoch milliseconds and formatted in the device locale and
            // time zone.
            val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // The value starts as "1" for the start-unavailable case and is changed only in the
            // branch where start is available but the service is not.
            var stopType = "1"
            // When both are unavailable this branch wins, so the start online time is shown and
            // "1" is reported; for example, serviceAvailable=false with startAvailable=true shows
            // serviceOnlineTime and reports "2".
            val timeHint = if (!startAvailable) {
                vm.context.getString(
                    AppResources.string.LAUNCH_MAINTAIN_MSG1,
                    timeFormat.format(Date(startOnlineTime))
                )
            } else {
                stopType = "2"
                vm.context.getString(
                    AppResources.string.LAUNCH_MAINTAIN_MSG1,
                    timeFormat.format(Date(serviceOnlineTime))
                )
            }
            // The launch is not continued here, so it stays at the maintain step showing the time
            // hint.
            vm.updateLaunchStep(LaunchStep.LaunchStepCheckMaintain, timeHint)
            val params = mapOf("maintain_state" to stopType)
            // The event is reported after the step is updated, with the same ids as the error
            // report in onError.
            vm.beaconApi.reportEventWithParams(30005, 26, params)
        } else {
            val params = mapOf("maintain_state" to "0")
            vm.beaconApi.reportEventWithParams(30005, 26, params)
            // The available-state event is sent before continueLaunch, so it is reported even if
            // the next step fails at once.
            vm.continueLaunch()
        }
    }
}
