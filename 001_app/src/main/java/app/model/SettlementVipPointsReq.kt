/*
 * Carries the user id and last settlement time for a VIP points settlement request and maps them
 * to and from Kuikly JSON, keeping defaults for keys that fail the json.b check.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 结算 VIP 积分请求数据集
 */
data class SettlementVipPointsReq(
    /** 缺省数据标识，默认false */
    val _is_null: Boolean = false,
    /** 用户 ID */
    val user_id: String = "",
    /** 上次结算时间 */
    val last_settlement_time: Int = 0,
) {
    companion object {
        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2) = SettlementVipPointsReq().run {
            SettlementVipPointsReq(
                false,
                if (json.b("user_id")) json.q("user_id") else user_id,
                if (json.b("last_settlement_time")) json.k("last_settlement_time") else last_settlement_time,
            )
        }

        fun fromJsonArray(arr: String) = fromJsonArrayObject(JsonArray2(arr))

        fun fromJsonArrayObject(arr: JsonArray2) = arr.w().map { fromJson("$it") }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.v("user_id", user_id)
        // The Int time is written with json.t rather than the json.v used for the string field,
        // and is read back with json.k.
        json.t("last_settlement_time", last_settlement_time)
        return json
    }

    fun toJsonString(): String = toJsonObject().toString()
}
