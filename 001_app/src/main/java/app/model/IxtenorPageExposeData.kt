/*
 * Converts an exposure record to and from a flat JSON object with ten snake_case keys. The record
 * holds a numeric result, a ReportStatus and nine strings covering tab, game, title, ad tags, page
 * and activity. Parsing always goes through fromJsonObject, whether it starts from a string, an
 * array string or a parsed array. Writing always goes through toJsonObject, which toJsonString
 * wraps. isNull stays out of the JSON in both directions.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * [IxtenorPageExposeData]
 */
data
/**
 * Every field except isNull maps to exactly one JSON key, and that key is named in the KDoc above
 * the parameter.
 */
class IxtenorPageExposeData(

    val isNull: Boolean = false,

    /**
     * [result]
     *
     * 作业结果
     */
    val result: Int = 0,

    /**
     * [status]
     *
     * 作业状态
     *
     * @see      ReportStatus
     */
    val status: ReportStatus = ReportStatus._DEFAULT,

    /**
     * [tab_id]
     *
     * tabID
     */
    val tabId: String = "",

    /**
     * [game_id]
     */
    val gameId: String = "",

    /**
     * [title]
     *
     * 标题
     */
    val title: String = "",

    /**
     * [source_adtag]
     */
    val sourceAdtag: String = "",

    /**
     * [adtag]
     */
    val adtag: String = "",

    /**
     * [page_title]
     */
    val pageTitle: String = "",

    /**
     * [page_url]
     */
    val pageUrl: String = "",

    /**
     * [act_id]
     *
     * 活动ID
     */
    val actId: String = "",
    
    
    ) {

    companion object {

        /**
         * @see       .fromJsonObject
         * @see       .JsonObject2
         */
        fun fromJson(json: String): IxtenorPageExposeData {
            // The string must parse as a JSON object, and the result then follows the same
            // key-by-key rules as fromJsonObject.
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Construct data from the specified [json].
         */
        fun fromJsonObject(json: JsonObject2): IxtenorPageExposeData {
            // Every absent key falls back to its constructor default, so an empty object gives a
            // value equal to IxtenorPageExposeData(). The leading false sets isNull, which no
            // JSON key can change. A present key is read with no fallback, so its value must have
            // the type the getter expects.
            return IxtenorPageExposeData(
                false,
                if (json.has("result")) {
                    json.getInt("result")
                } else 0,
                if (json.has("status")) {
                    // Unlike the other fields, status is read as a string and turned into the enum
                    // by ReportStatus.fromJson, while toJsonObject writes status.value. Whether
                    // the two directions agree depends on how ReportStatus maps them.
                    ReportStatus.fromJson(json.getString("status"))
                } else ReportStatus._DEFAULT,
                if (json.has("tab_id")) {
                    json.getString("tab_id")
                } else "",
                if (json.has("game_id")) {
                    json.getString("game_id")
                } else "",
                if (json.has("title")) {
                    json.getString("title")
                } else "",
                if (json.has("source_adtag")) {
                    json.getString("source_adtag")
                } else "",
                if (json.has("adtag")) {
                    json.getString("adtag")
                } else "",
                if (json.has("page_title")) {
                    json.getString("page_title")
                } else "",
                if (json.has("page_url")) {
                    json.getString("page_url")
                } else "",
                if (json.has("act_id")) {
                    json.getString("act_id")
                } else "",

                )
        }

        fun listFromJson(arr: String): List<IxtenorPageExposeData> {
            // Parses the whole string as one array first and then hands it to listFromJsonArray.
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<IxtenorPageExposeData> {
            // Array order is kept, so an array of two objects gives a list of two values in the
            // same order. Each element is turned back into text and reparsed through fromJson, so
            // every element has to be a JSON object.
            return arr.toList().map {
                fromJson(
                    it.toString()
                )
            }
        }

    }

    fun toJsonObject(): JsonObject2 {
        // Every field is written unconditionally, so the object always carries all ten keys,
        // including those that still hold an empty default. isNull is the only field left out,
        // which means a value parsed back from this output always has isNull false.
        return JsonObject2().apply {
    
    
            /**
             * [result]
             *
             * 作业结果
             */
            put("result", result)
    
            /**
             * [status]
             *
             * 作业状态
             *
             * @see      ReportStatus
             */
            put("status", status.value)
    
            /**
             * [tab_id]
             *
             * tabID
             */
            put("tab_id", tabId)
    
            /**
             * [game_id]
             */
            put("game_id", gameId)
    
            /**
             * [title]
             *
             * 标题
             */
            put("title", title)
    
            /**
             * [source_adtag]
             */
            put("source_adtag", sourceAdtag)
    
            /**
             * [adtag]
             */
            put("adtag", adtag)
    
            /**
             * [page_title]
             */
            put("page_title", pageTitle)
    
            /**
             * [page_url]
             */
            put("page_url", pageUrl)
    
            /**
             * [act_id]
             *
             * 活动ID
             */
            put("act_id", actId)
    
    
        }
    }

    /**
     * Compact text of toJsonObject. Passed back to fromJson, it restores the result and the string
     * fields as written, while status depends on ReportStatus as noted above.
     */
    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {

        // The label differs from the class name. Fields appear under their snake_case JSON keys,
        // and isNull is shown as _is_null.
        return "V3ReportIxtenorPageExposeData(" +

                "_is_null=${isNull}, " +
                "result=${result}, " +
                "status=${status}, " +
                "tab_id=${tabId}, " +
                "game_id=${gameId}, " +
                "title=${title}, " +
                "source_adtag=${sourceAdtag}, " +
                "adtag=${adtag}, " +
                "page_title=${pageTitle}, " +
                "page_url=${pageUrl}, " +
                "act_id=${actId}" +

                ")"

    }

}
