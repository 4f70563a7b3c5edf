/*
 * Converts a game entry between the Kuikly JSON types and an immutable data class, in both
 * directions. toJsonObject writes every field except _is_null under its own key, with nested
 * GameModuleTag objects and string arrays. fromJsonObject reads each key back and falls back to
 * the constructor default when the key check fails. The string and array entry points only parse
 * their input and then hand each object to fromJsonObject, so every per-field rule lives there.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GameModule(
    val _is_null: Boolean = false,
    val platid: UInt = 0u,
    val tag_list: List<GameModuleTag> = emptyList(),
    val game_base_id: String = "",
    val label_list: List<String> = emptyList(),
    val name: String = "",
    val desc: String = "",
    val jump_url: String = "",
    val icon: String = "",
    val cover: String = "",
    val game_status: Int = 0,
    val game_level: Int = 0,
    val color: String = "",
    val bg: String = "",
    val video_url: String = "",
    val home_cover: String = ""
) {
    fun toJsonString(): String = toJsonObject().toString()
    fun toJsonObject(): f_2 {
        val json = f_2()
        // The UInt is stored as a signed Int, so values above Int.MAX_VALUE wrap: 4294967295u is
        // written as -1, and toUInt in fromJsonObject turns -1 back into 4294967295u.
        json.v("platid", platid.toInt())
        val tagListArr = b_2()
        // Each tag is serialized through its own toJsonObject, and the list keeps its order.
        for (it in tag_list) {
            tagListArr.s(it.toJsonObject())
        }
        json.v("tag_list", tagListArr)
        json.v("game_base_id", game_base_id)
        val labelListArr = b_2()
        for (it in label_list) {
            labelListArr.s(it)
        }
        json.v("label_list", labelListArr)
        json.v("name", name)
        json.v("desc", desc)
        json.v("jump_url", jump_url)
        json.v("icon", icon)
        json.v("cover", cover)
        json.t("game_status", game_status)
        json.t("game_level", game_level)
        json.v("color", color)
        json.v("bg", bg)
        json.v("video_url", video_url)
        json.v("home_cover", home_cover)
        return json
    }
    companion object {
        /**
         * The text is parsed into the JSONObject alias before any field is read, so malformed text
         * raises the declared JSONException.
         */
        @Throws(e_2::class)
        fun fromJson(json: String): GameModule = fromJsonObject(f_2(json))
        fun fromJsonObject(json: f_2): GameModule {
            val platIdTemp = if (json.b("platid")) json.k("platid").toUInt() else 0u
            // Array entries that are missing or not objects are skipped
            val tagListTemp =
                if (json.b("tag_list")) json.m("tag_list")!!.let { arr ->
                    (0 until arr.b()).mapNotNull { index -> arr.k(index)?.let { GameModuleTag.fromJsonObject(it) } }
                } else emptyList()
            val gameBaseIdTemp = if (json.b("game_base_id")) json.q("game_base_id") else ""
            // As with tag_list, the !! makes a null array result throw NullPointerException.
            // mapNotNull drops null label entries, so the list can be shorter than the JSON array.
            val labelListTemp =
                if (json.b("label_list")) json.m("label_list")!!.let { arr ->
                    (0 until arr.b()).mapNotNull { index -> arr.n(index) }
                } else emptyList()
            val nameTemp = if (json.b("name")) json.q("name") else ""
            val descTemp = if (json.b("desc")) json.q("desc") else ""
            val jumpUrlTemp = if (json.b("jump_url")) json.q("jump_url") else ""
            val iconTemp = if (json.b("icon")) json.q("icon") else ""
            val coverTemp = if (json.b("cover")) json.q("cover") else ""
            // When every key check fails, each field keeps its constructor default, and the result
            // equals GameModule().
            val gameStatusTemp = if (json.b("game_status")) json.k("game_status") else 0
            val gameLevelTemp = if (json.b("game_level")) json.k("game_level") else 0
            val colorTemp = if (json.b("color")) json.q("color") else ""
            val bgTemp = if (json.b("bg")) json.q("bg") else ""
            val videoUrlTemp = if (json.b("video_url")) json.q("video_url") else ""
            val homeCoverTemp = if (json.b("home_cover")) json.q("home_cover") else ""
            // The arguments are positional and must follow the property declaration order.
            // Swapping two String properties would still compile but would silently exchange their
            // values.
            return GameModule(
                false,
                platIdTemp,
                tagListTemp,
                gameBaseIdTemp,
                labelListTemp,
                nameTemp,
                descTemp,
                jumpUrlTemp,
                iconTemp,
                coverTemp,
                gameStatusTemp,
                gameLevelTemp,
                colorTemp,
                bgTemp,
                videoUrlTemp,
                homeCoverTemp
            )
        }

        @Throws(e_2::class)
        fun listFromJsonString(arr: String): List<GameModule> {
            // The whole text is parsed as an array before any element is converted, so one bad
            // element fails the entire list.
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<GameModule> {
            // Each element is turned back into text and re-parsed through fromJson. An element
            // that is not JSON object text therefore raises JSONException instead of being
            // skipped, unlike the tag entries in fromJsonObject.
            return arr.w().map { fromJson(it.toString()) }
        }
    }
}
