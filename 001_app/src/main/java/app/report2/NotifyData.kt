/*
 * Event handed to subscribers, exposing the parsed parameters, event name and request id
 * read-only, with returnCallback sending a JSON reply back to native.
 */
package app.report2

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class NotifyData(
    private val event: String,
    private val data: JsonObject,
    private val id: String? = "",
    private val returnValue: (JsonObject) -> Unit
) {
    val dataPayload: JsonObject
        get() = data

    val eventName: String
        get() = event

    val requestId: String?
        get() = id

    val returnCallback: (JsonObject) -> Unit
        get() = returnValue
}
