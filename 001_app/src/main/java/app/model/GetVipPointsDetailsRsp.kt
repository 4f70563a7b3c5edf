/*
 * Converts a VIP points-details response between a Kotlin data class and the Kuikly JSON types.
 * fromJsonObject reads each key only when it is present and otherwise uses the same defaults as
 * the constructor. toJson writes four fields back. The list helpers parse each array element on
 * its own.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * _is_null is neither written by toJson nor read by fromJsonObject, so parsed instances always
 * carry false.
 */
data class GetVipPointsDetailsRsp(
    val _is_null: Boolean = false,

    val vip_info: VipInfo = VipInfo(true),

    val expiring_points: UInt = 0u,

    val expire_time: String = "",

    val period_points: List<VipPeriodPoints> = emptyList()
) {
    fun toJson(): JsonObject2 {
        val json = JsonObject2()
        json.put("vip_info", vip_info.toJson)
        json.put("expiring_points", expiring_points)
        json.put("expire_time", expire_time)
        val periodPointsArray = JsonArray2()
        period_points.forEach { periodPointsArray.put(it.toJsonObject()) }
        json.put("period_points", periodPointsArray)
        return json
    }
    fun toJsonString(): String = toJson().toString()

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetVipPointsDetailsRsp = fromJsonObject(JsonObject2(json))
        fun fromJsonObject(json: JsonObject2): GetVipPointsDetailsRsp {
            // A missing key or a null object gives VipInfo(true), matching the constructor
            // default.
            val vipInfo = if (json.has("vip_info")) json.getJsonObject("vip_info")?.let { VipInfo.fromJsonObject(it) } ?: VipInfo(true) else VipInfo(true)
            // The parsed Int is reinterpreted as unsigned, so -1 becomes 4294967295.
            val expiringPoints = if (json.has("expiring_points")) json.getInt("expiring_points").toUInt() else 0u
            val expireTime = if (json.has("expire_time")) json.getString("expire_time") else ""
            // mapNotNull drops entries where getJsonObject or parseObject yields null, instead of
            // failing.
            val periodPoints = if (json.has("period_points")) {
                val array = json.getJsonArray("period_points")!!
                (0 until array.length()).mapNotNull { index -> array.getJsonObject(index)?.let { VipPeriodPoints.parseObject(it) } }
            } else emptyList()
            return GetVipPointsDetailsRsp(
                vip_info = vipInfo,
                expiring_points = expiringPoints,
                expire_time = expireTime,
                period_points = periodPoints
            )
        }
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetVipPointsDetailsRsp> = listFromJsonArray(JsonArray2(arr))
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetVipPointsDetailsRsp> = arr.toList().map { fromJson(it.toString()) }
    }
}
