/*
 * Models a request that carries no data, with JSON helpers that match the other model classes.
 * Neither `_is_null` nor `_placeholder` is ever written to or read from JSON. Every parse gives a
 * default instance.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class SearchRecommendReq (val _is_null: Boolean = false, val _placeholder: String = "") {

    // The request has no serialized fields, so its JSON form is always empty.
    fun toJsonObject(): JsonObject2 {
        return JsonObject2()
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "SearchRecommendReq(_is_null=" + this._is_null + ", _placeholder=" + this._placeholder + ")"
    }

    companion object {

        fun fromJson(json: String): SearchRecommendReq {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * The input is ignored, so any JSON object, including an empty one, gives
         * SearchRecommendReq() with default fields.
         */
        fun fromJsonObject(json: JsonObject2): SearchRecommendReq {
            return SearchRecommendReq()
        }

        fun listFromJson(arr: String): List<SearchRecommendReq> {
            return this.listFromJsonArray(JsonArray2(arr))
        }

        /**
         * Each element still has to parse as a JSON object, and the result has one default
         * instance per array element.
         */
        fun listFromJsonArray(arr: JsonArray2): List<SearchRecommendReq> {
            return arr.toList().map {
                this.fromJson(it.toString())
            }
        }

    }

}
