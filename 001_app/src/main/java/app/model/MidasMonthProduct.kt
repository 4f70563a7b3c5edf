/*
 * Holds one monthly product record and converts it to and from JSON through the Kuikly JSON types.
 * Reading goes through fromJson, which fills each field from the key of the same name, or from the
 * constructor default when that key is absent. Writing goes through toJson or toJsonString. The
 * overloads that take a string or an array only parse the text and then delegate to the object
 * form. The _is_null flag is neither written nor read, so a value rebuilt from JSON always has it
 * false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class MidasMonthProduct(
    val _is_null: Boolean = false,
    val offerid: UInt = 0u,
    val servicecode: String = "",
    val productid: String = "",
    val ignore_productid: String = "",
    val pf: String = "",
    val aid: String = "",
    val name: String = "",
    val price: UInt = 0u
) {
    /**
     * Writes every property except _is_null, each under a key equal to its name, and passes the
     * two UInt fields to put unchanged.
     */
    fun toJson(): JsonObject2 =JsonObject2().apply {
        put("offerid", offerid)
        put("servicecode", servicecode)
        put("productid", productid)
        put("ignore_productid", ignore_productid)
        put("pf", pf)
        put("aid", aid)
        put("name", name)
        put("price", price)
    }

    /**
     * Lists all nine properties in declaration order, including _is_null; a default instance
     * starts as MidasMonthProduct(_is_null=false, offerid=0, servicecode=, ...
     */
    override fun toString(): String = buildString {
        append("MidasMonthProduct(")
        append("_is_null")
        append('=')
        append(_is_null.toString())
        append(',')
        append(' ')
        append("offerid")
        append('=')
        append(offerid.toString())
        append(',')
        append(' ')
        append("servicecode")
        append('=')
        append(servicecode.toString())
        append(',')
        append(' ')
        append("productid")
        append('=')
        append(productid.toString())
        append(',')
        append(' ')
        append("ignore_productid")
        append('=')
        append(ignore_productid.toString())
        append(',')
        append(' ')
        append("pf")
        append('=')
        append(pf.toString())
        append(',')
        append(' ')
        append("aid")
        append('=')
        append(aid.toString())
        append(',')
        append(' ')
        append("name")
        append('=')
        append(name.toString())
        append(',')
        append(' ')
        append("price")
        append('=')
        append(price.toString())
        append(')')
    }

    fun toJsonString(): String = toJson().toString()

    companion object {
        fun fromJson(json: JsonObject2): MidasMonthProduct = run {
            // optInt yields a signed Int and toUInt reinterprets its bits, so a stored -1 becomes
            // 4294967295 here; price below follows the same rule.
            val offerid = if (json.has("offerid")) json.optInt("offerid").toUInt() else 0u
            val servicecode = if (json.has("servicecode")) json.optString("servicecode") else ""
            val productid = if (json.has("productid")) json.optString("productid") else ""
            val ignore_productid = if (json.has("ignore_productid")) json.optString("ignore_productid") else ""
            val pf = if (json.has("pf")) json.optString("pf") else ""
            val aid = if (json.has("aid")) json.optString("aid") else ""
            val name = if (json.has("name")) json.optString("name") else ""
            val price = if (json.has("price")) json.optInt("price").toUInt() else 0u

            MidasMonthProduct(
                offerid = offerid,
                servicecode = servicecode,
                productid = productid,
                ignore_productid = ignore_productid,
                pf = pf,
                aid = aid,
                name = name,
                price = price
            )
        }

        fun fromJson(json: String): MidasMonthProduct = fromJson(JsonObject2(json))

        // Each element is turned back into text and reparsed as an object, so every element is
        // expected to be a JSON object.
        fun fromJsonArray(arr: JsonArray2): List<MidasMonthProduct> = arr.toList().map { fromJson(it.toString()) }

        fun fromJsonArray(arr: String): List<MidasMonthProduct> = fromJsonArray(JsonArray2(arr))
    }
}
