/*
 * Request model with no fields on the wire: toJson always returns an empty JSON object, and
 * fromJsonObject ignores its input and returns an instance built from defaults.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class GetMidasGoodsProductsReq(
    private val _is_null: Boolean = false,
    private val _placeholder: String = ""
) {
    /**
     * The placeholder is never serialized; it only holds what the constructor received.
     */
    val placeholderValue: String
        get() = this@GetMidasGoodsProductsReq._placeholder

    fun isNull(): Boolean {
        return this@GetMidasGoodsProductsReq._is_null
    }

    fun toJson(): JsonObject {
        val json = JsonObject()
        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJson(json: String): GetMidasGoodsProductsReq {
            return fromJsonObject(JsonObject(json))
        }

        fun fromJsonObject(json: JsonObject): GetMidasGoodsProductsReq {
            return GetMidasGoodsProductsReq(
            )
        }

        fun listFromJson(arr: String): List<GetMidasGoodsProductsReq> {
            return listFromJsonArray(JsonArray(arr))
        }

        /**
         * Yields one default instance per array element, and each element is still parsed as a
         * JSON object.
         */
        fun listFromJsonArray(arr: JsonArray): List<GetMidasGoodsProductsReq> {
            val list = arr.toList().map {
                val json = it.toString()
                fromJson(json)
            }
            return list
        }
    }
}
