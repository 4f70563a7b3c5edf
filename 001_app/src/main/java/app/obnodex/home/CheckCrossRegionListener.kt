/*
 * Handles the reply to the cross-region check during launch. A failed request and a status of 0
 * both let the launch go on, while any other status stops at the cross-region step with a
 * change-region error and a second button.
 */
package app.obnodex.home

import app.obnodex.home.ObnoDexLaunchViewModel.LaunchStep
import app.util2.Logger2
import com.tencent.start.AppResources
import com.tencent.start.sdk.listener.CGHttpRequestListener
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class CheckCrossRegionListener(private val vm: ObnoDexLaunchViewModel) : CGHttpRequestListener {
    override fun onError(code: Int, subCode: Int, detailCode: Int) {
        Logger2.error("ObnoDexLaunchViewModel checkCrossRegion onError: $code-$subCode-$detailCode")
        // A request error does not block the launch; it is only logged before continuing.
        vm.continueLaunch()
    }

    override fun onSuccess(content: String) {
        val json = Json
        val result = json.parseToJsonElement(content).jsonObject
        // A missing "cross_region_status" field counts as 0, so {} continues the launch and
        // {"cross_region_status": 1} shows the error.
        val resultStatus = result["cross_region_status"]?.jsonPrimitive?.int ?: 0
        Logger2.info("ObnoDexLaunchViewModel checkCrossRegion crossStatus: $resultStatus")
        if (resultStatus == 0) {
            vm.continueLaunch()
        } else {
            val msg = vm.context.getString(AppResources.string.LAUNCH_HARDWARE_FAIL_MSG1)
            // The first button text resource goes in positionally and the second by name; the
            // launch does not continue from this branch.
            vm.updateLaunchStep(
                LaunchStep.LaunchStepCheckCrossRegion,
                msg,
                ErrorReason.ReasonTypeChangeRegion,
                AppResources.string.start_Common_Button_Description,
                secondButtonTextRes = AppResources.string.start_Common_Button_PageTitle
            )
        }
    }
}
