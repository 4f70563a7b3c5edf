/*
 * Holds one community entry and converts it to and from a Kuikly JSONObject. fromJson parses the
 * text into a JSONObject and passes it to fromJsonObject, and the list helpers send each array
 * element through fromJson. toJsonObject writes the fields back, including the nested game_info
 * built by GameModule, and toJsonString turns that object into text. Neither direction reads or
 * writes _is_null, so a parsed entry always has it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 社区条目模型类。
 *
 * 字段说明：
 *   title:          标题
 *   desc:           描述
 *   order:          排序序号
 *   jump_url:       跳转 URL
 *   id:             唯一标识
 *   image_url:      缩略图地址
 *   big_image_url:  大图地址
 *   avatar:         关联头像
 *   nick:           关联昵称
 *   game_info:      关联游戏信息
 *
 * JSON 关键字：
 *   title | desc | order | jump_url | id | image_url | big_image_url
 *   avatar | nick | game_info
 *
 */
data class CommunityModule(
    val _is_null: Boolean = false,
    val title: String = "",
    val desc: String = "",
    val order: UInt = 0u,
    val jump_url: String = "",
    val id: String = "",
    val image_url: String = "",
    val big_image_url: String = "",
    val avatar: String = "",
    val nick: String = "",
    val game_info: GameModule = GameModule(true)
) {

    /**
     * These getters return their fields unchanged.
     */
    val idValue get() = id
    val titleValue get() = title
    val imageUrlValue get() = image_url
    val jumpUrlValue get() = jump_url
    val gameInfoValue get() = game_info
    companion object {
        /**
         * A field is filled only when b returns true for its key; otherwise it keeps its
         * constructor default: an empty string, 0u for order, or GameModule(true) for game_info.
         */
        fun fromJsonObject(json: f_2): CommunityModule {
            return CommunityModule(
                title = if (json.b("title")) json.q("title") else "",
                desc = if (json.b("desc")) json.q("desc") else "",
                order = if (json.b("order")) json.k("order").toUInt() else 0u,
                jump_url = if (json.b("jump_url")) json.q("jump_url") else "",
                id = if (json.b("id")) json.q("id") else "",
                image_url = if (json.b("image_url")) json.q("image_url") else "",
                big_image_url = if (json.b("big_image_url")) json.q("big_image_url") else "",
                avatar = if (json.b("avatar")) json.q("avatar") else "",
                nick = if (json.b("nick")) json.q("nick") else "",
                game_info = if (json.b("game_info")) {
                    // game_info falls back to GameModule(true) when n gives null for the key and
                    // also when GameModule.fromJsonObject returns null.
                    val gj = json.n("game_info")
                    (if (gj != null) GameModule.fromJsonObject(gj) else null) ?: GameModule(true)
                } else {
                    GameModule(true)
                }
            )
        }

        fun fromJson(json: String): CommunityModule {
            return fromJsonObject(f_2(json))
        }

        fun listFromJsonArray(arr: b_2): List<CommunityModule> {
            // Each element from w() is turned into a string with toString and parsed again by
            // fromJson, not passed to fromJsonObject directly.
            return arr.w().map { fromJson(it.toString()) }
        }

        fun listFromJson(arr: String): List<CommunityModule> {
            return listFromJsonArray(b_2(arr))
        }
    }

    fun toJsonObject(): f_2 {
        val json = f_2()
        json.v("title", title)
        json.v("desc", desc)
        // order is written as an Int through toInt, which keeps the bits, so 3000000000u is
        // written as -1294967296.
        json.v("order", order.toInt())
        json.v("jump_url", jump_url)
        json.v("id", id)
        json.v("image_url", image_url)
        json.v("big_image_url", big_image_url)
        json.v("avatar", avatar)
        json.v("nick", nick)
        json.v("game_info", game_info.toJsonObject())
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }
}
