/*
 * Carries a configuration request made of a list of business type strings and an extra data
 * string, with JSON conversion and value equality. toJsonObject writes biz_types as a JSON array
 * and ext_data as a string, and fromJson reads them back. isNull is not written, and every parse
 * sets it to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class GetConfigReq(
    val isNull: Boolean = false,
    val bizTypes: List<String> = emptyList(),
    val extData: String = ""
) {
    /**
     * The new instance shares the receiver's bizTypes list reference unless a different list is
     * passed.
     */
    fun copy(
        isNull: Boolean = this.isNull,
        bizTypes: List<String> = this.bizTypes,
        extData: String = this.extData
    ): GetConfigReq {
        return GetConfigReq(isNull, bizTypes, extData)
    }

    fun component1(): Boolean = isNull
    fun component2(): List<String> = bizTypes
    fun component3(): String = extData

    fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            // biz_types is always written, as an empty array when bizTypes is empty, with elements
            // in list order.
            v("biz_types", JsonArray2().apply { bizTypes.forEach { s(it) } })
            v("ext_data", extData)
        }
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GetConfigReq &&
            isNull == other.isNull &&
            bizTypes == other.bizTypes &&
            extData == other.extData
    }

    /**
     * The list hash and list equality depend on element order, so bizTypes ["a","b"] and ["b","a"]
     * make requests that are not equal.
     */
    override fun hashCode(): Int {
        var result = isNull.hashCode()
        result = 31 * result + bizTypes.hashCode()
        result = 31 * result + extData.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetConfigReq(_is_null=$isNull, biz_types=$bizTypes, ext_data=$extData)"
    }

    companion object {
        fun fromJson(json: JsonObject2): GetConfigReq {
            return GetConfigReq(
                isNull = false,
                bizTypes = if (json.b("biz_types")) {
                    // The !! throws a NullPointerException if m returns null even though b
                    // reported the key. Indices run from 0 to arr.b() - 1, so with arr.b() = 3
                    // indices 0, 1 and 2 are visited.
                    val arr = json.m("biz_types")!!
                    // null entries of the array are skipped
                    (0 until arr.b()).mapNotNull { arr.n(it) }
                } else emptyList(),
                extData = if (json.b("ext_data")) json.q("ext_data") else ""
            )
        }

        fun fromJsonString(json: String): GetConfigReq {
            return fromJson(JsonObject2(json))
        }

        fun listFromJson(arr: JsonArray2): List<GetConfigReq> {
            return arr.w().map { fromJsonString(it.toString()) }
        }

        fun listFromJsonString(arr: String): List<GetConfigReq> {
            return listFromJson(JsonArray2(arr))
        }
    }
}
