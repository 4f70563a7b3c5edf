/*
 * Requires type, message and second; the JSON extra data is optional and null by default.
 */
package obnodex.event

import kotlinx.serialization.json.JsonObject

data class ShowTimerTipsWithTypeEvent(
    val type: Int,
    val message: String,
    val second: Int,
    val extraData: JsonObject? = null,
)
