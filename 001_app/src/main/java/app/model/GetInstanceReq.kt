/*
 * Defines a request with no real payload, whose JSON form is always an empty object. Parsing
 * ignores the input's content, so every parse returns a default instance.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetInstanceReq (
    val _is_null: Boolean = false,
    val _placeholder: String = ""
) {
    companion object {
        fun fromJson(json: String): GetInstanceReq {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Any valid object text, including one with extra keys, yields GetInstanceReq().
         */
        fun fromJsonObject(json: JsonObject2): GetInstanceReq {
            return GetInstanceReq()
        }

        fun listFromJson(arr: String): List<GetInstanceReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<GetInstanceReq> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    /**
     * _placeholder is not written, so a round trip resets it to "".
     */
    fun toJsonObject(): JsonObject2 {
        return JsonObject2()
    }

    fun toJsonString(): String {
        return this.toJsonObject().toString()
    }
}
