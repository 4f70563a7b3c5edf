/*
 * Represents a home-tabs request that carries no data: toJson always produces an empty JSON
 * object, and parsing ignores every key. The list helpers parse each array element through
 * fromJson and give one default request per element, so an array of three objects yields three
 * equal requests.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class  GetHomeTabsReq(
    val isNull: Boolean = false,
    val _placeholder: String= "",
){
    fun toJsonString(): String {
        return toJson().toString()
    }

    override fun toString(): String {
        return "GetHomeTabsReq(_is_null=${isNull.toString()}, _placeholder=${_placeholder.toString()})"
    }

    fun toJson(): JsonObject2 {
        // _placeholder is not written, so it never reaches the serialized request.
        return JsonObject2()
    }

    companion object {
        fun fromJson(json: String): GetHomeTabsReq {
            return fromJsonObject(JsonObject2(json))
        }

        // The placeholder is never read from JSON; both fields keep their defaults.
        fun fromJsonObject(json: JsonObject2): GetHomeTabsReq {
            return GetHomeTabsReq(
                isNull = false,
            )
        }

        fun listFromJson(arr: String): List<GetHomeTabsReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<GetHomeTabsReq> {
            return arr.toList()
                .map { GetHomeTabsReq.fromJson(it.toString()) }
        }
    }
}
