/*
 * Carries a uri, query and body as three strings and converts them to and from JSON using the same
 * scheme as MidasProduct. toJsonObject writes all three keys, even when they are empty, and
 * fromJsonObject gives any absent key an empty string. The list readers send each array element
 * back through fromJson, and _is_null is never serialized, so parsing always returns false for it.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class RawHTTPReq(
    val _is_null:           Boolean = false,
    val uri:                String = "",
    val query:              String = "",
    val body:               String = "",
) {
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("uri",   uri)
        json.put("query", query)
        json.put("body",  body)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    companion object {
        @Throws(JsonException2::class)
        fun fromJson(json: String): RawHTTPReq {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): RawHTTPReq {
            // Positional order must follow the constructor: _is_null, uri, query, body; parsing
            // {"uri":"x"} yields query and body "".
            return RawHTTPReq(
                false,
                if (json.has("uri"))     json.getString("uri")      else "",
                if (json.has("query"))   json.getString("query")    else "",
                if (json.has("body"))    json.getString("body")     else "",
            )
        }

        @Throws(JsonException2::class)
        fun listFromJson(arr: String): List<RawHTTPReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException2::class)
        fun listFromJsonArray(arr: JsonArray2): List<RawHTTPReq> {
            // Elements are stringified and reparsed one by one; any element that throws aborts the
            // entire list.
            return arr.toList().map {
                fromJson(it.toString())
            }
        }
    }
}
