/*
 * Holds one recommended game's record as a flat, immutable value and converts it to and from the
 * Kuikly JSON object type. Writing and parsing use the same snake_case keys, which are the
 * property names without their R_ prefix. Text fields map to JSON strings, and the player count
 * and flag fields map to integers. Parsing fills any missing key with an empty string or zero, so
 * a partial object still yields a full instance. The list helpers parse an array by turning each
 * element back into text and running it through the single-object path. isNull is never written to
 * JSON, and every parsed instance has it set to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

@Suppress("UNUSED_EXPRESSION", "MemberVisibilityCanBePrivate", "ReplaceCallWithBinaryOperator", "PropertyName", "FunctionName", "RedundantIf", "ReplaceCallWithComparison", "UnnecessaryVariable", "SimplifyBooleanWithConstants", "LocalVariableName", "UNUSED_VALUE", "RemoveRedundantQualifierName", "RedundantSetter", "ReplaceGetOrSet", "ReplaceAddWithPlusAssign", "RedundantGetter", "RemoveRedundantBackticks")
data class RecommendGameInfo (

        val isNull: Boolean = false,
        val R_game_app_id: String = "",
        val R_game_id: String = "",
        val R_game_name: String = "",
        val R_oper_game_id: String = "",
        val R_oper_game_name: String = "",
        val R_release_date: String = "",
        val R_game_type: String = "",
        val R_game_type_country: String = "",
        val R_maximum_player: Int = 0,
        val R_game_desc: String = "",
        val R_game_desc_detail: String = "",
        val R_available: Int = 0,
        val R_genre_tag: String = "",
        val R_gameplay_tag: String = "",
        val R_can_recommend: Int = 0,
        val R_can_search: Int = 0,
        val R_in_library: Int = 0

){

    @Suppress("DEPRECATION")
    fun toJson (): JsonObject2 {
        // Integer fields go through putInt and the rest through put, matching the optInt and
        // optString reads in fromJsonObject, so each key keeps the same JSON type when read back.
        val _json = JsonObject2()
        _json.put("game_app_id", this.R_game_app_id)
        _json.put("game_id", this.R_game_id)
        _json.put("game_name", this.R_game_name)
        _json.put("oper_game_id", this.R_oper_game_id)
        _json.put("oper_game_name", this.R_oper_game_name)
        _json.put("release_date", this.R_release_date)
        _json.put("game_type", this.R_game_type)
        _json.put("game_type_country", this.R_game_type_country)
        _json.putInt("maximum_player", this.R_maximum_player)
        _json.put("game_desc", this.R_game_desc)
        _json.put("game_desc_detail", this.R_game_desc_detail)
        _json.putInt("available", this.R_available)
        _json.put("genre_tag", this.R_genre_tag)
        _json.put("gameplay_tag", this.R_gameplay_tag)
        _json.putInt("can_recommend", this.R_can_recommend)
        _json.putInt("can_search", this.R_can_search)
        _json.putInt("in_library", this.R_in_library)
        return _json
    }


    /**
     * The object is built afresh on each call, so the text reflects the field values at the moment
     * of the call.
     */
    fun toJsonString(): String {
        return this.toJson().toString()
    }

    override fun  toString(): String {
        // Labels use the JSON key names, and isNull appears as _is_null, which fromJson does not
        // read, so this text is for display and logs rather than for parsing.
        return "RecommendGameInfo(_is_null=${this.isNull}, game_app_id=${this.R_game_app_id}, game_id=${this.R_game_id}, game_name=${this.R_game_name}, oper_game_id=${this.R_oper_game_id}, oper_game_name=${this.R_oper_game_name}, release_date=${this.R_release_date}, game_type=${this.R_game_type}, game_type_country=${this.R_game_type_country}, maximum_player=${this.R_maximum_player}, game_desc=${this.R_game_desc}, game_desc_detail=${this.R_game_desc_detail}, available=${this.R_available}, genre_tag=${this.R_genre_tag}, gameplay_tag=${this.R_gameplay_tag}, can_recommend=${this.R_can_recommend}, can_search=${this.R_can_search}, in_library=${this.R_in_library})"
    }

    @Suppress("UNCHECKED_CAST", "UselessCallOnNotNull", "NAME_SHADOWING", "LocalVariableName")
    companion object {


        /**
         * Parses the text into a JSON object and leaves all field mapping to fromJsonObject.
         */
        fun fromJson(json:String): RecommendGameInfo {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json:JsonObject2): RecommendGameInfo {
            // Arguments are positional and must stay in the constructor's order. Each has() check
            // gives an absent key the same default the constructor declares; for example, an
            // object holding only game_name yields maximum_player 0 and an empty game_id.
            return RecommendGameInfo(
                    false,
                    if (json.has("game_app_id")) {json.optString("game_app_id")} else {""},
                    if (json.has("game_id")) {json.optString("game_id")} else {""},
                    if (json.has("game_name")) {json.optString("game_name")} else {""},
                    if (json.has("oper_game_id")) {json.optString("oper_game_id")} else {""},
                    if (json.has("oper_game_name")) {json.optString("oper_game_name")} else {""},
                    if (json.has("release_date")) {json.optString("release_date")} else {""},
                    if (json.has("game_type")) {json.optString("game_type")} else {""},
                    if (json.has("game_type_country")) {json.optString("game_type_country")} else {""},
                    if (json.has("maximum_player")) {json.optInt("maximum_player")} else {0},
                    if (json.has("game_desc")) {json.optString("game_desc")} else {""},
                    if (json.has("game_desc_detail")) {json.optString("game_desc_detail")} else {""},
                    if (json.has("available")) {json.optInt("available")} else {0},
                    if (json.has("genre_tag")) {json.optString("genre_tag")} else {""},
                    if (json.has("gameplay_tag")) {json.optString("gameplay_tag")} else {""},
                    if (json.has("can_recommend")) {json.optInt("can_recommend")} else {0},
                    if (json.has("can_search")) {json.optInt("can_search")} else {0},
                    if (json.has("in_library")) {json.optInt("in_library")} else {0}
            )
        }

        fun listFromJson(arr:String): List<RecommendGameInfo> {
            return this.listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<RecommendGameInfo> {
            // Each element is serialised with toString and parsed again as a single object, so
            // elements are expected to be JSON objects. The result keeps the array's order and is
            // empty for an empty array.
            return  arr.toList().map { RecommendGameInfo.fromJson(it.toString()) }
        }

    }

}
