package app.obnodex.home

/**
 * Why the cloud PC's launch stops to ask or to tell the user (ObnoDexEventLaunchError.reason).
 */
enum class ErrorReason {
    ReasonTypeFatalError,
    ReasonTypeFailedRetry,
    ReasonTypeChangeRegion,
    ReasonTypeNoPlayTime,
    ReasonTypeDiskFreeze,
    ReasonTypeUserPermission,
    ReasonTypeConfirmEnter,
    ReasonTypeConfirmQuit,
    ReasonTypeConfirmQuitDesc,
    ReasonTypeCheckOtherRunningVm,
    ReasonTypeCheckOtherRunningVmBlock,
    ReasonTypeCheckOtherBusinessRunning,
    ReasonTakeOverConfirm,
    ReasonQueueEnter,
    ReasonChooseEnterQuit,
    ReasonChildProtectNeedAuth,
}
