/*
 * Models a request for one benefit's details, keyed by benefit_id, and converts it to and from
 * Kuikly JSON objects through the same fromJsonObject and toJson pair the other models use.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetVipBenefitDetailReq(
    val _is_null:Boolean = false,

    val benefit_id:String = "",
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetVipBenefitDetailReq = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2):GetVipBenefitDetailReq {
            return GetVipBenefitDetailReq(
                benefit_id = if (json.has("benefit_id")) json.optString("benefit_id") else "",
            )
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetVipBenefitDetailReq> = listFromJsonArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetVipBenefitDetailReq> {
            // The returned list keeps the order of the array.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    fun toJson():JsonObject2{
        val json = JsonObject2()
        json.put("benefit_id",benefit_id)
        return json
    }

    fun toJsonString():String = toJson().toString()
}
