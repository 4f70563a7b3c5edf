/*
 * Converts a game-tag-list request between its Kotlin form and JSON objects, strings and arrays.
 * Writing goes through toJsonObject and toJsonString. Reading goes from fromJson or listFromJson
 * down to fromJsonObject, which fills a field only when its key is present and otherwise keeps the
 * constructor default.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameTagListReq(
    val isNull: Boolean = false,

    val tagCategory: GameTagType = GameTagType._DEFAULT,

    val gameBaseId: String = "",
) {
    /**
     * Writes both keys every time, even when gameBaseId is empty. isNull is never written.
     */
    fun toJsonObject(): JsonObject2 =
        JsonObject2().apply {
            // The enum is stored as its int value, and fromJsonObject maps that int back through
            // GameTagType.fromValue.
            putInt("tag_category", tagCategory.value)
            putString("game_base_id", gameBaseId)
        }

    fun toJsonString(): String = toJsonObject().toString()

    // Keeps the wire field names in the string form
    override fun toString(): String =
        "GetGameTagListReq(_is_null=$isNull, tag_category=$tagCategory, game_base_id=$gameBaseId)"

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2) =
            GetGameTagListReq(
                tagCategory =
                    if (json.has("tag_category")) {
                        GameTagType.fromValue(json.optInt("tag_category"))
                     } else {
                        GameTagType._DEFAULT
                     },
                gameBaseId = if (json.has("game_base_id")) json.optString("game_base_id") else "",
            )

        @Throws(JsonException::class)
        fun listFromJson(arr: String) = listFromJsonArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2) =
            arr
                .toList()
                .map { fromJson(it.toString()) }
    }
}
