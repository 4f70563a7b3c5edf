/*
 * Carries one benefit-claim report event and converts it to and from Kuikly JSON objects and text.
 * Five string fields and the integer vipLevel are written under snake_case keys, with vipLevel
 * stored as vip_level. fromJson and listFromJson parse text and hand off to fromJsonObject. That
 * method fills each field only when its key guard passes, and otherwise uses an empty string or 0,
 * the same as the constructor defaults. isNull is neither written nor read, so it stays false
 * after parsing.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 埋点
 * 领取福利状态上报
 */
data class V3ReportBenefitDetailReportData(
    val isNull: Boolean = false,
    val bit_vip_flag: String = "",
    val vipLevel: Int = 0, // vip等级的整型值
    val benefit_id: String = "", // 福利id
    val coupon_id: String = "",
    val claim_result: String = "", // 福利领取结果
    val config_id: String = "",
) {

    fun toJsonObject(): f_2 {
        val json = f_2()
        json.v("bit_vip_flag", bit_vip_flag)
        // vipLevel goes through t rather than v and under the key vip_level, which fromJsonObject
        // reads back with k.
        json.t("vip_level", vipLevel)
        json.v("benefit_id", benefit_id)
        json.v("coupon_id", coupon_id)
        json.v("claim_result", claim_result)
        json.v("config_id", config_id)
        return json
    }

    /**
     * Writes the same six keys as toJsonObject and returns them as text, so both lists of writes
     * have to change together.
     */
    fun toJsonString(): String {
        val json = f_2()
        json.v("bit_vip_flag", bit_vip_flag)
        json.t("vip_level", vipLevel)
        json.v("benefit_id", benefit_id)
        json.v("coupon_id", coupon_id)
        json.v("claim_result", claim_result)
        json.v("config_id", config_id)
        return json.toString()
    }

    override fun toString(): String {
        return "V3ReportBenefitDetailReportData(" +
            "_is_null=$isNull, " +
            "bit_vip_flag=$bit_vip_flag, " +
            "vip_level=$vipLevel, " +
            "benefit_id=$benefit_id, " +
            "coupon_id=$coupon_id, " +
            "claim_result=$claim_result, " +
            "config_id=$config_id)"
    }

    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): V3ReportBenefitDetailReportData {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): V3ReportBenefitDetailReportData {
            return V3ReportBenefitDetailReportData(
                bit_vip_flag = if (json.b("bit_vip_flag")) { json.q("bit_vip_flag") } else { "" },
                vipLevel = if (json.b("vip_level")) { json.k("vip_level") } else { 0 },
                benefit_id = if (json.b("benefit_id")) { json.q("benefit_id") } else { "" },
                coupon_id = if (json.b("coupon_id")) { json.q("coupon_id") } else { "" },
                claim_result = if (json.b("claim_result")) { json.q("claim_result") } else { "" },
                config_id = if (json.b("config_id")) { json.q("config_id") } else { "" }
            )
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<V3ReportBenefitDetailReportData> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<V3ReportBenefitDetailReportData> {
            // Elements are turned to text and reparsed one by one, so an exception from any
            // element ends the whole call with no partial list.
            return arr.w().map { fromJson(it.toString()) }
        }
    }
}
