/*
 * Holds one list entry, made of text fields, an order, a link and a nested GameModule, and
 * converts it to and from Kuikly JSON. Parsing reads each key only when the b check passes and
 * otherwise keeps the constructor's default. toJson writes every field except _is_null, so that
 * flag does not survive a round trip.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 列表模块
 * @param title 标题
 * @param desc 描述
 * @param order 顺序
 * @param jump_url 跳转地址
 * @param id id
 * @param game_info 关联游戏信息
 * @param image_url 图片地址
 */
data class ListModule(
    val _is_null: Boolean = false,
    val title: String = "",
    val desc: String = "",
    val order: UInt = 0u,
    val jump_url: String = "",
    val id: String = "",
    val game_info: GameModule = GameModule(true),
    val image_url: String = ""
) {

    val idValue get() = id
    val titleValue get() = title
    val imageUrlValue get() = image_url
    val jumpUrlValue get() = jump_url
    val gameInfoValue get() = game_info
    companion object {
        fun fromJson(json: String): ListModule {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): ListModule {
            // game_info falls back to GameModule(true) in two cases: when the key fails the b
            // check, and when n yields null. _is_null is always false here, whatever the JSON
            // holds.
            return ListModule(
                _is_null = false,
                title = if (json.b("title")) json.q("title") else "",
                desc = if (json.b("desc")) json.q("desc") else "",
                order = if (json.b("order")) json.k("order").toUInt() else 0u,
                jump_url = if (json.b("jump_url")) json.q("jump_url") else "",
                id = if (json.b("id")) json.q("id") else "",
                game_info = if (json.b("game_info")) json.n("game_info")?.let { GameModule.fromJsonObject(it) } ?: GameModule(true) else GameModule(true),
                image_url = if (json.b("image_url")) json.q("image_url") else ""
            )
        }

        fun listFromJson(arr: String): List<ListModule> {
            return listFromJsonArray(b_2(arr))
        }

        fun listFromJsonArray(arr: b_2): List<ListModule> {
            return arr.w().map { fromJson(it.toString()) }
        }
    }

    fun toJson(): f_2 {
        return f_2().apply {
            v("title", title)
            v("desc", desc)
            // order goes out as a signed Int, so a value above Int.MAX_VALUE comes out negative;
            // for example, 3000000000u is written as -1294967296.
            v("order", order.toInt())
            v("jump_url", jump_url)
            v("id", id)
            v("game_info", game_info.toJsonObject())
            v("image_url", image_url)
        }
    }
    fun toJsonString(): String = toJson().toString()
}
