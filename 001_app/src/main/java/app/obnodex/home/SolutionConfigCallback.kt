/*
 * Handles the result of loading the solution config during launch. The isRetryLoad flag chooses
 * the retry action after a failure. After a first failure the action reloads with true. After a
 * retry-load failure the action restarts the launch check without reloading. Success always resets
 * and restarts from CHECK_ENV.
 */
package app.obnodex.home

import app.binding.BindingCommand
import app.obnodex.home.ObnoDexLaunchViewModel.LaunchPhase
import app.util2.Logger2
import app.scene.model.ZennoRioSolutionConfig as SolutionConfig
import zennorio.solution.net.ZennoRioSolutionNet.SolutionCallback
import com.tencent.start.AppResources

/**
 * SolutionConfig 加载结果回调。
 *
 * 成功后重新进入启动前检查；失败时进入资源检查失败状态并设置重试操作。
 */
class SolutionConfigCallback(
    private val isRetryLoad: Boolean,
    private val vm: ObnoDexLaunchViewModel
) : SolutionCallback {

    companion object {
        /**
         * 重置启动状态并从环境检查重新开始
         */
        fun restartLaunchCheck(vm: ObnoDexLaunchViewModel) {
            // The retry action set by an earlier failure is cleared before the state reset, so the
            // old command no longer applies after the restart.
            vm.setRetryAction(null)
            vm.resetLaunchState()
            vm.setLaunchPhase(LaunchPhase.CHECK_ENV)
            vm.messageText.set(vm.context.getString(AppResources.string.LAUNCH_ENTER_MSG1))
            // continueLaunch runs only after the phase is set to CHECK_ENV and the entry message
            // is shown.
            vm.continueLaunch()
        }

        /**
         * 重新加载 SolutionConfig
         */
        fun reloadAfterFailure(vm: ObnoDexLaunchViewModel) {
            // Passes true, which marks the reload as a retry load.
            vm.reloadSolutionConfig(true)
        }

    }

    override fun onSuccess(solutionConfig: SolutionConfig) {
        Logger2.info("ObnoDexLaunchViewModel checkSolutionConfig isRetryLoad: $isRetryLoad onSuccess")
        restartLaunchCheck(vm)
    }

    override fun onError(code: Int) {
        Logger2.info("ObnoDexLaunchViewModel checkSolutionConfig isRetryLoad: $isRetryLoad onError: $code")
        vm.gameBridge.reportError(
            1,
            8,
            70101,
            code,
            "checkSolutionConfig fail in launch"
        )
        // Launch state is cleared first, before the phase and message show the failure.
        vm.clearLaunchState()
        // Both branches set CHECK_RES_FAIL; they differ only in the message and in what the retry
        // command does.
        val action = if (isRetryLoad) {
            vm.setLaunchPhase(LaunchPhase.CHECK_RES_FAIL)
            vm.messageText.set(vm.context.getString(AppResources.string.LAUNCH_RES_FAIL_MSG1))
            BindingCommand { restartLaunchCheck(vm) }
        } else {
            vm.setLaunchPhase(LaunchPhase.CHECK_RES_FAIL)
            vm.messageText.set(vm.context.getString(AppResources.string.LAUNCH_RES_FAIL_MSG3))
            BindingCommand { reloadAfterFailure(vm) }
        }
        // The retry command is installed last, after the phase and message it belongs to.
        vm.setRetryAction(action)
    }
}
