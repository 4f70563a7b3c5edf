/*
 * Holds one member-purchase report record as eight string fields plus an _is_null flag, and
 * converts it to and from JSON. Parsing runs from a string to a JSON object and then into
 * fromJsonObject. List parsing turns each array element back into text and parses it with
 * fromJson. Serializing writes the eight string fields under their own names as keys.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 会员购买
 */
data class V3ReportMemberBuyReportData(
    val _is_null: Boolean = false,
    val tab: String = "",
    val goods_id: String = "",
    val goods_type: String = "",
    val experience_card_type: String = "",
    val agreement_state: String = "",
    val game_id: String = "",
    val adtag: String = "",
    val coupon_id: String = ""
) {

    companion object {

        /**
         * Parse an object from json.
         */
        @Throws(JsonException::class)
        fun fromJson(json: String): V3ReportMemberBuyReportData {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Parse an object from jobject.
         */
        fun fromJsonObject(json: JsonObject2): V3ReportMemberBuyReportData {
            // Each key that is absent yields an empty string rather than an error, and _is_null is
            // set to false here whatever the input holds.
            val result = V3ReportMemberBuyReportData(
                _is_null = false,
                tab = if (json.has("tab")) json.optString("tab") else "",
                goods_id = if (json.has("goods_id")) json.optString("goods_id") else "",
                goods_type = if (json.has("goods_type")) json.optString("goods_type") else "",
                experience_card_type = if (json.has("experience_card_type")) json.optString("experience_card_type") else "",
                agreement_state = if (json.has("agreement_state")) json.optString("agreement_state") else "",
                game_id = if (json.has("game_id")) json.optString("game_id") else "",
                adtag = if (json.has("adtag")) json.optString("adtag") else "",
                coupon_id = if (json.has("coupon_id")) json.optString("coupon_id") else ""
            )
            return result
        }

        /**
         * Parse a list from json.
         */
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<V3ReportMemberBuyReportData> {
            // This local arr shadows the string parameter of the same name; it holds the parsed
            // array passed on below.
            val arr = JsonArray2(arr)
            return listFromJsonArray(arr)
        }

        /**
         * Parse a list for json object.
         */
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<V3ReportMemberBuyReportData> {
            return arr.toList().map {
                // Each element is turned back into text and reparsed, so an element whose text is
                // not a JSON object makes fromJson throw JsonException.
                fromJson(it.toString())
            }
        }
    }

    /**
     * Create a new object by serializing self to a json String.
     */
    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    /**
     * Create a new object by serializing self to a new json object.
     */
    fun toJsonObject(): JsonObject2 {
        // _is_null is not written, so parsing this output again gives _is_null false and the same
        // eight strings.
        val jobj = JsonObject2()
        jobj.put("tab", tab)
        jobj.put("goods_id", goods_id)
        jobj.put("goods_type", goods_type)
        jobj.put("experience_card_type", experience_card_type)
        jobj.put("agreement_state", agreement_state)
        jobj.put("game_id", game_id)
        jobj.put("adtag", adtag)
        jobj.put("coupon_id", coupon_id)
        return jobj
    }

}
