/*
 * Converts a request holding a user id, a period and a points count between JSON text and the data
 * class. fromJson parses the text into a JsonObject and passes it to fromJsonObject.
 * listFromJsonArray turns each element back into text and sends it through fromJson, and
 * toJsonString writes out the three data fields.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class SaveVipPointsDetailsReq(
    val _is_null: Boolean = false,
    val user_id: String = "",
    val period: Int = 0,
    val points: UInt = 0u
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): SaveVipPointsDetailsReq = fromJsonObject(JsonObject(json))

        /**
         * Each absent key falls back to its constructor default, and _is_null is set to false
         * whatever the input holds.
         */
        fun fromJsonObject(json: JsonObject): SaveVipPointsDetailsReq = SaveVipPointsDetailsReq(
            _is_null = false,
            user_id = if (json.has("user_id")) json.getString("user_id") else "",
            period = if (json.has("period")) json.getInt("period") else 0,
            points = if (json.has("points")) json.getInt("points").toUInt() else 0u
        )

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<SaveVipPointsDetailsReq> = listFromJsonArray(JsonArray(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray): List<SaveVipPointsDetailsReq> = arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject = JsonObject().also {
        it.set("user_id", user_id)
        it.set("period", period)
        it.set("points", points)
    }

    fun toJsonString(): String = toJsonObject().toString()
}
