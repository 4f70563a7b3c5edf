/*
 * Models one feed module (identity, type, ordering and several typed item lists) and converts it
 * to and from JSON text. Parsing runs through the companion: fromJsonString wraps text in a
 * JSONObject and hands it to fromJsonObject, which builds each nested value with that type's own
 * parser, while listFromJsonArray reparses each array element through fromJsonString. Serialising
 * runs the other way: toJsonObject asks each nested value for its JSON and gathers lists through
 * jsonArray, and toJsonString renders the result. No state is shared between calls, and all
 * properties are read-only.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * Every property has a default, so Module() gives an empty instance whose nested objects are built
 * with true, the same values the parser falls back to. The parser never sets _is_null, so a parsed
 * Module keeps it false.
 */
data class Module(
    val _is_null: Boolean = false,
    val id: String = "",
    val title: String = "",
    val type: ModuleType = ModuleType._DEFAULT,
    val group_id: Int = 0,
    val order: Int = 0,
    val more: More = More(true),
    val recommend_id: String = "",
    val algo_info: AlgoInfo = AlgoInfo(true),
    val reddot: Reddot = Reddot(true),
    val banner_list: List<BannerModule> = listOf(),
    val tile_list: List<TileModule> = listOf(),
    val rank_list: List<RankModule> = listOf(),
    val list_list: List<ListModule> = listOf(),
    val activity_list: List<ActivityModule> = listOf(),
    val community_list: List<CommunityModule> = listOf(),
    val bigcard_list: List<BigCardModule> = listOf(),
    val user_vip: UserInfo = UserInfo(true),
    val icon_card_list: List<IconCardModule> = listOf(),
    val user_info: UserModule = UserModule(true)
) {

    /**
     * These getters return the constructor values unchanged. _is_null, group_id, more, reddot,
     * user_vip, icon_card_list and user_info have no such alias.
     */
    val idValue get() = id
    val titleValue get() = title
    val typeValue get() = type
    val orderValue get() = order
    val recommendIdValue get() = recommend_id
    val tileListValue get() = tile_list
    val rankListValue get() = rank_list
    val listListValue get() = list_list
    val bannerListItems get() = banner_list
    val activityListItems get() = activity_list
    val communityList get() = community_list
    val bigcardListItems get() = bigcard_list
    val algoInfoItem get() = algo_info
    
    companion object {
        /**
         * The declared JSONException covers text that the JSONObject constructor rejects.
         * fromJsonObject itself declares no exception.
         */
        @Throws(e_2::class)
        fun fromJsonString(json: String): Module {
            return fromJsonObject(f_2(json))
        }
        
        // Missing keys and unparsable entries fall back to the defaults; null list items are skipped.
        fun fromJsonObject(json: f_2): Module {
            // Every field follows one pattern: a key test chooses between the value read from the
            // object and the constructor default, and nested objects or arrays go to the matching
            // type's parser. Those parsers are named differently per type (parseObject, parseJson,
            // parse, fromJsonObject), so renaming one means changing its call here.
            return Module(
                id = if (json.b("id")) json.q("id") else "",
                title = if (json.b("title")) json.q("title") else "",
                type = if (json.b("type")) ModuleType.fromValue(json.k("type")) else ModuleType._DEFAULT,
                group_id = if (json.b("group_id")) json.k("group_id") else 0,
                order = if (json.b("order")) json.k("order") else 0,
                more = if (json.b("more")) json.n("more")?.let { More.parseObject(it) } ?: More(true) else More(true),
                recommend_id = if (json.b("recommend_id")) json.q("recommend_id") else "",
                algo_info = if (json.b("algo_info")) json.n("algo_info")?.let { AlgoInfo.fromJsonObject(it) } ?: AlgoInfo(true) else AlgoInfo(true),
                reddot = if (json.b("reddot")) json.n("reddot")?.let { Reddot.parseObject(it) } ?: Reddot(true) else Reddot(true),
                banner_list = if (json.b("banner_list")) json.m("banner_list")?.let { arr -> (0 until arr.b()).mapNotNull { index -> arr.k(index)?.let { BannerModule.fromJsonObject(it) } } } ?: listOf() else listOf(),
                tile_list = if (json.b("tile_list")) json.m("tile_list")?.let { arr -> (0 until arr.b()).mapNotNull { index -> arr.k(index)?.let { TileModule.parseJson(it) } } } ?: listOf() else listOf(),
                rank_list = if (json.b("rank_list")) json.m("rank_list")?.let { arr -> (0 until arr.b()).mapNotNull { index -> arr.k(index)?.let { RankModule.parseObject(it) } } } ?: listOf() else listOf(),
                list_list = if (json.b("list_list")) json.m("list_list")?.let { arr -> (0 until arr.b()).mapNotNull { index -> arr.k(index)?.let { ListModule.fromJsonObject(it) } } } ?: listOf() else listOf(),
                activity_list = if (json.b("activity_list")) json.m("activity_list")?.let { arr -> (0 until arr.b()).mapNotNull { index -> arr.k(index)?.let { ActivityModule.fromJsonObject(it) } } } ?: listOf() else listOf(),
                community_list = if (json.b("community_list")) json.m("community_list")?.let { arr -> (0 until arr.b()).mapNotNull { index -> arr.k(index)?.let { CommunityModule.fromJsonObject(it) } } } ?: listOf() else listOf(),
                bigcard_list = if (json.b("bigcard_list")) json.m("bigcard_list")?.let { arr -> (0 until arr.b()).mapNotNull { index -> arr.k(index)?.let { BigCardModule.parse(it) } } } ?: listOf() else listOf(),
                user_vip = if (json.b("user_vip")) json.n("user_vip")?.let { UserInfo.fromJsonObject(it) } ?: UserInfo(true) else UserInfo(true),
                icon_card_list = if (json.b("icon_card_list")) json.m("icon_card_list")?.let { arr -> (0 until arr.b()).mapNotNull { index -> arr.k(index)?.let { IconCardModule.fromJsonObject(it) } } } ?: listOf() else listOf(),
                user_info = if (json.b("user_info")) json.n("user_info")?.let { UserModule.fromJsonObject(it) } ?: UserModule(true) else UserModule(true)
            )
        }
        
        /**
         * The text is wrapped in a JSONArray before delegating, so a malformed array surfaces as
         * the declared JSONException.
         */
        @Throws(e_2::class)
        fun listFromJsonString(arr: String): List<Module> {
            return listFromJsonArray(b_2(arr))
        }
        
        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<Module> {
            // Each element is rendered with toString and reparsed through fromJsonString. The
            // round trip therefore relies on each element's text being a JSON object.
            return arr.w().map { fromJsonString(it.toString()) }
        }
    }
    
    /**
     * Writes every field except _is_null under the key names fromJsonObject reads, so the output
     * can be fed back to the parser. The type is stored as its value, which ModuleType.fromValue
     * maps back to the enum.
     */
    fun toJsonObject(): f_2 {
        val json = f_2()
        json.v("id", id)
        json.v("title", title)
        json.t("type", type.value)
        json.t("group_id", group_id)
        json.t("order", order)
        json.v("more", more.toJsonObject())
        json.v("recommend_id", recommend_id)
        json.v("algo_info", algo_info.toJsonObject())
        json.v("reddot", reddot.toJsonObject())
        // Each list is written as one array under the list's key.
        json.v("banner_list", jsonArray(banner_list.map { it.toJsonObject() }))
        json.v("tile_list", jsonArray(tile_list.map { it.toJsonObject() }))
        // rank_list, list_list and bigcard_list call toJson while the other lists call
        // toJsonObject, following those item types' own method names.
        json.v("rank_list", jsonArray(rank_list.map { it.toJson() }))
        json.v("list_list", jsonArray(list_list.map { it.toJson() }))
        json.v("activity_list", jsonArray(activity_list.map { it.toJsonObject() }))
        json.v("community_list", jsonArray(community_list.map { it.toJsonObject() }))
        json.v("bigcard_list", jsonArray(bigcard_list.map { it.toJson() }))
        json.v("user_vip", user_vip.toJsonObject())
        json.v("icon_card_list", jsonArray(icon_card_list.map { it.toJsonObject() }))
        json.v("user_info", user_info.toJsonObject())
        return json
    }

    /**
     * Joins each item's toString inside brackets and parses that text again, so each item's
     * toString must be valid JSON. For example, items {"a":1} and {"b":2} give the text
     * [{"a":1},{"b":2}], and an empty list gives [].
     */
    private fun jsonArray(items: List<Any>): b_2 {
        return b_2(items.joinToString(",", "[", "]") { it.toString() })
    }
    
    /**
     * The text comes from toJsonObject, so fromJsonString can read it back.
     */
    fun toJsonString(): String {
        return toJsonObject().toString()
    }
}
