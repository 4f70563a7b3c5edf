package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetMidasMonthProductsRsp(
    val _is_null: Boolean = false,
    val products: List<MidasMonthProduct> = listOf()) {

    /**
     * json.v runs once with all products as an array under the "products" key. An empty list makes no call, and
     * _is_null is never written.
     */
    fun toJson(): f_2 {
        val json = f_2()
        if (products.isNotEmpty()) {
            json.v("products", b_2(products.joinToString(",", "[", "]") { d -> d.toJson().toString() }))
        }
        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        /**
         * An absent "products" key gives an empty list. If json.m returns null for a present key,
         * !! throws NullPointerException.
         */
        fun fromJsonObject(json: f_2): GetMidasMonthProductsRsp {
            return GetMidasMonthProductsRsp(
                products = if (json.b("products")) json.m("products")!!.let { arr ->
                    // entries that are not JSON objects are skipped
                    (0 until arr.b()).mapNotNull { i -> arr.k(i)?.let { MidasMonthProduct.fromJson(it) } }
                } else listOf())
        }

        @Throws(e_2::class)
        fun fromJson(json: String): GetMidasMonthProductsRsp {
            return fromJsonObject(f_2(json))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<GetMidasMonthProductsRsp> {
            // Each element is turned back into a string and parsed again by fromJson. Nothing is
            // caught, so one element that fails to parse fails the whole list.
            return arr.w().map { c -> fromJson(c.toString()) }
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<GetMidasMonthProductsRsp> {
            return listFromJsonArray(b_2(arr))
        }
    }
}
