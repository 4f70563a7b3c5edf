/*
 * Holds a list of game versions together with a game_level and a bg string, and converts them to
 * and from Kuikly JSON. Each GameVersion entry is delegated to GameVersion's own toJsonObject and
 * fromJsonObject, so this class only wraps the array and the two scalar fields. Missing keys fall
 * back to an empty list, 0 and "".
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameVersionListRsp(val _is_null: Boolean = false, val list: List<GameVersion> = emptyList(), val game_level: Int = 0, val bg: String = "") {

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        // An empty list is not written at all; parsing the result again gives emptyList() through
        // the has("list") fallback.
        if (list.isNotEmpty()) json.put("list", JsonArray2().also { arr -> list.forEach { arr.put(it.toJsonObject()) } })
        json.put("game_level", game_level)
        json.put("bg", bg)
        return json
    }

    fun toJsonString() = toJsonObject().toString()

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetGameVersionListRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GetGameVersionListRsp {
            val list : List<GameVersion> = if (json.has("list")) {
                val arr = json.getJsonArray("list")!!
                val r1 = ArrayList<GameVersion>()
                for (i in 0 until arr.length()) {
                    val jsonObject = arr.getJsonObject(i)
                    // Slots for which getJsonObject returns null are skipped, so the result can be
                    // shorter than the array. For example, three slots with one null give two
                    // versions.
                    val gameVersion = if (jsonObject != null) GameVersion.fromJsonObject(jsonObject) else null
                    if (gameVersion != null) r1.add(gameVersion)
                }
                r1
            } else {
                emptyList()
            }
            return GetGameVersionListRsp(false, list, if (json.has("game_level")) json.getInt("game_level") else 0, if (json.has("bg")) json.getString("bg") else "")
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetGameVersionListRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetGameVersionListRsp>{
            val ret = ArrayList<GetGameVersionListRsp>()
            arr.toList().forEach { ret.add(fromJson(it.toString())) }
            return ret
        }
    }
}
