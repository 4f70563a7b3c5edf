/*
 * Models share-report VIP details and converts them to and from Kuikly JSON text. fromJson and
 * both list parsers all end in fromJsonObject. toJsonObject emits the three snake_case keys that
 * the parser reads.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class ShareReportData(
    val isNull: Boolean = false,
    val experienceCardType: String = "",
    val vipLevel: Int = 0,
    val bitVipFlag: String = "",
) {
    companion object {
        /**
         * Whenever the guard call on a key returns false, that field keeps its default: if the
         * guard rejects "vip_level", vipLevel is 0, and the two strings fall back to empty. isNull
         * is always false.
         */
        fun fromJsonObject(json: f_2): ShareReportData = ShareReportData(
            isNull = false,
            experienceCardType = if (json.b("experience_card_type")) json.q("experience_card_type") else "",
            vipLevel = if (json.b("vip_level")) json.k("vip_level") else 0,
            bitVipFlag = if (json.b("bit_vip_flag")) json.q("bit_vip_flag") else "",
        )

        @Throws(e_2::class)
        fun fromJson(json: String): ShareReportData = fromJsonObject(f_2(json))

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<ShareReportData> =
            arr.w().map { fromJson(it.toString()) }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<ShareReportData> =
            listFromJsonArray(b_2(arr))
    }

    fun toJsonObject(): f_2 = f_2().apply {
        v("experience_card_type", experienceCardType)
        t("vip_level", vipLevel)
        v("bit_vip_flag", bitVipFlag)
    }

    fun toJsonString(): String = this.toJsonObject().toString()

    override fun toString(): String = "V3ReportShareReportData(_is_null=$isNull, experience_card_type=$experienceCardType, vip_level=$vipLevel, bit_vip_flag=$bitVipFlag)"
}
