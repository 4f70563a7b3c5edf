package app.obnodex.home

/**
 * Starts the launch environment on the view model.
 */
fun launchEnvironmentCoroutine(vm: ObnoDexLaunchViewModel) {
    vm.startLaunchEnvironment()
}
