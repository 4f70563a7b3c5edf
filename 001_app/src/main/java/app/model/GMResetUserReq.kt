/*
 * Holds the open type and open ID of a user-reset request and maps them to and from JSON under
 * open_type and open_id. fromJsonObject uses 0 or an empty string for a missing key, and
 * toJsonObject always writes both keys. A request parsed from input that lacks a key therefore
 * gains that key, with its default, when serialised again.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GMResetUserReq(
    val isNull: Boolean = false,
    val openType: Int = 0,
    val openId: String = "",
) {
    companion object {
        fun fromJson(json: String): GMResetUserReq =
            fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): GMResetUserReq =
            GMResetUserReq(
                openType = if (json.has("open_type")) json.optInt("open_type") else 0,
                openId = if (json.has("open_id")) json.optString("open_id") else "",
            )

        fun listFromJson(arr: String): List<GMResetUserReq> =
            listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<GMResetUserReq> =
            arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("open_type", openType)
        json.put("open_id", openId)
        return json
    }

    fun toJson(): String = toJsonObject().toString()

    override fun toString(): String =
        "GMResetUserReq(_is_null=$isNull, open_type=$openType, open_id=$openId)"
}
