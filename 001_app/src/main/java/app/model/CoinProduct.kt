/*
 * Holds one coin product's display and pricing fields, all as strings, and converts it to and from
 * Kuikly JSON objects. Parsing copies each key that is present and falls back to an empty string
 * when it is missing. Serializing writes the same eleven keys and leaves out _is_null. The list
 * helpers turn each array element back into text and parse that text as a single product.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * Every field defaults to an empty string. The parser always sets _is_null to false, so a
 * default-constructed instance is the only way to get other values here.
 */
data class CoinProduct (
    val _is_null: Boolean = false,
    val title: String = "",
    val subscript: String = "",
    val old_price: String = "",
    val price: String = "",
    val goods_id: String = "",
    val quantity: String = "",
    val size_change: String = "",
    val validity_period_unit: String = "",
    val validity_period_quantity: String = "",
    val giveaway_describe: String = "",
    val product_overview: String = ""
) {
    companion object {
        fun fromJson(json: String): CoinProduct {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * The has() check is needed so a missing key gives "" rather than whatever optString
         * returns for an absent key. For example, {"title":"A"} gives title "A" and every other
         * field "".
         */
        fun fromJsonObject(json: JsonObject2): CoinProduct {
            return CoinProduct(_is_null = false,
                title = if (json.has("title")) json.optString("title") else "",
                subscript = if (json.has("subscript")) json.optString("subscript") else "",
                old_price = if (json.has("old_price")) json.optString("old_price") else "",
                price = if (json.has("price")) json.optString("price") else "",
                goods_id = if (json.has("goods_id")) json.optString("goods_id") else "",
                quantity = if (json.has("quantity")) json.optString("quantity") else "",
                size_change = if (json.has("size_change")) json.optString("size_change") else "",
                validity_period_unit = if (json.has("validity_period_unit")) json.optString("validity_period_unit") else "",
                validity_period_quantity = if (json.has("validity_period_quantity")) json.optString("validity_period_quantity") else "",
                giveaway_describe = if (json.has("giveaway_describe")) json.optString("giveaway_describe") else "",
                product_overview = if (json.has("product_overview")) json.optString("product_overview") else ""
            )
        }

        fun listFromJson(arr: String): List<CoinProduct> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<CoinProduct> {
            // Each element goes through toString() and fromJson, so it is parsed a second time as
            // an object rather than cast directly.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    /**
     * _is_null is not written, so parsing this output gives _is_null false whatever the original
     * value was.
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("title", this.title)
        json.put("subscript", this.subscript)
        json.put("old_price", this.old_price)
        json.put("price", this.price)
        json.put("goods_id", this.goods_id)
        json.put("quantity", this.quantity)
        json.put("size_change", this.size_change)
        json.put("validity_period_unit", this.validity_period_unit)
        json.put("validity_period_quantity", this.validity_period_quantity)
        json.put("giveaway_describe", this.giveaway_describe)
        json.put("product_overview", this.product_overview)
        return json
    }

    fun toJsonString(): String {
        return this.toJsonObject().toString()
    }
}
