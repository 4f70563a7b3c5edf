/*
 * Maps a home tab's type, text, image, url and scene id to and from JSON. toJsonObject writes all
 * five string fields under their wire keys, storing sceneId as scene_id. fromJsonObject reads them
 * back and gives an empty string for any absent key. The list helpers parse an array and pass each
 * element to fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class HomeTab(
    val isNull: Boolean = false,

    val type: String = "",

    val text: String = "",

    val image: String = "",

    val url: String = "",

    val sceneId: String = "",
) {
    fun toJsonObject(): JsonObject2 =
        JsonObject2().apply {
            putString("type", type)
            putString("text", text)
            putString("image", image)
            putString("url", url)
            putString("scene_id", sceneId)
        }

    fun toJsonString(): String = toJsonObject().toString()

    // Keeps the wire field names in the string form
    override fun toString(): String =
        "HomeTab(_is_null=$isNull, type=$type, text=$text, image=$image, url=$url, scene_id=$sceneId)"

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        /**
         * isNull is not read and stays false, so HomeTab(isNull = true) written by toJsonString
         * and read back by fromJson does not equal the original.
         */
        fun fromJsonObject(json: JsonObject2) =
            HomeTab(
                type = if (json.has("type")) json.optString("type") else "",
                text = if (json.has("text")) json.optString("text") else "",
                image = if (json.has("image")) json.optString("image") else "",
                url = if (json.has("url")) json.optString("url") else "",
                sceneId = if (json.has("scene_id")) json.optString("scene_id") else "",
            )

        @Throws(JsonException::class)
        fun listFromJson(arr: String) = listFromJsonArray(JsonArray2(arr))

        /**
         * Each element is turned back into text and parsed again, so one element that fails to
         * parse makes the whole call throw.
         */
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2) =
            arr
                .toList()
                .map { fromJson(it.toString()) }
    }
}
