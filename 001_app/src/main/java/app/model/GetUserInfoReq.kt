/*
 * Holds a user-info request that carries nothing on the wire: toJsonObject yields an empty object,
 * and reading returns a default instance whatever the input holds.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetUserInfoReq(
    val isNull: Boolean = false,

    val placeholder: String = "",
) {
    /**
     * Neither isNull nor placeholder is written, so toJsonString gives an empty JSON object.
     */
    fun toJsonObject(): JsonObject2 = JsonObject2()

    fun toJsonString(): String = toJsonObject().toString()

    // Keeps the wire field names in the string form
    override fun toString(): String = "GetUserInfoReq(_is_null=$isNull, _placeholder=$placeholder)"

    companion object {
        /**
         * The string is still parsed, so malformed text throws JsonException even though its
         * contents are ignored.
         */
        @Throws(JsonException::class)
        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2) = GetUserInfoReq()

        @Throws(JsonException::class)
        fun listFromJson(arr: String) = listFromJsonArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2) =
            arr
                .toList()
                .map { fromJson(it.toString()) }
    }
}
