/*
 * Represents a request that has no fields in its JSON form. parse and parseList wrap the text in
 * Kuikly JSON types, parseObject and parseArray build the instances, and toJsonString renders the
 * object made by toJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetMidasMonthProductsReq(
    val _is_null: Boolean = false,
    val _placeholder: String = ""
) {
    companion object {
        @Throws(e_2::class)
        fun parse(json: String): GetMidasMonthProductsReq {
            return parseObject(f_2(json))
        }

        /**
         * The input object is never read, so any JSON, even one with keys, gives an instance
         * holding both default values.
         */
        fun parseObject(json: f_2): GetMidasMonthProductsReq {
            return GetMidasMonthProductsReq(
            )
        }

        @Throws(e_2::class)
        fun parseList(arr: String): List<GetMidasMonthProductsReq> {
            return parseArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun parseArray(arr: b_2): List<GetMidasMonthProductsReq> {
            return arr.w().map { parse(it.toString()) }
        }
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    /**
     * Returns a new empty object; neither _is_null nor _placeholder is written to it.
     */
    fun toJsonObject(): f_2 {
        val json = f_2()
        return json
    }
}
