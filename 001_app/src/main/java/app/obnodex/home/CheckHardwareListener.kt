/*
 * Handles the result of the hardware blacklist check. On success it stores the returned code under
 * configKey, writes 0 under the key currently held in configVersionKey, and only then passes code
 * and subCode to the view model. On error it reports the codes, stops the hang manager for
 * recoverable errors, builds a message through a fallback chain and marks the hardware step with
 * launchFail set to false. configVersionKey is a Ref whose element is read only when success
 * arrives, so its value at that moment is the one used.
 */
package app.obnodex.home

import app.zennorio.PreferenceUtil
import app.obnodex.home.ObnoDexLaunchViewModel.LaunchStep
import app.errormsg.ErrorMessages
import app.strings.AppStrings
import com.tencent.start.sdk.listener.CGBlackListListener
import kotlin.jvm.internal.Ref

class CheckHardwareListener(
    private val vm: ObnoDexLaunchViewModel,
    private val configKey: String,
    private val configVersionKey: Ref.ObjectRef<String>
) : CGBlackListListener {

    override fun onError(code: Int, subCode: Int, detailCode: Int) {
        vm.beaconApi.reportErrorWithData(30012, 26, "$code-$subCode-$detailCode")
        if(ErrorMessages.isRecoverableError(code, subCode, detailCode)){
            vm.hangUpManager.stopHang()
        }
        vm.reportLaunchError(code, subCode, detailCode)
        val errorCodeDesc = ErrorMessages.settings.getErrorCodeDesc(subCode, detailCode)
        val subCodeDesc = ErrorMessages.settings.getErrorCodeDesc(subCode)
        // The message is chosen in order: the description for (subCode, detailCode), then the
        // description for subCode alone, then the errorMessages entry for the exact pair, then the
        // entry for (subCode, defaultCode), then a generic tip.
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
                        // Only a template containing the literal "%d-%d-%d" is formatted, filling
                        // it with code, subCode and detailCode in that order; any other string is
                        // shown unchanged.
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
        vm.updateLaunchStep(LaunchStep.LaunchStepCheckHardware, message, launchFail = false)
    }

    override fun onSuccess(code: Int, subCode: Int, reason: String) {
        // Both preference writes happen before the view model is told, so code that reads them
        // during onHardwareCheckSuccess sees the new values.
        PreferenceUtil.putInt(vm.context, configKey, code)
        PreferenceUtil.putInt(vm.context, configVersionKey.element, 0)
        vm.onHardwareCheckSuccess(code, subCode)
    }
}
