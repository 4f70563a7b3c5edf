/*
 * Holds one disk product offer as ten string fields plus a _is_null flag, and converts it to and
 * from the JSON object type imported as JsonObject2. Serialization passes each field to v under
 * its own snake_case name, and parsing reads the same names back. A record therefore survives a
 * round trip, except _is_null, which is never written and always comes back false. The list
 * helpers parse arrays one element at a time through the single-object path.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * Prices, validity quantity and size change are all kept as strings, so no numeric parsing or
 * checking happens in this class.
 */
data class DiskProduct(
    val _is_null: Boolean = false,
    val title: String = "",
    val subscript: String = "",
    val size_change: String = "",
    val validity_period_unit: String = "",
    val validity_period_quantity: String = "",
    val logo: String = "",
    val old_price: String = "",
    val price: String = "",
    val goods_id: String = "",
    val product_overview: String = ""
){
    fun toJsonObject() = JsonObject2().apply {
        v("title", title)
        v("subscript", subscript)
        v("size_change", size_change)
        v("validity_period_unit", validity_period_unit)
        v("validity_period_quantity", validity_period_quantity)
        v("logo", logo)
        v("old_price", old_price)
        v("price", price)
        v("goods_id", goods_id)
        v("product_overview", product_overview)
    }

    fun toJsonString() = toJsonObject().toString()

    companion object{
        // Any key for which b returns false yields an empty string, so parsing {} gives a product
        // equal to DiskProduct().
        fun fromJsonObject(json:JsonObject2) = DiskProduct(
            title = if (json.b("title")) json.q("title") else "",
            subscript = if (json.b("subscript")) json.q("subscript") else "",
            size_change = if (json.b("size_change")) json.q("size_change") else "",
            validity_period_unit = if (json.b("validity_period_unit")) json.q("validity_period_unit") else "",
            validity_period_quantity = if (json.b("validity_period_quantity")) json.q("validity_period_quantity") else "",
            logo = if (json.b("logo")) json.q("logo") else "",
            old_price = if (json.b("old_price")) json.q("old_price") else "",
            price = if (json.b("price")) json.q("price") else "",
            goods_id = if (json.b("goods_id")) json.q("goods_id") else "",
            product_overview = if (json.b("product_overview")) json.q("product_overview") else ""
        )

        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        // Each element's toString output is handed to fromJson and parsed again as text, rather
        // than being used as an object directly.
        fun listFromJsonArray(arr: JsonArray2) = arr.w().map { fromJson(it.toString()) }

        fun listFromJson(arr: String) = listFromJsonArray(JsonArray2(arr))
    }
}
