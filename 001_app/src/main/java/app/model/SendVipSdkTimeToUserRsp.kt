/*
 * Wraps a single unsigned seconds count and converts it to and from the Kuikly JSON object type
 * under the key total_second. Parsing reads the value as a signed integer and converts it to UInt,
 * defaulting to zero when the key is absent. The list helpers parse each array element again
 * through the single-object path.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

@Suppress("UNUSED_EXPRESSION", "MemberVisibilityCanBePrivate", "ReplaceCallWithBinaryOperator", "PropertyName", "FunctionName", "RedundantIf", "ReplaceCallWithComparison", "UnnecessaryVariable", "SimplifyBooleanWithConstants", "LocalVariableName", "UNUSED_VALUE", "RemoveRedundantQualifierName", "RedundantSetter", "ReplaceGetOrSet", "ReplaceAddWithPlusAssign", "RedundantGetter", "RemoveRedundantBackticks")
data class SendVipSdkTimeToUserRsp (

        val isNull: Boolean = false,
        val total_second: UInt = 0u

){


    @Suppress("DEPRECATION")
    fun toJson (): JsonObject2 {
        val _json = JsonObject2()
        // The UInt is passed to put unchanged, while fromJsonObject reads it back with optInt.
        _json.put("total_second", this.total_second)
        return _json
    }


    fun toJsonString(): String {
        return this.toJson().toString()
    }

    override fun  toString(): String {
        return "SendVipSdkTimeToUserRsp(_is_null=${this.isNull}, total_second=${this.total_second})"
    }

    @Suppress("UNCHECKED_CAST", "UselessCallOnNotNull", "NAME_SHADOWING", "LocalVariableName")
    companion object {


        fun fromJson(json:String): SendVipSdkTimeToUserRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json:JsonObject2): SendVipSdkTimeToUserRsp {
            return SendVipSdkTimeToUserRsp(
                    false,
                    if (json.has("total_second")) { json.optInt("total_second").toUInt()} else {0u}
            )
        }

        fun listFromJson(arr:String): List<SendVipSdkTimeToUserRsp> {
            return this.listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<SendVipSdkTimeToUserRsp> {
            // Each element is turned back into text and parsed by fromJson, and the result keeps
            // the array's order.
            return  arr.toList().map { SendVipSdkTimeToUserRsp.fromJson(it.toString()) }
        }

    }

}
