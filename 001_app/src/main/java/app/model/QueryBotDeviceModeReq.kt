/*
 * Converts a user_id and device_id pair between this data class and JSON, with the text and array
 * helpers built on the object methods. Output always has both keys. Input replaces a missing key
 * with an empty string.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class QueryBotDeviceModeReq(
    val `_is_null`: Boolean = false,
    val user_id: String = "",
    val device_id: String = ""
) {
    /**
     * `_is_null` is not written, so the object holds exactly the keys user_id and device_id.
     */
    fun toJsonObject(): JsonObject2 {
        val o = JsonObject2()
        o.put("user_id", user_id)
        o.put("device_id", device_id)
        return o
    }

    fun toJson(): String {
        return this.toJsonObject().toString()
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): QueryBotDeviceModeReq {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): QueryBotDeviceModeReq {
            // A missing key reads as ""; {"user_id":"u1"} gives user_id "u1", device_id "" and
            // `_is_null` false.
            return QueryBotDeviceModeReq(
                user_id = if (json.has("user_id")) json.getString("user_id") else "",
                device_id = if (json.has("device_id")) json.getString("device_id") else ""
            )
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<QueryBotDeviceModeReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<QueryBotDeviceModeReq> {
            // Every element goes through toString and then fromJson, giving one request per
            // element in array order.
            return (arr.toList() as Iterable<Any>).map { fromJson(it.toString()) }
        }
    }
}
