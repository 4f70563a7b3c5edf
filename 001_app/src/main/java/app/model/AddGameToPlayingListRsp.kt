/*
 * Models a response that carries no data fields. toJson returns an empty object, and fromJson
 * ignores its input and returns an instance with default values. The string and array helpers only
 * parse text into the library's JSON types and then hand each object to fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class AddGameToPlayingListRsp(
    val _is_null: Boolean = false,

    val _placeholder: String = ""
) {
    fun toJson(): JsonObject2 {
        return JsonObject2()
    }

    fun toJsonString(): String = toJson().toString()

    companion object {
        // The input object is never read, so any JSON object, whatever its keys, decodes to the
        // same value.
        fun fromJson(json: JsonObject2): AddGameToPlayingListRsp {
            return AddGameToPlayingListRsp(
                _is_null = false
            )
        }

        @Throws(JsonException::class)
        fun fromJsonString(json: String): AddGameToPlayingListRsp {
            return fromJson(JsonObject2(json))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<AddGameToPlayingListRsp> {
            // Each element is written back to text and parsed again as an object, so every element
            // must serialize to object text for the list to decode.
            return arr.toList()
                .map { fromJsonString(it.toString()) }
        }

        @Throws(JsonException::class)
        fun listFromJsonString(arr: String): List<AddGameToPlayingListRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }
    }

}
