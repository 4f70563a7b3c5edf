/*
 * Converts an icon card between its fields and a Kuikly JSON object in both directions. Writing
 * goes through toJsonObject, which toJsonString uses; reading goes through fromJsonObject, which
 * parseJson and both list parsers reach. Missing keys fall back to constructor defaults, and
 * is_null is neither written nor read, so a parsed card has it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2

data class IconCardModule(
    val is_null: Boolean = false,
    val title: String = "",
    val desc: String = "",
    val order: UInt = 0u,
    val jump_url: String = "",
    val id: String = "",
    val game_info: GameModule = GameModule(_is_null = true),
    val image_url: String = "",
) {
    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        obj.put("title", title)
        obj.put("desc", desc)
        // A UInt above Int.MAX_VALUE is written as a negative number: 3000000000u becomes
        // -1294967296, and toUInt in fromJsonObject turns it back into 3000000000u.
        obj.put("order", order.toInt())
        obj.put("jump_url", jump_url)
        obj.put("id", id)
        obj.put("game_info", game_info.toJsonObject())
        obj.put("image_url", image_url)
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "IconCardModule(_is_null=$is_null, title=$title, desc=$desc, order=$order, jump_url=$jump_url, id=$id, game_info=$game_info, image_url=$image_url)"
    }

    companion object {
        fun parseJson(json: String): IconCardModule {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): IconCardModule {
            // game_info becomes GameModule(_is_null = true) when the key is absent and also when
            // it holds no JSON object.
            return IconCardModule(
                title = if (json.has("title")) json.optString("title") else "",
                desc = if (json.has("desc")) json.optString("desc") else "",
                order = if (json.has("order")) json.optInt("order").toUInt() else 0u,
                jump_url = if (json.has("jump_url")) json.optString("jump_url") else "",
                id = if (json.has("id")) json.optString("id") else "",
                game_info = if (json.has("game_info")) json.optJSONObject("game_info")?.let { GameModule.Companion.fromJsonObject(it) } ?: GameModule(
                    _is_null = true
                ) else GameModule(
                    _is_null = true
                ),
                image_url = if (json.has("image_url")) json.optString("image_url") else "",
            )
        }

        fun parseList(arr: String): List<IconCardModule> {
            return parseListArray(JsonArray2(arr))
        }

        fun parseListArray(arr: JsonArray2): List<IconCardModule> {
            // Each element is turned back into text and parsed again by parseJson, so every
            // element is read as a JSON object.
            return arr.toList().map { parseJson(it.toString()) }
        }
    }
}
