/*
 * Converts a product listing response between its Kotlin form and the JSON object and array types
 * aliased as f_2 and b_2. Serializing copies the data class fields into a new f_2, and each list
 * element is converted by its own type's JSON method. Parsing runs the reverse path through
 * parseObject, which every other parse entry point ends in. Empty lists are left out on write and
 * default to empty on read, so they survive a round trip. The two purchase identifier strings are
 * always written and default to an empty string when their key is absent.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * Every field has a default, so a parsed instance needs only the keys that are present. As a data
 * class, equality and copy cover all fourteen properties. isNull is neither written by
 * toJsonObject nor read by parseObject, so parsed instances keep it false and only toString shows
 * it.
 */
data class VipProductListRsp (
    val isNull:Boolean = false,
    val productAll:List<ProductSimple> = emptyList(),
    val productList:List<ProductInfo> = emptyList(),
    val svipAll:List<ProductSimple> = emptyList(),
    val svipList:List<ProductInfo> = emptyList(),
    val hourcardList:List<GoodsInfo> = emptyList(),
    val gameHourcardList:List<GoodsInfo> = emptyList(),
    val activityList:List<Activity2> = emptyList(),
    val activityExtendList:List<Activity2> = emptyList(),
    val diskProductList:List<DiskProduct> = emptyList(),
    val coinProductList:List<CoinProduct> = emptyList(),
    val giftProductList:List<GoodsInfo> = emptyList(),
    val lastBuyVipYuekapid:String = "",
    val lastBuySvipYuekapid:String = ""
){
    // Each list is written as one array under the list's key.
    fun toJsonObject(): f_2 {
        val jobj = f_2()
        // The isNotEmpty guard leaves the key out for an empty list instead of writing an empty
        // array, and parseObject's else branch turns the missing key back into emptyList.
        // ProductSimple and ProductInfo elements go through toJson, while the other element types
        // use toJsonObject.
        if (productAll.isNotEmpty()) jobj.v("product_all", b_2().apply { productAll.forEach { s(it.toJson()) } })
        if (productList.isNotEmpty()) jobj.v("product_list", b_2().apply { productList.forEach { s(it.toJson()) } })
        if (svipAll.isNotEmpty()) jobj.v("svip_all", b_2().apply { svipAll.forEach { s(it.toJson()) } })
        if (svipList.isNotEmpty()) jobj.v("svip_list", b_2().apply { svipList.forEach { s(it.toJson()) } })
        if (hourcardList.isNotEmpty()) jobj.v("hourcard_list", b_2().apply { hourcardList.forEach { s(it.toJsonObject()) } })
        if (gameHourcardList.isNotEmpty()) jobj.v("game_hourcard_list", b_2().apply { gameHourcardList.forEach { s(it.toJsonObject()) } })
        if (activityList.isNotEmpty()) jobj.v("activity_list", b_2().apply { activityList.forEach { s(it.toJsonObject()) } })
        if (activityExtendList.isNotEmpty()) jobj.v("activity_extend_list", b_2().apply { activityExtendList.forEach { s(it.toJsonObject()) } })
        if (diskProductList.isNotEmpty()) jobj.v("disk_product_list", b_2().apply { diskProductList.forEach { s(it.toJsonObject()) } })
        if (coinProductList.isNotEmpty()) jobj.v("coin_product_list", b_2().apply { coinProductList.forEach { s(it.toJsonObject()) } })
        if (giftProductList.isNotEmpty()) jobj.v("gift_product_list", b_2().apply { giftProductList.forEach { s(it.toJsonObject()) } })

        // Unlike the lists, these two strings are written even when empty, so the output always
        // carries both keys.
        jobj.v("last_buy_vip_yuekapid", lastBuyVipYuekapid)
        jobj.v("last_buy_svip_yuekapid", lastBuySvipYuekapid)
        return jobj
    }

    fun toJsonString(): String {
        // Builds a new f_2 on each call, so the text always reflects the current field values.
        return this.toJsonObject().toString()
    }

    override fun toString(): String {
        // Replaces the data-class default: the label and snake_case keys follow the JSON names,
        // and nested lists print through their elements' own toString.
        return "GetVIPProductListRsp(_is_null=$isNull, product_all=$productAll, product_list=$productList, svip_all=$svipAll, svip_list=$svipList, hourcard_list=$hourcardList, game_hourcard_list=$gameHourcardList, activity_list=$activityList, activity_extend_list=$activityExtendList, disk_product_list=$diskProductList, coin_product_list=$coinProductList, gift_product_list=$giftProductList, last_buy_vip_yuekapid=$lastBuyVipYuekapid, last_buy_svip_yuekapid=$lastBuySvipYuekapid)"
    }

    companion object {
        @Throws(e_2::class)
        fun parse(json: String): VipProductListRsp {
            // Declared to throw e_2, the alias of JSONException, when the text cannot be built
            // into an f_2.
            return parseObject(f_2(json))
        }

        fun parseObject(json: f_2): VipProductListRsp {
            // Each list field follows one pattern: when b accepts the key, the array from m is
            // walked by index up to the count from array.b(); otherwise the field is emptyList.
            // The two strings are read with q under the same b check and fall back to "".
            return VipProductListRsp(
                productAll = if (json.b("product_all")){
                    // The !! throws NullPointerException if m returns null for a key that b
                    // accepted, which aborts the whole parse.
                    val array = json.m("product_all")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { ProductSimple.parse(it) } }
                } else {
                    emptyList()
                },
                productList = if (json.b("product_list")){
                    val array = json.m("product_list")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { ProductInfo.parseObject(it) } }
                } else {
                    emptyList()
                },
                svipAll = if (json.b("svip_all")){
                    val array = json.m("svip_all")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { ProductSimple.parse(it) } }
                } else {
                    emptyList()
                },
                svipList = if (json.b("svip_list")){
                    val array = json.m("svip_list")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { ProductInfo.parseObject(it) } }
                } else {
                    emptyList()
                },
                hourcardList = if (json.b("hourcard_list")){
                    val array = json.m("hourcard_list")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { GoodsInfo.fromJsonObject(it) } }
                } else {
                    emptyList()
                },
                gameHourcardList = if (json.b("game_hourcard_list")){
                    val array = json.m("game_hourcard_list")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { GoodsInfo.fromJsonObject(it) } }
                } else {
                    emptyList()
                },
                activityList = if (json.b("activity_list")){
                    val array = json.m("activity_list")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { Activity2.fromJsonObject(it) } }
                } else {
                    emptyList()
                },
                activityExtendList = if (json.b("activity_extend_list")){
                    val array = json.m("activity_extend_list")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { Activity2.fromJsonObject(it) } }
                } else {
                    emptyList()
                },
                diskProductList = if (json.b("disk_product_list")){
                    val array = json.m("disk_product_list")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { DiskProduct.fromJsonObject(it) } }
                } else {
                    emptyList()
                },
                coinProductList = if (json.b("coin_product_list")){
                    val array = json.m("coin_product_list")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { CoinProduct.fromJsonObject(it) } }
                } else {
                    emptyList()
                },
                giftProductList = if (json.b("gift_product_list")){
                    val array = json.m("gift_product_list")!!
                    (0 until array.b()).mapNotNull { i -> array.k(i)?.let { GoodsInfo.fromJsonObject(it) } }
                } else {
                    emptyList()
                },
                lastBuyVipYuekapid = if (json.b("last_buy_vip_yuekapid")) json.q("last_buy_vip_yuekapid") else "",
                lastBuySvipYuekapid = if (json.b("last_buy_svip_yuekapid")) json.q("last_buy_svip_yuekapid") else ""
            )
        }

        @Throws(e_2::class)
        fun parseList(arr: String): List<VipProductListRsp> {
            // The text must form a b_2 array; parseListNode then does the per-element work.
            val json = b_2(arr)
            return parseListNode(json)
        }

        @Throws(e_2::class)
        fun parseListNode(arr: b_2): List<VipProductListRsp> {
            // Each element is turned back into text with toString and parsed again through parse,
            // so each element must produce JSON object text. If parse throws for any element, map
            // does not finish and no partial list is returned.
            return arr.w().map { parse(it.toString()) }
        }
    }
}
