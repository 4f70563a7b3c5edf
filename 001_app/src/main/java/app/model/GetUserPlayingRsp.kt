/*
 * Maps a JSON response with several game-related lists and three nested objects onto a data class,
 * and back again. fromJson parses the text and passes it to fromJsonObject. That method reads each
 * key on its own and hands each list entry or nested object to that type's fromJsonObject. toJson
 * mirrors this by calling toJsonObject on every element and nested value. Missing keys fall back
 * to the constructor defaults: empty lists, and placeholder objects flagged as null.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetUserPlayingRsp (

    val _is_null: Boolean = false,

    val game_list: List<GameInfo> = emptyList(),

    val statistic_list: List<StatisticItem> = emptyList(),

    val jump_list: List<JumpInfo> = emptyList(),

    val notice: Notice = Notice(is_null = true),

    val activity: GetGameGiftCenterOverviewRsp = GetGameGiftCenterOverviewRsp(isNull = true),

    val news_list: List<News> = emptyList(),

    val module_list: Module = Module(_is_null = true),

    val game_versions: List<GameVersion> = emptyList(),

    ) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetUserPlayingRsp {
            return fromJsonObject(JsonObject2(json))
        }
        fun fromJsonObject(json: JsonObject2): GetUserPlayingRsp {
            // A parsed response is never marked null, even when every key is absent from the
            // input.
            val _isNull = false
            val _gameList = if (json.has("game_list")) {
                // A present key must hold an array. If optJSONArray returns null, the !! throws
                // NullPointerException instead of falling back to an empty list, and the other
                // list keys below follow the same rule. Entries that are not objects are skipped,
                // so [{...}, 5] yields one GameInfo.
                val arr = json.optJSONArray("game_list")!!
                (0 until arr.length()).mapNotNull { index -> arr.optJSONObject(index)?.let { item -> GameInfo.fromJsonObject(item) } }
            } else {
                emptyList()
            }
            val _statisticList = if (json.has("statistic_list")) {
                val arr = json.optJSONArray("statistic_list")!!
                (0 until arr.length()).mapNotNull { index -> arr.optJSONObject(index)?.let { item -> StatisticItem.fromJsonObject(item) } }
            } else {
                emptyList()
            }
            val _jumpList = if (json.has("jump_list")) {
                val arr = json.optJSONArray("jump_list")!!
                (0 until arr.length()).mapNotNull { index -> arr.optJSONObject(index)?.let { item -> JumpInfo.fromJsonObject(item) } }
            } else {
                emptyList()
            }
            // A nested object that is missing or is not an object does not throw, unlike the
            // lists. It becomes a Notice with is_null = true.
            val _notice = if (json.has("notice")) {
                json.optJSONObject("notice")?.let { Notice.fromJsonObject(it) } ?: Notice(is_null = true)
            } else {
                Notice(is_null = true)
            }
            val _activity = if (json.has("activity")) {
                json.optJSONObject("activity")?.let { GetGameGiftCenterOverviewRsp.fromJsonObject(it) } ?: GetGameGiftCenterOverviewRsp(isNull = true)
            } else {
                GetGameGiftCenterOverviewRsp(isNull = true)
            }
            val _newsList = if (json.has("news_list")) {
                val arr = json.optJSONArray("news_list")!!
                (0 until arr.length()).mapNotNull { index -> arr.optJSONObject(index)?.let { item -> News.fromJsonObject(item) } }
            } else {
                emptyList()
            }
            // module_list holds a single Module, not a list. A missing value, or one that is not
            // an object, gives Module(_is_null = true).
            val _moduleList = if (json.has("module_list")) {
                json.optJSONObject("module_list")?.let { Module.fromJsonObject(it) } ?: Module(_is_null = true)
            } else {
                Module(_is_null = true)
            }
            val _gameVersions = if (json.has("game_versions")) {
                val arr = json.optJSONArray("game_versions")!!
                (0 until arr.length()).mapNotNull { index -> arr.optJSONObject(index)?.let { item -> GameVersion.fromJsonObject(item) } }
            } else {
                emptyList()
            }

            // Each field comes from its own independent read above, so the order of keys in the
            // input does not affect the result.
            return GetUserPlayingRsp(
                _is_null  = _isNull,
                game_list  = _gameList,
                statistic_list  = _statisticList,
                jump_list  = _jumpList,
                notice  = _notice,
                activity  = _activity,
                news_list  = _newsList,
                module_list  = _moduleList,
                game_versions  = _gameVersions
    )
        }
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetUserPlayingRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetUserPlayingRsp> {
            // Each element is serialized and parsed again through fromJson, so every element must
            // be a JSON object.
            return arr.toList().map{ fromJson(it.toString()) }
        }
    }
    /**
     * Every key is written even when its list is empty. The three nested objects go through
     * toJsonObject even when they are null placeholders. _is_null itself is never written.
     */
    fun toJson(): JsonObject2 {
        val ret = JsonObject2()
        ret.put("game_list", JsonArray2().apply { for (t in game_list) put(t.toJsonObject()) })
        ret.put("statistic_list", JsonArray2().apply { for (t in statistic_list) put(t.toJsonObject()) })
        ret.put("jump_list", JsonArray2().apply { for (t in jump_list) put(t.toJsonObject()) })
        ret.put("notice", notice.toJsonObject())
        ret.put("activity", activity.toJsonObject())
        ret.put("news_list", JsonArray2().apply { for (t in news_list) put(t.toJsonObject()) })
        ret.put("module_list", module_list.toJsonObject())
        ret.put("game_versions", JsonArray2().apply { for (t in game_versions) put(t.toJsonObject()) })

        return ret
    }
    fun toJsonString(): String {
        return this.toJson().toString()
    }

    override fun toString(): String {
        return "GetUserPlayingRsp(_is_null=${_is_null}, game_list=$game_list, statistic_list=$statistic_list, jump_list=$jump_list, notice=$notice, activity=$activity, news_list=$news_list, module_list=$module_list, game_versions=$game_versions)"
    }

}
