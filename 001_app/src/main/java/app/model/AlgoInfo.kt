/*
 * Holds one algorithm type string and converts it to and from JSON objects under the key
 * algo_type. String input becomes a JSONObject and goes to fromJsonObject, where an absent key
 * gives an empty string. The isNull flag is neither parsed nor written, so every parsed instance
 * carries false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 算法信息
 */
data class AlgoInfo(
    private val isNull: Boolean = false,

    /**
     * 算法类型
     */
    private val algoType: String = ""
) {
    fun isNull(): Boolean {
        return isNull
    }

    fun getAlgoType(): String {
        return algoType
    }

    companion object {
        fun fromJsonObject(json: JsonObject2): AlgoInfo {
            return AlgoInfo(
                algoType = json.takeIf { it.has("algo_type") }?.getString("algo_type") ?: ""
            )
        }

        fun listFromJson(arr: String): List<AlgoInfo> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<AlgoInfo> {
            // Each element is turned back into text and parsed again through fromJson, so an empty
            // array yields an empty list.
            return arr.list().map { fromJson(it.toString()) }
        }

        fun fromJson(json: String): AlgoInfo {
            return fromJsonObject(JsonObject2(json))
        }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("algo_type", algoType)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "AlgoInfo(_is_null=$isNull, algo_type=$algoType)"
    }

}
