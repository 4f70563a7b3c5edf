/*
 * Carries no data in JSON: toJson always produces an empty object, and parsing ignores every key
 * and returns an instance with default values.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class GetVipCenterReq(
    private val _is_null: Boolean = false,
    private val _placeholder: String = ""
) {
    /**
     * Not written by toJson nor read by fromJsonObject, so it only reflects the constructor
     * argument.
     */
    val placeholderValue: String
        get() = this@GetVipCenterReq._placeholder

    fun isNull(): Boolean {
        return this@GetVipCenterReq._is_null
    }

    fun toJson(): JsonObject {
        val json = JsonObject()
        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJson(json: String): GetVipCenterReq {
            return fromJsonObject(JsonObject(json))
        }

        fun fromJsonObject(json: JsonObject): GetVipCenterReq {
            return GetVipCenterReq(
            )
        }

        fun listFromJson(arr: String): List<GetVipCenterReq> {
            return listFromJsonArray(JsonArray(arr))
        }

        /**
         * Each element must still parse as a JSON object even though its content is discarded, so
         * an array of three gives three equal instances.
         */
        fun listFromJsonArray(arr: JsonArray): List<GetVipCenterReq> {
            val list = arr.toList().map {
                val json = it.toString()
                fromJson(json)
            }
            return list
        }
    }
}
