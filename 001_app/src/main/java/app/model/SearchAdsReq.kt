/*
 * Represents a search-ads request that carries no data in its JSON form.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class SearchAdsReq(
    val _is_null: Boolean = false,
    val _placeholder: String = "",
) {
    companion object {
        fun fromJson(json: String): SearchAdsReq {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * The input object is ignored, so any JSON, including one with keys, yields a default
         * instance with an empty _placeholder.
         */
        fun fromJsonObject(json: JsonObject2): SearchAdsReq {
            return SearchAdsReq()
        }

        fun listFromJson(arr: String): List<SearchAdsReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<SearchAdsReq> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    /**
     * Always serializes to an empty object. Neither _placeholder nor _is_null is written.
     */
    fun toJson(): JsonObject2 {
        return JsonObject2()
    }

    fun toJsonString(): String {
        return toJson().toString()
    }
}
