/*
 * Event for a clicked game; id and source must be given, other fields have defaults.
 */
package app.event

import app.data2.MobileGameInfo

data class EventClickGame(
    val id: String,
    val mobileGame: MobileGameInfo? = null,
    val source: Int, ///来源
    val newDetail: Boolean = false
)
