/*
 * Holds a VIP flag string and a VIP level, and moves them between the data class and Kuikly JSON
 * objects under the keys bit_vip_flag and vip_level. fromJson parses text, and fromJsonObject maps
 * the keys with defaults of an empty string and 0. The list helpers parse each array element again
 * through fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GrowthReportData(
    val isNull: Boolean = false,

    val bitVipFlag: String = "",

    val vipLevel: Int = 0,

    ) {
    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        obj.put("bit_vip_flag", bitVipFlag)
        // putInt always writes vip_level, so a default 0 and a missing key that was parsed both
        // serialise as 0.
        obj.putInt("vip_level", vipLevel)
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "V3ReportGrowthReportData(" +
            "_is_null=${isNull}, " +
            "bit_vip_flag=${bitVipFlag}, " +
            "vip_level=${vipLevel})"
    }

    companion object {
        fun fromJson(json: String): GrowthReportData {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GrowthReportData {
            return GrowthReportData(
                isNull = false,
                bitVipFlag = if (json.has("bit_vip_flag")) json.getString("bit_vip_flag") else "",
                vipLevel = if (json.has("vip_level")) json.getInt("vip_level") else 0,
            )
        }

        fun listFromJson(arr: String): List<GrowthReportData> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<GrowthReportData> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }
}
