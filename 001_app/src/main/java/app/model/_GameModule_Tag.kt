package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 游戏内部模块展示的游戏标签
 */
data class GameModuleTag(
    val _is_null: Boolean = false,
    val title: String = "",
    val type: GameTagType = GameTagType._DEFAULT,
    val rank: Int = 0,
    val frame_rate: Int = 0,
    val resolution: Int = 0,
    val jump_url: String = "",
    val images: List<String> = listOf(),
    val tag_highlight: Int = 0
) {

    companion object {

        /**
         * Parse an object from json.
         */
        @Throws(JsonException::class)
        fun fromJson(json: String): GameModuleTag {
            return fromJsonObject(
                JsonObject2(json)
            )
        }

        /**
         * Parse an object from jobject.
         */
        fun fromJsonObject(json: JsonObject2): GameModuleTag {
            // A missing key keeps the constructor default: "" for strings, 0 for numbers, an empty
            // list for images and GameTagType._DEFAULT for type. _is_null is always false here.
            val result = GameModuleTag(
                _is_null = false,
                title = if (json.has("title")) json.optString("title") else "",
                type = if (json.has("type")) GameTagType.fromValue(json.optInt("type")) else GameTagType._DEFAULT,
                rank = if (json.has("rank")) json.optInt("rank") else 0,
                frame_rate = if (json.has("frame_rate")) json.optInt("frame_rate") else 0,
                resolution = if (json.has("resolution")) json.optInt("resolution") else 0,
                jump_url = if (json.has("jump_url")) json.optString("jump_url") else "",
                images = if (json.has("images")) {
                    val array = json.optJsonArray("images") ?: JsonArray2()
                    // skip entries that are not strings
                    (0 until array.length()).mapNotNull { array.optString(it) }
                } else listOf<String>(),
                tag_highlight = if (json.has("tag_highlight")) json.optInt("tag_highlight") else 0
            )
            return result
        }

        /**
         * Parse a list from json.
         */
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GameModuleTag> {
            val arr = JsonArray2(arr)
            return listFromJsonArray(arr)
        }

        /**
         * Parse a list for json object.
         */
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GameModuleTag> {
            // Each element is re-parsed from its string form through fromJson, so one element that
            // fromJson rejects fails the whole list.
            return arr.toList().map {
                fromJson(it.toString())
            }
        }
    }

    /**
     * Create a new object by serializing self to a json String.
     */
    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    /**
     * Create a new object by serializing self to a new json object.
     */
    fun toJsonObject(): JsonObject2 {
        // _is_null is not written, so a parse of this output sets it to false.
        val jobj = JsonObject2()
        jobj.put("title", this.title)
        jobj.putInt("type", this.type.value)
        jobj.putInt("rank", this.rank)
        jobj.putInt("frame_rate", this.frame_rate)
        jobj.putInt("resolution", this.resolution)
        jobj.put("jump_url", this.jump_url)
        // images is always written as an array, so an empty list comes out as [] rather than being
        // left out.
        jobj.put("images", JsonArray2().apply {
            this@GameModuleTag.images.forEach {
                put(it)
            }
        })
        jobj.putInt("tag_highlight", this.tag_highlight)
        return jobj
    }

}
