/*
 * Pairs a user_id string with an Int period for a VIP points details request, and converts both to
 * and from JSON under their own names.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetVipPointsDetailsReq(
    val _is_null: Boolean = false,
    val user_id: String = "",
    val period: Int = 0
){
    /**
     * period is written through t and read back through k, while the string field uses v and q.
     */
    fun toJsonObject() = JsonObject2().apply {
        v("user_id", user_id)
        t("period", period)
    }

    fun toJsonString() = toJsonObject().toString()

    companion object{
        // When b is false for a key, user_id falls back to "" and period to 0, matching the
        // constructor defaults.
        fun fromJsonObject(json:JsonObject2) = GetVipPointsDetailsReq(
            user_id = if (json.b("user_id")) json.q("user_id") else "",
            period = if (json.b("period")) json.k("period") else 0
        )

        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        fun listFromJsonArray(arr: JsonArray2) = arr.w().map { fromJson(it.toString()) }

        fun listFromJson(arr: String) = listFromJsonArray(JsonArray2(arr))
    }
}
