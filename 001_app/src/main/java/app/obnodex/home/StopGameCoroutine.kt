/*
 * Stops the game while holding the view model's stopGameLock. It then runs the optional afterStop
 * callback and, if closeVm is set, closes the VM using the vmId current at that moment.
 */
package app.obnodex.home

import app.util2.Logger2

fun stopGameCoroutine(
    vm: ObnoDexLaunchViewModel,
    reason: Int,
    closeVm: Boolean,
    afterStop: (() -> Unit)?
) {
    Logger2.info("ObnoDexLaunchViewModel enter stopGame[$reason][$closeVm]")
    vm.stopGameLock.lock()
    vm.gameBridge.stopGame(1, reason)
    vm.stopGameLock.unlock()
    Logger2.info("ObnoDexLaunchViewModel finish stopGame ")
    // afterStop runs after the lock is released and before any VM close.
    afterStop?.invoke()
    if (closeVm) {
        vm.dependencies.vmManager.closeVmById(vm.vmId)
    }
}
