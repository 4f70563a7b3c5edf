/*
 * Holds a VIP benefit description made of content and obj strings and converts it to and from
 * Kuikly JSON, following the same pattern as the other models: isNull stays out of the output and
 * is set to false on parse.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class VipBenefitDesc(
    val isNull: Boolean = false,
    val content: String = "",
    val obj: String = "",

    ) {

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("content", this.content)
        json.put("obj", this.obj)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        // The label printed here is _VipBenefit_BenefitDesc rather than the class name, so log
        // searches should use that text.
        return "_VipBenefit_BenefitDesc(_is_null=" + this.isNull + ", content=" + this.content + ", obj=" + this.obj + ")"
    }

    companion object {

        fun fromJsonObject(json: JsonObject2): VipBenefitDesc {
            val vipBenefitDesc: VipBenefitDesc

            // Each absent key becomes an empty string, so an empty JSON object parses to an
            // instance with blank content and obj.
            vipBenefitDesc=VipBenefitDesc(
                false,
                if (json.has("content")) json.getString("content") else "",
                if (json.has("obj")) json.getString("obj") else "",

                ); return vipBenefitDesc
        }

        @Throws(JsonException::class)
        fun parseFromJson(json: String): VipBenefitDesc {
            return fromJsonObject(JsonObject2(json))
        }

        @Throws(JsonException::class)
        fun parseList(arr: String): List<VipBenefitDesc> {
            return parseListFromArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun parseListFromArray(arr: JsonArray2): List<VipBenefitDesc> {
            val items = arr.toList() as Iterable<Any>
            val result = ArrayList<VipBenefitDesc>()
            for (it in items) {
                // Every element is reparsed from its string form, so a single malformed element
                // throws JSONException and no partial list is returned.
                result.add(parseFromJson(it.toString()))
            }
            return result
        }
    }
}
