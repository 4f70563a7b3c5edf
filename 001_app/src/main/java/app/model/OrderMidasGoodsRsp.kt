/*
 * Carries an app id and a URL parameter string and maps them to and from JSON under the keys
 * "app_id" and "url_param". Parsing goes from string to JsonObject2 to the constructor, and
 * toJsonObject and toJson reverse that path. isNull is never written and always comes back false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class OrderMidasGoodsRsp(
    private val isNull: Boolean = false,
    private val appId: String = "",
    private val urlParam: String = ""
) {
    val isNullFlag: Boolean get() = isNull
    val appIdValue: String get() = appId
    val urlParamValue: String get() = urlParam

    /**
     * 转换为JsonObject2对象
     */
    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        // Both values are always written, even when empty, so serialized output always contains
        // both keys.
        jsonObject.put("app_id", appId)
        jsonObject.put("url_param", urlParam)
        return jsonObject
    }

    /**
     * 转换为JSON字符串
     */
    fun toJson(): String {
        return toJsonObject().toString()
    }

    companion object {
        /**
         * 从JSON字符串创建实例
         */
        fun fromJson(json: String): OrderMidasGoodsRsp {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * 从JsonObject2创建实例
         */
        fun fromJsonObject(json: JsonObject2): OrderMidasGoodsRsp {
            return OrderMidasGoodsRsp(
                isNull = false,
                appId = if (json.has("app_id")) json.optString("app_id") else "",
                urlParam = if (json.has("url_param")) json.optString("url_param") else ""
            )
        }

        /**
         * 从JSON数组字符串创建实例列表
         */
        fun listFromJson(arr: String): List<OrderMidasGoodsRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        /**
         * 从JsonArray2创建实例列表
         */
        fun listFromJsonArray(arr: JsonArray2): List<OrderMidasGoodsRsp> {
            // Each array element is stringified and parsed again through fromJson, which gives one
            // instance per element in array order.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    override fun toString(): String {
        return "OrderMidasGoodsRsp(_is_null=$isNull, app_id=$appId, url_param=$urlParam)"
    }
}
