/*
 * Handles the HTTP reply that creates the cloud VM. An error picks one of two failure messages by
 * detailCode and stops at the create-VM step. Success stores the returned vm_id on the view model,
 * updates the status text and checks the VM state, after which the launch continues whatever that
 * check returns.
 */
package app.obnodex.home

import app.obnodex.home.ObnoDexLaunchViewModel.LaunchStep
import app.util2.Logger2
import com.tencent.start.AppResources
import com.tencent.start.sdk.listener.CGHttpRequestListener
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class CreateVmListener(private val vm: ObnoDexLaunchViewModel) : CGHttpRequestListener {

    companion object {
        /**
         * isSuccess is only logged; both outcomes continue the launch.
         */
        fun onCheckCreateVmResult(vm: ObnoDexLaunchViewModel, isSuccess: Boolean) {
            Logger2.info("ObnoDexLaunchViewModel checkCreateVm isSuccess: $isSuccess")
            vm.continueLaunch()
        }
    }

    override fun onError(code: Int, subCode: Int, detailCode: Int) {
        Logger2.error("ObnoDexLaunchViewModel checkCreateVm onError: $code-$subCode-$detailCode")
        // Only detailCode 400003 selects MSG1; every other value selects MSG2. Both receive the
        // three codes as format arguments.
        val message = if (detailCode == 400003) {
            vm.context.getString(AppResources.string.LAUNCH_CREATE_VM_FAIL_MSG1, code, subCode, detailCode)
        } else {
            vm.context.getString(AppResources.string.LAUNCH_CREATE_VM_FAIL_MSG2, code, subCode, detailCode)
        }
        vm.updateLaunchStep(LaunchStep.LaunchStepCheckCreateVm, message)
    }

    override fun onSuccess(content: String) {
        val json = Json
        val result = json.parseToJsonElement(content).jsonObject
        // A missing vm_id is stored as an empty string, and the state check below still runs with
        // it.
        val vmId = result["vm_id"]?.jsonPrimitive?.content ?: ""
        vm.vmId = vmId
        Logger2.info("ObnoDexLaunchViewModel checkCreateVm vmId: ${vm.vmId}")
        vm.statusText.set(vm.context.getString(AppResources.string.LAUNCH_STATUS_CREATE_VM_SUCCESS))
        vm.vmInfo.checkVmState(true) { isSuccess ->
            onCheckCreateVmResult(vm, isSuccess)
        }
    }
}
