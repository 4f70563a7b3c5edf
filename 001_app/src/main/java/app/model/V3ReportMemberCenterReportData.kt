/*
 * Holds one member-center report record and converts it to and from Kuikly JSON in the same shape
 * as the benefit-list record. On parse, missing keys fall back to defaults, and lists are parsed
 * one element at a time through each element's text. On output, the four data fields are written
 * but `_is_null` is not.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2

data class V3ReportMemberCenterReportData(

    val `_is_null`: Boolean = false,

    val source: String = "",
    val bit_vip_flag: String = "",
    val vip_level: Int = 0,
    val switch_type: String = "",

) {
    companion object {
        /**
         * Missing keys become "" or 0, so {} parses to a record equal to one built with no
         * arguments.
         */
        fun fromJsonObject(json: JsonObject2): V3ReportMemberCenterReportData =
            V3ReportMemberCenterReportData(
                source = if(json.has("source")) json.getString("source") else "",
                bit_vip_flag = if(json.has("bit_vip_flag")) json.getString("bit_vip_flag") else "",
                vip_level = if(json.has("vip_level")) json.getInt("vip_level") else 0,
                switch_type = if(json.has("switch_type")) json.getString("switch_type") else ""
            )

        fun listFromJsonArray(arr: JsonArray2): List<V3ReportMemberCenterReportData> =
            arr.toList().map { fromJson(it.toString()) }

        fun listFromJson(arr: String): List<V3ReportMemberCenterReportData> = listFromJsonArray(JsonArray2(arr))

        fun fromJson(json: String): V3ReportMemberCenterReportData = fromJsonObject(JsonObject2(json))
    }

    /**
     * All four keys are written even when a value is empty or zero, so parsing this output back
     * gives a record equal to this one.
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()

        json.putString("source", source)
        json.putString("bit_vip_flag", bit_vip_flag)
        json.putInt("vip_level", vip_level)
        json.putString("switch_type", switch_type)

        return json
    }

    fun toJsonString(): String = toJsonObject().toString()

}
