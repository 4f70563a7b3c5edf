/*
 * Reloads the SDK config with argument 1, then runs the launch environment step on the main
 * dispatcher in the view model's scope.
 */
package app.obnodex.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun checkLaunchEnvironmentCoroutine(vm: ObnoDexLaunchViewModel) {
    vm.gameBridge.reloadSdkConfig(1)
    vm.viewModelScope.launch(Dispatchers.Main) {
        launchEnvironmentCoroutine(vm)
    }
}
