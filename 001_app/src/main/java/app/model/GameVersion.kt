/*
 * Converts a game version record to and from JSON objects, using each property name as its JSON
 * key. Serializing writes every field except _is_null, handing nested records to their own
 * toJsonObject. Parsing reads each key only when a b check on it passes, and otherwise keeps the
 * constructor default. Nested records fall back to an instance built with true. List helpers parse
 * each array element on its own into a GameVersion.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * _is_null is never written out. fromJsonObject always sets it to false, so only a record built
 * directly in code can carry true.
 */
data class GameVersion(
    val _is_null: Boolean = false,
    val game_id: String = "",
    val game_name: String = "",
    val consumption: ConsumptionInfo = ConsumptionInfo(true),
    val platid: UInt = 0u,
    val client_supported: Int = 0,
    val frame_rate: Int = 0,
    val resolution: Int = 0,
    val tag_list: List<GameModuleTag> = emptyList(),
    val configuration_type: Int = 0,
    val game_status: GameStatusInfo = GameStatusInfo(true),
    val consuming_time: Int = 0,
    val is_new_version: Int = 0,
    val new_version_time: String = "",
    val last_play_time: String = "",
    val permission_type: Int = 0,
    val permission_value: Int = 0,
    val game_level: Int = 0,
    val free_tag_start: String = "",
    val free_tag_end: String = "",
    val open_tag_start: String = "",
    val open_tag_end: String = "",
    val show_tag_bit: Int = 0,
    val subscribe_mode: Int = 0,
    val my_game_info: MyGameInfo = MyGameInfo(true),
    val ext_fields: HashMap<String, String> = HashMap()
) {
    /**
     * Int fields go through t, while String, UInt, map and nested object values go through v. Tags
     * are joined into array text, for example "[{...},{...}]" or "[]" when there are none, and b_2
     * parses that text back into an array.
     */
    fun toJsonObject(): f_2 = f_2().apply {
        v("game_id", game_id)
        v("game_name", game_name)
        v("consumption", consumption.toJsonObject())
        v("platid", platid)
        t("client_supported", client_supported)
        t("frame_rate", frame_rate)
        t("resolution", resolution)

        // All tags are written as one array under the "tag_list" key.
        v("tag_list", b_2(this@GameVersion.tag_list.joinToString(",", "[", "]") { it.toJsonObject().toString() }))

        t("configuration_type", configuration_type)
        v("game_status", game_status.toJsonObject())
        t("consuming_time", consuming_time)
        t("is_new_version", is_new_version)
        v("new_version_time", new_version_time)
        v("last_play_time", last_play_time)
        t("permission_type", permission_type)
        t("permission_value", permission_value)
        t("game_level", game_level)
        v("free_tag_start", free_tag_start)
        v("free_tag_end", free_tag_end)
        v("open_tag_start", open_tag_start)
        v("open_tag_end", open_tag_end)
        t("show_tag_bit", show_tag_bit)
        t("subscribe_mode", subscribe_mode)
        v("my_game_info", my_game_info.toJsonObject())
        // The map is passed as a whole under one key, not as separate entries.
        v("ext_fields", ext_fields)
    }

    /**
     * Builds a fresh object on each call, so the string always matches the current field values.
     */
    fun toJsonString(): String = toJsonObject().toString()

    companion object {
        // The declared exception comes from parsing the text into an f_2 object before any field
        // is read.
        @Throws(e_2::class)
        fun fromJsonString(json: String): GameVersion = fromJsonObject(f_2(json))

        // Every field is chosen by the same rule. When b(key) is false, the field keeps its
        // default. For nested objects, a null from n also falls back to the default instance.
        fun fromJsonObject(json: f_2): GameVersion = GameVersion(
            _is_null = false,
            game_id = if (json.b("game_id")) json.q("game_id") else "",
            game_name = if (json.b("game_name")) json.q("game_name") else "",
            consumption = if (json.b("consumption")) json.n("consumption")?.let { ConsumptionInfo.fromJsonObject(it) } ?: ConsumptionInfo(true) else ConsumptionInfo(true),
            platid = if (json.b("platid")) json.k("platid").toUInt() else 0u,
            client_supported = if (json.b("client_supported")) json.k("client_supported") else 0,
            frame_rate = if (json.b("frame_rate")) json.k("frame_rate") else 0,
            resolution = if (json.b("resolution")) json.k("resolution") else 0,
            tag_list = if (json.b("tag_list")) {
                val ret = ArrayList<GameModuleTag>()
                // The !! means a null from m for a key that passed b throws a NullPointerException
                // instead of giving an empty list.
                val arr = json.m("tag_list")!!
                // entries that are missing or fail to parse are skipped
                for (i in 0 until arr.b())
                    // When k(i) returns null, continue skips the add and moves to the next index.
                    // Entries that are kept stay in their array order.
                    ret.add(arr.k(i)?.let { GameModuleTag.fromJsonObject(it) } ?: continue)
                ret
            } else emptyList(),
            configuration_type = if (json.b("configuration_type")) json.k("configuration_type") else 0,
            game_status = if (json.b("game_status")) json.n("game_status")?.let { GameStatusInfo.fromJsonObject(it) } ?: GameStatusInfo(true) else GameStatusInfo(true),
            consuming_time = if (json.b("consuming_time")) json.k("consuming_time") else 0,
            is_new_version = if (json.b("is_new_version")) json.k("is_new_version") else 0,
            new_version_time = if (json.b("new_version_time")) json.q("new_version_time") else "",
            last_play_time = if (json.b("last_play_time")) json.q("last_play_time") else "",
            permission_type = if (json.b("permission_type")) json.k("permission_type") else 0,
            permission_value = if (json.b("permission_value")) json.k("permission_value") else 0,
            game_level = if (json.b("game_level")) json.k("game_level") else 0,
            free_tag_start = if (json.b("free_tag_start")) json.q("free_tag_start") else "",
            free_tag_end = if (json.b("free_tag_end")) json.q("free_tag_end") else "",
            open_tag_start = if (json.b("open_tag_start")) json.q("open_tag_start") else "",
            open_tag_end = if (json.b("open_tag_end")) json.q("open_tag_end") else "",
            show_tag_bit = if (json.b("show_tag_bit")) json.k("show_tag_bit") else 0,
            subscribe_mode = if (json.b("subscribe_mode")) json.k("subscribe_mode") else 0,
            my_game_info = if (json.b("my_game_info")) json.n("my_game_info")?.let { MyGameInfo.fromJsonObject(it) } ?: MyGameInfo(true) else MyGameInfo(true),
            ext_fields = HashMap<String, String>().also {
                // A new map is built on each call, so an absent key or a null from n gives an
                // empty map rather than a shared one.
                if (json.b("ext_fields")) json.n("ext_fields")?.apply {
                    // Every key returned by d is copied with its q value, so values reach the map
                    // in their string form.
                    d().forEach { key -> it[key] = q(key) }
                }
            }
        )

        // Parses the text as an array and delegates, so malformed array text throws before any
        // element is read.
        @Throws(e_2::class)
        fun listFromJsonString(arr: String): List<GameVersion> = listFromJsonArray(b_2(arr))

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<GameVersion> = arr.w().map {
            // Each element is turned back into text and parsed again. If any element fails to
            // parse, the whole list fails and nothing partial is returned.
            fromJsonString(it.toString())
        }
    }
}
