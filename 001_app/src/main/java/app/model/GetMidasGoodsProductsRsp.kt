/*
 * Models the goods products response and converts it to and from Kuikly JSON objects, strings and
 * arrays. Parsing goes from a string to a JsonObject2 and then through fromJson, which builds each
 * product with MidasGoodsProduct.fromJsonObject. Serialization goes the other way through
 * toJsonObject and each product's toJson. The _is_null flag is never written out and parses back
 * as false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2

/**
 * 获取米大师商品信息
 */
public data class GetMidasGoodsProductsRsp(
    public val _is_null: Boolean = false,
    public val products: List<MidasGoodsProduct> = emptyList(),
) {
    public fun toJsonString(): String {
        return toJsonObject().toString()
    }

    public fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            val productsArray = JsonArray2()
            for (item in products) {
                productsArray.put(item.toJson())
            }
            // The products key is written even when the list is empty, so the output always holds
            // an array, e.g. {"products":[]}.
            put("products", productsArray)
        }
    }

    companion object {
        @Throws(JsonException2::class)
        public fun parseJson(json: String): GetMidasGoodsProductsRsp =
            fromJson(JsonObject2(json))

        @Throws(JsonException2::class)
        public fun parseJsonArray(arr: String): List<GetMidasGoodsProductsRsp> =
            fromJsonArray(JsonArray2(arr))

        public fun fromJson(json: JsonObject2): GetMidasGoodsProductsRsp {
            return GetMidasGoodsProductsRsp(
                products = if (json.has("products")) {
                    json.optJSONArray("products")!!.let { array ->
                        (0 until array.length()).mapNotNullTo(ArrayList()) { index ->
                            array.optJSONObject(index)?.let { MidasGoodsProduct.fromJsonObject(it) }
                        }
                    }
                } else {
                    emptyList()
                },
            )
        }

        @Throws(JsonException2::class)
        public fun fromJsonArray(arr: JsonArray2): List<GetMidasGoodsProductsRsp> {
            // Each element is turned back into text and parsed through parseJson, so every element
            // has to be a JSON object for the call to succeed.
            return arr.toList().map { parseJson(it.toString()) }
        }
    }
}
