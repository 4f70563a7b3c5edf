/*
 * Wraps one nested AmsFlowConfig under the key "ams_flow" and hands its JSON conversion to that
 * type's own toJsonObject and fromJsonObject. If the key is missing or its value is not an object,
 * parsing falls back to AmsFlowConfig(true). That is the same value the constructor uses by
 * default, so a parsed RequestCfg always holds a config. isNull is never serialized and is always
 * false after parsing.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class RequestCfg(
    private val isNull: Boolean = false,
    private val amsFlow: AmsFlowConfig = AmsFlowConfig(true)
) {
    val isNullFlag: Boolean get() = isNull
    val amsFlowValue: AmsFlowConfig get() = amsFlow

    /**
     * 转换为JsonObject2对象
     */
    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        jsonObject.put("ams_flow", amsFlow.toJsonObject())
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
        fun fromJson(json: String): RequestCfg {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * 从JsonObject2创建实例
         */
        fun fromJsonObject(json: JsonObject2): RequestCfg {
            return RequestCfg(
                isNull = false,
                amsFlow = if (json.has("ams_flow")) {
                    // When "ams_flow" is present but optJsonObject returns null, the elvis
                    // operator supplies the same default as the missing-key branch.
                    json.optJsonObject("ams_flow")?.let { AmsFlowConfig.fromJsonObject(it) }
                        ?: AmsFlowConfig(true)
                } else AmsFlowConfig(true)
            )
        }

        /**
         * 从JSON数组字符串创建实例列表
         */
        fun listFromJson(arr: String): List<RequestCfg> {
            return listFromJsonArray(JsonArray2(arr))
        }

        /**
         * 从JsonArray2创建实例列表
         */
        fun listFromJsonArray(arr: JsonArray2): List<RequestCfg> {
            // Elements are stringified and re-parsed one by one through fromJson, preserving array
            // order.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    override fun toString(): String {
        return "RequestCfg(_is_null=$isNull, ams_flow=$amsFlow)"
    }
}
