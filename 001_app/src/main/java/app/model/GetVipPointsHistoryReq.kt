/*
 * Models the paging request for a points-history query and converts it to and from Kuikly JSON
 * objects. toJsonObject writes page_size, page_num and user_id, and toJsonString serializes that
 * object. The companion reverses the process, and its list helpers parse an array and pass each
 * element through fromJson. The _is_null flag is neither written nor read, so it always comes back
 * false after a round trip.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * GetVipPointsHistory API请求包装
 */
data class GetVipPointsHistoryReq(
    /** 对象是否为空 */
    val _is_null: Boolean = false,

    /** 分页大小 */
    val page_size: UInt = 0u,

    /** 页码 */
    val page_num: UInt = 0u,

    /** 查询用户的ID */
    val user_id: String = ""
) {
    /**
     * 构建为JsonObject对象
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("page_size", page_size)
        json.put("page_num", page_num)
        json.put("user_id", user_id)
        return json
    }

    /**
     * 序列化为Json字符串
     */
    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    companion object {
        /**
         * 从Json字符串中反序列化
         */
        fun fromJson(json: String): GetVipPointsHistoryReq {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * 从JsonObject对象中反序列化
         */
        fun fromJsonObject(json: JsonObject2): GetVipPointsHistoryReq {
            // A missing key yields the default. A present number is read with optInt and then
            // converted with toUInt, so -1 becomes 4294967295.
            return GetVipPointsHistoryReq(
                page_size = if (json.has("page_size")) json.optInt("page_size").toUInt() else 0u,
                page_num = if (json.has("page_num")) json.optInt("page_num").toUInt() else 0u,
                user_id = if (json.has("user_id")) json.optString("user_id") else ""
            )
        }

        /**
         * 从JsonArray中反序列化列表
         */
        fun listFromJson(arr: String): List<GetVipPointsHistoryReq> {
            val jsonArr = JsonArray2(arr)
            return listFromJsonArray(jsonArr)
        }

        /**
         * 从JsonArray对象中反序列化列表
         */
        fun listFromJsonArray(arr: JsonArray2): List<GetVipPointsHistoryReq> {
            // Each element is turned back into text and parsed again by fromJson rather than
            // passed on as an object.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }
}
