/*
 * Models a response carrying VIP info, points that are about to expire with their expiry time, and
 * a list of VipLevelPoints, and converts it to and from JSON. toJsonObject writes each field under
 * its own key and nests the VIP info and the list items through their own serializers. parseObject
 * reads them back and uses the constructor default for any missing key. The string and array entry
 * points only wrap text into a JsonObject or JsonArray before delegating to parseObject. _is_null
 * is never written or read, so parsed objects always have it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class GetVipLevelPointsRsp constructor(
    val _is_null: Boolean = false,
    /**
     * vip信息
     */
    val vip_info: VipInfo = VipInfo(true),
    /**
     * 即将过期的积分
     */
    val expiring_points: UInt = 0u,
    /**
     * 即将过期的积分的过期时间
     */
    val expire_time: String = "",
    val vip_level_points: List<VipLevelPoints> = emptyList()
) {

    fun toJsonObject(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.put("vip_info", vip_info.toJson)
        jsonObject.put("expiring_points", expiring_points)
        jsonObject.put("expire_time", expire_time)
        // Items are collected into one array stored under a single key
        val vipLevelPointsArray = JsonArray()
        for (vipLevelPointsItem in vip_level_points) {
            vipLevelPointsArray.put(vipLevelPointsItem.toJson())
        }
        jsonObject.put("vip_level_points", vipLevelPointsArray)
        return jsonObject
    }

    fun toJsonString(): String = toJsonObject().toString()

    companion object {
        /**
         * Json转对象
         */
        @Throws(JsonException::class)
        fun parse(json: String): GetVipLevelPointsRsp {
            return parseObject(JsonObject(json))
        }

        /**
         * Json转对象
         */
        fun parseObject(json: JsonObject): GetVipLevelPointsRsp {
            return GetVipLevelPointsRsp(
                vip_info = if (json.has("vip_info")) json.optJsonObject("vip_info")?.let {
                    VipInfo.fromJsonObject(it)
                } ?: VipInfo(true) else VipInfo(true),
                expiring_points = if (json.has("expiring_points")) json.optInt("expiring_points").toUInt() else 0u,
                expire_time = if (json.has("expire_time")) json.optString("expire_time") else "",
                vip_level_points = if (json.has("vip_level_points")) json.optJsonArray("vip_level_points")!!
                    .let { jsonArray ->
                        mutableListOf<VipLevelPoints>().apply {
                            for (i in 0 until jsonArray.length()) {
                                val vipLevelPointsItem = jsonArray.optJsonObject(i)
                                    ?.let { jsonObj ->
                                        VipLevelPoints.parse(jsonObj)
                                    }
                                if (null != vipLevelPointsItem) {
                                    add(vipLevelPointsItem)
                                }
                            }
                        }
                    } else emptyList()
            )
        }

        /**
         * 列表Json转对象列表
         */
        @Throws(JsonException::class)
        fun parseList(arr: String): List<GetVipLevelPointsRsp> {
            return parseArray(JsonArray(arr))
        }

        /**
         * Json数组转对象列表
         */
        @Throws(JsonException::class)
        fun parseArray(arr: JsonArray): List<GetVipLevelPointsRsp> {
            // Each element is turned back into text and reparsed through parse, so an element that
            // is not a JSON object can raise JsonException and abort the whole list.
            return arr.toList().map {
                parse(it.toString())
            }
        }
    }
}
