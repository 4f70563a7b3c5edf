/*
 * Converts a keyword-only request between Kotlin and JSON: toJsonObject and toJsonString write it
 * out, and the companion reads one object or an array back; only keyword crosses the JSON
 * boundary.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2

public data class GuessSearchReqData(
    val _is_null: Boolean = false,
    val keyword: String = ""
) {
    /**
     * Writes only keyword, so _is_null never reaches the JSON; for keyword="abc" the string form
     * is {"keyword":"abc"}.
     */
    fun toJsonObject() : JsonObject2 {
        val j = JsonObject2()

        j.put("keyword", this.keyword)

        return j
    }

    fun toJsonString() : String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "_GuessSearchReq_Data(_is_null=$_is_null, keyword=$keyword)"
    }

    companion object {
        @Throws(JsonException2::class)
        fun parseJson(v : String) : GuessSearchReqData {
            return fromJsonObject(JsonObject2(v))
        }

        /**
         * A missing keyword becomes "", and _is_null is always false here.
         */
        fun fromJsonObject(json : JsonObject2) : GuessSearchReqData {
            return GuessSearchReqData(
                false,
                keyword = if (json.has("keyword")) json.optString("keyword") else "",

            )
        }

        @Throws(JsonException2::class)
        fun parseJsonList(arr : String) : List<GuessSearchReqData> {
            return fromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException2::class)
        fun fromJsonArray(arr : JsonArray2) : List<GuessSearchReqData> {
            // Each element is turned back into text and re-parsed through parseJson, so an
            // exception on one element ends the call with no partial list.
            return arr.toList().map { parseJson(it.toString()) }
        }
    }
}
