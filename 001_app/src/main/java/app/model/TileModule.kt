/*
 * Describes one tile with text, media links, an order, a type and nested game data, and maps it to
 * and from Kuikly JSON objects. toJsonObject writes every field except _is_null and nests
 * game_info through its own toJsonObject. parseJson reads each key only when it is present and
 * otherwise keeps the constructor default. The properties ending in Value return the matching
 * fields unchanged.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

public data class TileModule(
    val _is_null: Boolean = false,
    val title: String = "",
    val desc: String = "",
    val order: UInt = 0u,
    val image_url: String = "",
    val video_url: String = "",
    val jump_url: String = "",
    val type: TileType = TileType._DEFAULT,
    val id: String = "",
    val game_info: GameModule = GameModule(true)
) {

    val idValue get() = id
    val titleValue get() = title
    val typeValue get() = type
    val imageUrlValue get() = image_url
    val jumpUrlValue get() = jump_url
    val gameInfoValue get() = game_info
    val descValue get() = desc
    public fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            put("title", title)
            put("desc", desc)
            // The unsigned order is written as a signed Int: values up to Int.MAX_VALUE keep their
            // number, and larger ones wrap to negative.
            put("order", order.toInt())
            put("image_url", image_url)
            put("video_url", video_url)
            put("jump_url", jump_url)
            // The enum is stored as its numeric value, which parseJson maps back with
            // TileType.fromInt.
            putInt("type", type.value)
            put("id", id)
            // game_info is always written, even when it holds the fallback instance that parseJson
            // creates.
            put("game_info", game_info.let { it.toJsonObject() })
        }
    }

    public fun toJsonString(): String {
        return toJsonObject().toString()
    }

    public companion object {
        public fun parse(json: String): TileModule = parseJson(JsonObject2(json))
        public fun parseJson(json: JsonObject2): TileModule {
                val _title = if (json.has("title")) json.getString("title") else ""
                val _desc = if (json.has("desc")) json.getString("desc") else ""
                // This reverses the Int write: a stored 3 reads as 3u, and a negative stored value
                // such as -1 becomes 4294967295u.
                val _order = if (json.has("order")) json.getInt("order").toUInt() else 0u
                val _image_url = if (json.has("image_url")) json.getString("image_url") else ""
                val _video_url = if (json.has("video_url")) json.getString("video_url") else ""
                val _jump_url = if (json.has("jump_url")) json.getString("jump_url") else ""
                val _type = if (json.has("type")) TileType.fromInt(json.getInt("type")) else TileType._DEFAULT
                val _id = if (json.has("id")) json.getString("id") else ""
                    // Missing or non-object game_info falls back to a placeholder instance
                    val _game_info= if (json.has("game_info")) {
                    val __game_info = json.optJsonObject("game_info")
                    __game_info?.let { GameModule.fromJsonObject(it) } ?: GameModule(true)
                } else GameModule(true)
    
                return TileModule(false, _title, _desc, _order, _image_url, _video_url, _jump_url, _type, _id, _game_info)
        }
    
        public fun parseList(arr: String): List<TileModule> = parseArray(JsonArray2(arr))

        /**
         * Each element is converted to text and reparsed through parse, giving one tile per
         * element in array order.
         */
        public fun parseArray(arr: JsonArray2): List<TileModule> = arr.toList().map { parse(it.toString()) }
    }
}
