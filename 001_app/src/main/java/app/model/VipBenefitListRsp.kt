/*
 * Converts a VIP benefit reply holding two lists, benefits and level points, to and from kuikly
 * JSON. Writing asks each element for its toJson object and wraps the joined texts in one array
 * per key. Reading walks each array by index and hands each entry to VipBenefit.fromJson or
 * VipLevelPoints.parse. A key that fails the b check leaves that list empty, and isNull always
 * reads back as false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class VipBenefitListRsp(
    val isNull: Boolean = false,
    val benefitList: List<VipBenefit> = emptyList(),
    val vipLevelPoints: List<VipLevelPoints> = emptyList(),
) {
    // Each list is written as one array under its own key.
    fun toJsonObject(): f_2 = f_2().apply {
                    // Joining gives text like "[a,b]", which is parsed back into an array, so an
                    // empty list still writes "[]" under its key.
                    v("benefit_list", b_2(this@VipBenefitListRsp.benefitList.joinToString(",", "[", "]") { item -> item.toJson().toString() }))
                    v("vip_level_points", b_2(this@VipBenefitListRsp.vipLevelPoints.joinToString(",", "[", "]") { item -> item.toJson().toString() }))
    }
    fun toJsonString(): String = toJsonObject().toString()

    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): VipBenefitListRsp = fromJsonObject(f_2(json))

        fun fromJsonObject(json: f_2): VipBenefitListRsp = VipBenefitListRsp(
            isNull = false,
            benefitList = if (json.b("benefit_list"))
                    json.m("benefit_list")!!.let { arr ->
                        (0 until arr.b()).mapNotNull {
                            // mapNotNull skips the entries for which k returns null, so the list
                            // can hold fewer items than the array.
                            arr.k(it)?.let { item -> VipBenefit.fromJson(item) }
                        }
                    }
                else emptyList(),
            vipLevelPoints = if (json.b("vip_level_points"))
                    json.m("vip_level_points")!!.let { arr ->
                        (0 until arr.b()).mapNotNull {
                            arr.k(it)?.let { item -> VipLevelPoints.parse(item) }
                        }
                    }
                else emptyList(),
        )

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<VipBenefitListRsp> = listFromJsonArray(b_2(arr))

        // Elements are parsed again from their text through fromJson, so one malformed element
        // raises JSONException for the whole call.
        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<VipBenefitListRsp> =
            (arr.w() as Iterable<Any>).map { fromJson(it.toString()) }
    }

    override fun toString(): String = "GetVipBenefitListRsp(_is_null=$isNull, benefit_list=$benefitList, vip_level_points=$vipLevelPoints)"
}
