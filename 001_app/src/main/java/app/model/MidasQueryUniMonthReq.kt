/*
 * Represents a request that carries no parameters: it serializes to an empty JSON object and
 * deserializes to default values. The companion still parses the incoming text but ignores its
 * contents. Its list helpers produce one default instance per array element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * MidasQueryUniMonth API请求包装
 */
data class MidasQueryUniMonthReq(
    /** 对象是否为空 */
    val _is_null: Boolean = false,

    val _placeholder: String = ""
) {
    /**
     * 构建为JsonObject对象
     */
    fun emptyJsonObject(): JsonObject2 {
        // Neither _is_null nor _placeholder is written, so the output is always an empty object.
        val json = JsonObject2()
        return json
    }

    /**
     * 序列化为Json字符串
     */
    fun toJsonString(): String {
        return emptyJsonObject().toString()
    }

    companion object {
        /**
         * 从Json字符串中反序列化
         */
        fun fromJson(json: String): MidasQueryUniMonthReq {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * 从JsonObject对象中反序列化
         */
        fun fromJsonObject(json: JsonObject2): MidasQueryUniMonthReq {
            // The parsed object is never inspected, and every field takes its default.
            return MidasQueryUniMonthReq()
        }

        /**
         * 从JsonArray中反序列化列表
         */
        fun listFromJson(arr: String): List<MidasQueryUniMonthReq> {
            val jsonArr = JsonArray2(arr)
            return listFromJsonArray(jsonArr)
        }

        /**
         * 从JsonArray对象中反序列化列表
         */
        fun listFromJsonArray(arr: JsonArray2): List<MidasQueryUniMonthReq> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }
}
