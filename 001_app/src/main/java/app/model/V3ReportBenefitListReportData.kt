/*
 * Converts one benefit-list report record between an immutable data class and Kuikly JSON objects,
 * strings or arrays. Parsing runs string to JSONObject to fromJsonObject, and serializing runs
 * toJsonObject then toString. The `_is_null` field is never read or written, so a round trip
 * always leaves it at its default false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2

data class V3ReportBenefitListReportData(

    val `_is_null`: Boolean = false,

    val bit_vip_flag: String = "",
    val vip_level: Int = 0,
    val page_vip_level: Int = 0,
    val benefit_type: String = "",
    val benefit_id: String = "",
    val switch_type: String = ""

) {
    companion object {
        /**
         * Each key is checked with has() first, so an absent key falls back to the constructor
         * default ("" or 0). For example, {"vip_level":3} gives vip_level 3 and all four string
         * fields empty.
         */
        fun fromJsonObject(json: JsonObject2): V3ReportBenefitListReportData =
            V3ReportBenefitListReportData(
                bit_vip_flag = if(json.has("bit_vip_flag")) json.getString("bit_vip_flag") else "",
                vip_level = if(json.has("vip_level")) json.getInt("vip_level") else 0,
                page_vip_level = if(json.has("page_vip_level")) json.getInt("page_vip_level") else 0,
                benefit_type = if(json.has("benefit_type")) json.getString("benefit_type") else "",
                benefit_id = if(json.has("benefit_id")) json.getString("benefit_id") else "",
                switch_type = if(json.has("switch_type")) json.getString("switch_type") else ""
            )

        /**
         * Each element is turned back into text and reparsed through fromJson, so element order is
         * kept and an empty array yields an empty list.
         */
        fun listFromJsonArray(arr: JsonArray2): List<V3ReportBenefitListReportData> =
            arr.toList().map { fromJson(it.toString()) }

        fun listFromJson(arr: String): List<V3ReportBenefitListReportData> = listFromJsonArray(JsonArray2(arr))

        fun fromJson(json: String): V3ReportBenefitListReportData = fromJsonObject(JsonObject2(json))
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()

        json.putString("bit_vip_flag", bit_vip_flag)
        json.putInt("vip_level", vip_level)
        json.putInt("page_vip_level", page_vip_level)
        json.putString("benefit_type", benefit_type)
        json.putString("benefit_id", benefit_id)
        json.putString("switch_type", switch_type)

        return json
    }

    fun toJsonString(): String = toJsonObject().toString()

}
