/*
 * Models a request with no payload. toJsonObject always returns an empty JSON object, and fromJson
 * ignores its input and returns a default instance, so neither _is_null nor _placeholder is ever
 * written to or read from JSON.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetMemberdayUserInfoReq(
    val _is_null: Boolean = false,
    val _placeholder: String = "",
) {
    fun toJsonObject(): JsonObject2 = JsonObject2()
    fun toJsonString(): String = this.toJsonObject().toString()

    companion object {
        fun fromJsonString(jsonString: String): GetMemberdayUserInfoReq {
            val j = JsonObject2(jsonString)
            return GetMemberdayUserInfoReq.fromJson(j)
        }

        fun fromJson(j: JsonObject2): GetMemberdayUserInfoReq {
            return GetMemberdayUserInfoReq()
        }

        fun listFromJsonString(jsonArrayString: String): List<GetMemberdayUserInfoReq> {
            val arr = JsonArray2(jsonArrayString)
            return listFromJson(arr)
        }

        // Each element is turned into a string and parsed again by fromJsonString, so the list is
        // as long as the array and every item is a default instance.
        fun listFromJson(arr: JsonArray2): List<GetMemberdayUserInfoReq> {
            return arr.toList().map { fromJsonString(it.toString()) }
        }
    }
}
