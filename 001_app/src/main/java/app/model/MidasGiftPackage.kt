/*
 * Converts a gift package and its nested MidasProduct list to and from kuikly JSONObject form
 * under snake_case keys. Writing goes through toJsonObject, which builds an object for each
 * product and wraps them all in one array. Reading goes from fromJson to fromJsonObject, which
 * fills each field or leaves its default when the b check on the key fails. The isNull flag is
 * never written, and it always reads back as false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class MidasGiftPackage(
    val isNull: Boolean = false,
    val giftPackageId: String = "",
    val giftPackageOfferId: String = "",
    val quantity: Int = 0,
    val sellingPrice: Int = 0,
    val giftPackageProductList: List<MidasProduct> = emptyList(),
) {
    // The products are written together as one array under a single key.
    fun toJsonObject(): f_2 = f_2().apply {
                    v("gift_package_id", giftPackageId)
                    v("gift_package_offer_id", giftPackageOfferId)
                    t("quantity", quantity)
                    t("selling_price", sellingPrice)
                    // Each product's JSON text is joined into text like "[p1,p2]", which is then
                    // parsed again into an array. An empty list gives "[]", so the key is still
                    // written, holding an empty array.
                    v("gift_package_product_list", b_2(this@MidasGiftPackage.giftPackageProductList.joinToString(",", "[", "]") { it.toJsonObject().toString() }))
    }
    fun toJsonString(): String = toJsonObject().toString()

    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): MidasGiftPackage = fromJsonObject(f_2(json))

        fun fromJsonObject(json: f_2): MidasGiftPackage = MidasGiftPackage(
            isNull = false,
            giftPackageId = if (json.b("gift_package_id")) json.q("gift_package_id") else "",
            giftPackageOfferId = if (json.b("gift_package_offer_id")) json.q("gift_package_offer_id") else "",
            quantity = if (json.b("quantity")) json.k("quantity") else 0,
            sellingPrice = if (json.b("selling_price")) json.k("selling_price") else 0,
            giftPackageProductList = if (json.b("gift_package_product_list"))
                    json.m("gift_package_product_list")!!.let { arr ->
                        (0 until arr.b()).mapNotNull {
                            // mapNotNull drops the entries for which k returns null, so the result
                            // can be shorter than the array.
                            arr.k(it)?.let { item -> MidasProduct.fromJsonObject(item) }
                        }
                    }
                else emptyList(),
        )

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<MidasGiftPackage> = listFromJsonArray(b_2(arr))

        // Each element is turned back into text and parsed again through fromJson, so one
        // malformed element raises JSONException for the whole list.
        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<MidasGiftPackage> =
            (arr.w() as Iterable<Any>).map { fromJson(it.toString()) }
    }

    override fun toString(): String = "MidasGiftPackage(_is_null=$isNull, gift_package_id=$giftPackageId, gift_package_offer_id=$giftPackageOfferId, quantity=$quantity, selling_price=$sellingPrice, gift_package_product_list=$giftPackageProductList)"
}
