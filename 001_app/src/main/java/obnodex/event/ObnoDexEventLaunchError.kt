package obnodex.event

import app.obnodex.home.ErrorReason

/**
 * Only closeVm has a default (true); every other field is required.
 */
data class ObnoDexEventLaunchError(
    val reason: ErrorReason,
    val titleRes: Int,
    val message: String,
    val leftButtonRes: Int,
    val rightButtonRes: Int,
    val closeVm: Boolean = true
)
