/*
 * Converts a game detail response between the Kuikly JSON types and an immutable data class.
 * Parsing runs through fromJsonObject, which reads each key only after a json.b check on it.
 * Otherwise it keeps a fixed fallback: an empty string, zero, an empty list or a nested object
 * built with true. The string and array entry points both lead into fromJsonObject. toJson goes
 * the other way, writing each field under the same snake_case keys, and no state is shared between
 * calls.
 */
package model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * Every parameter has a default, so GetGameDetailRsp() with no arguments gives isNull false and
 * every other field empty or zero; the nested defaults pass true as their first argument.
 */
data class GetGameDetailRsp(
    val isNull: Boolean = false,
    val gameBaseId: String = "",
    val name: String = "",
    val brief: String = "",
    val description: String = "",
    val publishTime: String = "",
    val operatorCompany: String = "",
    val developCompany: String = "",
    val detailMedia: DetailMedia = DetailMedia(true),
    val tags: List<Tag> = emptyList(),
    val cornerMarks: List<CornerMark> = emptyList(),
    val playTimes: String = "",
    val factor: Int = 0,
    val recommendGameInfo: RecommendGameInfo = RecommendGameInfo(true),
    val notice: GameNotice = GameNotice(true),
    val availableClientTypes: List<String> = emptyList(),
    val reserveGiftInfo: ReserveGiftInfo = ReserveGiftInfo(true),
    val gameVersions: List<GameVersion> = emptyList(),
    val gameStatus: GameStatus = GameStatus(true),
    val icon: String = "",
    val gameLevel: Int = 0,
    val bg: String = "",
    val cGameName: String = ""
) {
    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): GetGameDetailRsp {
            return fromJsonObject(f_2(json))
        }

        /**
         * The result always has isNull false, even when the input holds none of the expected keys,
         * so that flag cannot tell an empty payload from a filled one.
         */
        fun fromJsonObject(json: f_2): GetGameDetailRsp {
            // Each string field follows the same shape: it is read with json.q only when json.b is
            // true for that key, else it is "". For input {"name":"X"}, name is "X" and brief
            // stays "".
            val gameBaseId = if (json.b("game_base_id")) json.q("game_base_id") else ""
            val name = if (json.b("name")) json.q("name") else ""
            val brief = if (json.b("brief")) json.q("brief") else ""
            val description = if (json.b("description")) json.q("description") else ""
            val publishTime = if (json.b("publish_time")) json.q("publish_time") else ""
            val operatorCompany = if (json.b("operator_company")) json.q("operator_company") else ""
            val developCompany = if (json.b("develop_company")) json.q("develop_company") else ""
            
            // A key that is present but whose json.n lookup gives null still falls back to the
            // DetailMedia(true) placeholder through the elvis operator, so the field is never
            // null.
            val detailMedia = if (json.b("detail_media")) {
                json.n("detail_media")?.let { DetailMedia.fromJsonObject(it) } ?: DetailMedia(true)
            } else {
                DetailMedia(true)
            }
            
            // Arrays are walked by index from 0 up to tagsJson.b() exclusive. mapNotNull drops any
            // index where tagsJson.k returns null, so a three-entry array with one such entry
            // yields two tags.
            val tags = if (json.b("tags")) {
                // The !! throws NullPointerException if json.m returns null for a key that passed
                // the json.b check, and that exception escapes fromJsonObject.
                val tagsJson = json.m("tags")!!
                (0 until tagsJson.b()).mapNotNull {
                    tagsJson.k(it)?.let { tagObj ->
                        Tag.fromJsonObject(tagObj)
                    }
                }
            } else {
                emptyList()
            }
            
            val cornerMarks = if (json.b("corner_marks")) {
                val cornerMarksJson = json.m("corner_marks")!!
                (0 until cornerMarksJson.b()).mapNotNull {
                    cornerMarksJson.k(it)?.let { cornerMarkObj ->
                        CornerMark.fromJsonObject(cornerMarkObj)
                    }
                }
            } else {
                emptyList()
            }
            
            val playTimes = if (json.b("play_times")) json.q("play_times") else ""
            // Integer fields are read with json.k rather than json.q and fall back to 0, the same
            // default as the constructor.
            val factor = if (json.b("factor")) json.k("factor") else 0
            
            val recommendGameInfo = if (json.b("recommend_game_info")) {
                json.n("recommend_game_info")?.let { RecommendGameInfo.fromJsonObject(it) } ?: RecommendGameInfo(true)
            } else {
                RecommendGameInfo(true)
            }
            
            val notice = if (json.b("notice")) {
                json.n("notice")?.let { GameNotice.fromJsonObject(it) } ?: GameNotice(true)
            } else {
                GameNotice(true)
            }
            
            // Unlike the other lists, elements here are taken with n on the array and go straight
            // into the list, with no nested fromJsonObject call.
            val availableClientTypes = if (json.b("available_client_types")) {
                val availableClientTypesJson = json.m("available_client_types")!!
                (0 until availableClientTypesJson.b()).mapNotNull {
                    availableClientTypesJson.n(it)
                }
            } else {
                emptyList()
            }
            
            val reserveGiftInfo = if (json.b("reserve_gift_info")) {
                json.n("reserve_gift_info")?.let { ReserveGiftInfo.fromJsonObject(it) } ?: ReserveGiftInfo(true)
            } else {
                ReserveGiftInfo(true)
            }
            
            val gameVersions = if (json.b("game_versions")) {
                val gameVersionsJson = json.m("game_versions")!!
                (0 until gameVersionsJson.b()).mapNotNull {
                    gameVersionsJson.k(it)?.let { gameVersionObj ->
                        GameVersion.fromJsonObject(gameVersionObj)
                    }
                }
            } else {
                emptyList()
            }
            
            val gameStatus = if (json.b("game_status")) {
                json.n("game_status")?.let { GameStatus.fromJsonObject(it) } ?: GameStatus(true)
            } else {
                GameStatus(true)
            }
            
            val icon = if (json.b("icon")) json.q("icon") else ""
            val gameLevel = if (json.b("game_level")) json.k("game_level") else 0
            val bg = if (json.b("bg")) json.q("bg") else ""
            val cGameName = if (json.b("c_game_name")) json.q("c_game_name") else ""
            
            // Arguments are positional and must match the constructor order exactly; swapping two
            // adjacent String values here would still compile.
            return GetGameDetailRsp(
                false, gameBaseId, name, brief, description, publishTime,
                operatorCompany, developCompany, detailMedia, tags, cornerMarks,
                playTimes, factor, recommendGameInfo, notice, availableClientTypes,
                reserveGiftInfo, gameVersions, gameStatus, icon, gameLevel, bg, cGameName
            )
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<GetGameDetailRsp> {
            val jsonArray = b_2(arr)
            return listFromJsonArray(jsonArray)
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<GetGameDetailRsp> {
            // Each element is turned back into a string and parsed again through fromJson, so
            // every entry takes the full fromJsonObject path and a parse error in any one element
            // ends the whole call.
            return arr.w().map { GetGameDetailRsp.fromJson(it.toString()) }
        }
    }

    /**
     * Writes every field whatever its value, so defaults appear as "", 0 or empty arrays rather
     * than being left out. isNull is not written, so a round trip through fromJsonObject always
     * comes back with isNull false.
     */
    fun toJson(): f_2 {
        val json = f_2()
        json.v("game_base_id", gameBaseId)
        json.v("name", name)
        json.v("brief", brief)
        json.v("description", description)
        json.v("publish_time", publishTime)
        json.v("operator_company", operatorCompany)
        json.v("develop_company", developCompany)
        json.v("detail_media", detailMedia.toJson())
        // Each list is collected into a single b_2 and passed under its key.
        json.v("tags", b_2().apply { tags.forEach { s(it.toJsonObject()) } })
        json.v("corner_marks", b_2().apply { cornerMarks.forEach { s(it.toJsonObject()) } })
        json.v("play_times", playTimes)
        // Int fields go through json.t, while string and object fields go through json.v.
        json.t("factor", factor)
        json.v("recommend_game_info", recommendGameInfo.toJsonObject())
        json.v("notice", notice.toJsonObject())
        // This array is built with an explicit loop rather than apply, and each string is appended
        // with s in list order.
        val availableClientTypesArr = b_2()
        availableClientTypes.forEach { availableClientTypesArr.s(it) }
        json.v("available_client_types", availableClientTypesArr)
        json.v("reserve_gift_info", reserveGiftInfo.toJson())
        json.v("game_versions", b_2().apply { gameVersions.forEach { s(it.toJsonObject()) } })
        json.v("game_status", gameStatus.toJsonObject())
        json.v("icon", icon)
        json.t("game_level", gameLevel)
        json.v("bg", bg)
        json.v("c_game_name", cGameName)
        return json
    }

    /**
     * Builds a fresh f_2 on each call, so the text reflects the current field values.
     */
    fun toJsonString(): String {
        return toJson().toString()
    }

    // Lists the fields under their JSON key names.
    override fun toString(): String {
        // isNull appears as _is_null, a key that toJson never writes.
        return "GetGameDetailRsp(_is_null=$isNull, game_base_id=$gameBaseId, name=$name, brief=$brief" +
            ", description=$description, publish_time=$publishTime, operator_company=$operatorCompany" +
            ", develop_company=$developCompany, detail_media=$detailMedia, tags=$tags, corner_marks=$cornerMarks" +
            ", play_times=$playTimes, factor=$factor, recommend_game_info=$recommendGameInfo, notice=$notice" +
            ", available_client_types=$availableClientTypes, reserve_gift_info=$reserveGiftInfo" +
            ", game_versions=$gameVersions, game_status=$gameStatus, icon=$icon, game_level=$gameLevel" +
            ", bg=$bg, c_game_name=$cGameName)"
    }
}
