/*
 * Wraps one VipBenefit and converts it to and from JSON. Any parse path that cannot produce a
 * benefit substitutes a VipBenefit built with _is_null = true, so benefit is never null. The list
 * helpers turn each array element back into text and parse it again through fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetVipBenefitDetailRsp(
    val isNull: Boolean = false,
    val benefit: VipBenefit = VipBenefit(_is_null = true)
) {

    fun toJsonObject(): JsonObject2 {
        val f = JsonObject2()
        // The nested benefit is stored as the string that VipBenefit.toJson returns, not as a
        // JSONObject.
        f.put("benefit", benefit.toJson())
        return f
    }

    fun toJson(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "GetVipBenefitDetailRsp(_is_null=$isNull, benefit=$benefit)"
    }

    companion object {
        fun fromJson(json: String): GetVipBenefitDetailRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GetVipBenefitDetailRsp {
            return GetVipBenefitDetailRsp(
                benefit = if (json.has("benefit")) {
                    val f = json.getJsonObject("benefit")
                    if (f == null) {
                        VipBenefit(_is_null = true)
                    } else {
                        VipBenefit.fromJson(f) ?: VipBenefit(_is_null = true)
                    }
                } else {
                    VipBenefit(_is_null = true)
                }
            )
        }

        fun listFromJson(arr: String): List<GetVipBenefitDetailRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<GetVipBenefitDetailRsp> {
            return arr.values().map {
                fromJson(it.toString())
            }
        }
    }
}
