/*
 * Maps a big-card item between JSON and an immutable Kotlin value. fromJson and the list helpers
 * first build a JsonObject2 from text and then hand it to parse. parse reads each key only when it
 * is present and otherwise keeps the constructor default, while toJson writes every field back
 * under the same key names. Nested game data goes through GameModule and the type code through
 * ItemType. parse never sets _is_null and toJson never writes it, so parsed instances always have
 * it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class BigCardModule (
    val _is_null: Boolean = false,
    val title: String = "",
    val desc: String = "",
    val order: UInt = 0u,
    val jump_url: String = "",
    val id: String = "",
    val image_url: String = "",
    val big_image_url: String = "",
    val video_url: String = "",
    val type: ItemType = ItemType._DEFAULT,
    val game_info: GameModule = GameModule(true),
    val color: String = ""
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): BigCardModule = parse(JsonObject2(json))
        fun parse(json: JsonObject2): BigCardModule {
            val title = if (json.has("title")) json.optString("title") else ""
            val desc = if (json.has("desc")) json.optString("desc") else ""
            // A negative int wraps on toUInt, so -1 becomes 4294967295u; toJson's order.toInt()
            // turns it back into -1, which keeps the round trip intact.
            val order = if (json.has("order")) json.optInt("order").toUInt() else 0u
            val jumpUrl = if (json.has("jump_url")) json.optString("jump_url") else ""
            val cardId = if (json.has("id")) json.optString("id") else ""
            val imageUrl = if (json.has("image_url")) json.optString("image_url") else ""
            val bigImageUrl = if (json.has("big_image_url")) json.optString("big_image_url") else ""
            val videoUrl = if (json.has("video_url")) json.optString("video_url") else ""
            val type = if (json.has("type")) ItemType.fromValue(json.optInt("type")) else ItemType._DEFAULT
            // The GameModule(true) fallback is used both when the key is absent and when
            // optJsonObject yields null for a present key.
            val gameInfo = if (json.has("game_info")) json.optJsonObject("game_info")?.let{GameModule.fromJsonObject(it)} ?: GameModule(true) else GameModule(true)
            val color = if (json.has("color")) json.optString("color") else ""
            return BigCardModule(title = title, desc = desc, order = order, jump_url = jumpUrl, id = cardId, image_url = imageUrl, big_image_url = bigImageUrl, video_url = videoUrl, type = type, game_info = gameInfo, color = color)
        }
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<BigCardModule> = listFromArray(JsonArray2(arr))
        @Throws(JsonException::class)
        fun listFromArray(arr: JsonArray2): List<BigCardModule> = run { val arr2 = arr.toList()
            arr2.map({ it: Any? ->
                fromJson(it.toString())
            })
        }
    }
    fun toJson(): JsonObject2 {
        val json = JsonObject2()
        json.put("title", title)
        json.put("desc", desc)
        json.putInt("order", order.toInt())
        json.put("jump_url", jump_url)
        json.put("id", id)
        json.put("image_url", image_url)
        json.put("big_image_url", big_image_url)
        json.put("video_url", video_url)
        // The type is stored as its numeric value, the same integer that parse passes to
        // ItemType.fromValue.
        json.putInt("type", type.value)
        json.put("game_info", game_info.toJsonObject())
        json.put("color", color)
        return json
    }
    fun toJsonString(): String = toJson().toString()
}
