package obnodex.event

import app.obnodex.home.ErrorReason

/**
 * Only closeVM has a default (true); every other field is required.
 */
data class ObnoDexEventLaunchError(
    val reason: ErrorReason,
    val title: Int,
    val msg: String,
    val btnRes: Int,
    val subBtnRes: Int,
    val closeVM: Boolean = true
)
