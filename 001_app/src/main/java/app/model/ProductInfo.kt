/*
 * Holds one product's text, image, price and billing fields plus a nested ProductExtendInfo, and
 * converts it to and from JSON. toJson writes each property except _is_null under a key spelled
 * like the property, and parseObject reads those same keys back. The parse, parseList and
 * parseArray entry points all end in parseObject. Any key the input lacks falls back to the
 * constructor's default, so a partial object still parses.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 商品信息
 */
data class ProductInfo(
    val _is_null: Boolean = false,
    /**
     * 商品Id
     */
    val product_id: String = "",
    /**
     * 商品名称
     */
    val product_name: String = "",
    /**
     * 商品描述
     */
    val product_desc: String = "",
    /**
     * 普通图片地址
     */
    val normal_img: String = "",
    /**
     * 普通图片地址 V2
     */
    val normal_img_v2: String = "",
    /**
     * 激活图片地址
     */
    val active_img: String = "",
    /**
     * 激活图片地址 V2
     */
    val active_img_v2: String = "",
    /**
     * 有兴趣图片地址
     */
    val interest_img: String = "",
    /**
     * 游戏价值时长
     */
    val game_hour: UInt = 0u,
    /**
     * 商品价格
     */
    val product_price: UInt = 0u,
    /**
     * 商品原价格
     */
    val product_oldprice: UInt = 0u,
    /**
     * 商品折扣价格
     */
    val product_discountprice: UInt = 0u,
    /**
     * 交易Id
     */
    val offerid: String = "",
    /**
     * 计费ID
     */
    val yuekapid: String = "",
    /**
     * 交易 Code 值
     */
    val servicecode: String = "",
    /**
     * 后续商品类型
     */
    val continuous_type: String = "",
    /**
     * 商品标签
     */
    val tags: String = "",
    /**
     * 提示#1
     */
    val tip1: String = "",
    /**
     * 提示#2
     */
    val tip2: String = "",
    /**
     * 版本
     */
    val version: String = "",
    /**
     * 扩展信息
     */
    val ext_info: ProductExtendInfo = ProductExtendInfo(true)
) {

    /**
     * Builds a new JSONObject with 21 entries, one per property except _is_null, which is never
     * written. ext_info is nested as the object returned by its own toJson rather than as a
     * string, and the four numeric fields are passed as UInt values.
     */
    fun toJson(): f_2 {
        val ret = f_2()
        ret.v("product_id", product_id)
        ret.v("product_name", product_name)
        ret.v("product_desc", product_desc)
        ret.v("normal_img", normal_img)
        ret.v("normal_img_v2", normal_img_v2)
        ret.v("active_img", active_img)
        ret.v("active_img_v2", active_img_v2)
        ret.v("interest_img", interest_img)
        ret.v("game_hour", game_hour)
        ret.v("product_price", product_price)
        ret.v("product_oldprice", product_oldprice)
        ret.v("product_discountprice", product_discountprice)
        ret.v("offerid", offerid)
        ret.v("yuekapid", yuekapid)
        ret.v("servicecode", servicecode)
        ret.v("continuous_type", continuous_type)
        ret.v("tags", tags)
        ret.v("tip1", tip1)
        ret.v("tip2", tip2)
        ret.v("version", version)
        ret.v("ext_info", ext_info.toJson())
        return ret
    }

    /**
     * Gives the text form of toJson, which is the shape parse takes as input.
     */
    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {

        /**
         * Builds a JSONObject from the text and hands it to parseObject, so both entry points
         * share one field mapping.
         */
        public fun parse(json: String): ProductInfo {
            return parseObject(f_2(json))
        }
        
        /**
         * Each key is read only when json.b returns true for it; otherwise the field gets the same
         * default the constructor uses (an empty string, 0u or ProductExtendInfo(true)). _is_null
         * is not passed, so every parsed instance has it false, even one built from an empty
         * object.
         */
        public fun parseObject(json: f_2): ProductInfo {
            val productId = if (json.b("product_id")) {
                json.q("product_id")
            } else {
                ""
            }
            val productName = if (json.b("product_name")) {
                json.q("product_name")
            } else {
                ""
            }
            val productDesc = if (json.b("product_desc")) {
                json.q("product_desc")
            } else {
                ""
            }
            val normalImg = if (json.b("normal_img")) {
                json.q("normal_img")
            } else {
                ""
            }
            val normalImgV2 = if (json.b("normal_img_v2")) {
                json.q("normal_img_v2")
            } else {
                ""
            }
            val activeImg = if (json.b("active_img")) {
                json.q("active_img")
            } else {
                ""
            }
            val activeImgV2 = if (json.b("active_img_v2")) {
                json.q("active_img_v2")
            } else {
                ""
            }
            val interestImg = if (json.b("interest_img")) {
                json.q("interest_img")
            } else {
                ""
            }
            // game_hour and the three price fields are read with k and converted with toUInt(). No
            // range check is applied, so the stored value is whatever that conversion yields.
            val gameHour = if (json.b("game_hour")) {
                json.k("game_hour").toUInt()
            } else {
                0u
            }
            val productPrice = if (json.b("product_price")) {
                json.k("product_price").toUInt()
            } else {
                0u
            }
            val productOldprice = if (json.b("product_oldprice")) {
                json.k("product_oldprice").toUInt()
            } else {
                0u
            }
            val productDiscountprice = if (json.b("product_discountprice")) {
                json.k("product_discountprice").toUInt()
            } else {
                0u
            }
            val offerid = if (json.b("offerid")) {
                json.q("offerid")
            } else {
                ""
            }
            val yuekapid = if (json.b("yuekapid")) {
                json.q("yuekapid")
            } else {
                ""
            }
            val servicecode = if (json.b("servicecode")) {
                json.q("servicecode")
            } else {
                ""
            }
            val continuousType = if (json.b("continuous_type")) {
                json.q("continuous_type")
            } else {
                ""
            }
            val tags = if (json.b("tags")) {
                json.q("tags")
            } else {
                ""
            }
            val tip1 = if (json.b("tip1")) {
                json.q("tip1")
            } else {
                ""
            }
            val tip2 = if (json.b("tip2")) {
                json.q("tip2")
            } else {
                ""
            }
            val version = if (json.b("version")) {
                json.q("version")
            } else {
                ""
            }
            // Two cases lead to the same placeholder ProductExtendInfo(true): the key being
            // absent, and n returning null for a key that is present. Only a non-null result
            // reaches ProductExtendInfo.fromJsonObject.
            val extInfo = if (json.b("ext_info")) {
                json.n("ext_info")?.let {
                    ProductExtendInfo.fromJsonObject(it)
                } ?: ProductExtendInfo(true)
            } else {
                ProductExtendInfo(true)
            }
            // Named arguments bind each local to its property by name, so the order of the locals
            // above does not affect the result.
            return ProductInfo(
                product_id = productId,
                product_name = productName,
                product_desc = productDesc,
                normal_img = normalImg,
                normal_img_v2 = normalImgV2,
                active_img = activeImg,
                active_img_v2 = activeImgV2,
                interest_img = interestImg,
                game_hour = gameHour,
                product_price = productPrice,
                product_oldprice = productOldprice,
                product_discountprice = productDiscountprice,
                offerid = offerid,
                yuekapid = yuekapid,
                servicecode = servicecode,
                continuous_type = continuousType,
                tags = tags,
                tip1 = tip1,
                tip2 = tip2,
                version = version,
                ext_info = extInfo
            )
        }

        /**
         * Builds a JSONArray from the text and delegates to parseArray, so string and array input
         * share the same per-element handling.
         */
        public fun parseList(arr: String): List<ProductInfo> {
            return parseArray(b_2(arr))
        }

        public fun parseArray(arr: b_2): List<ProductInfo> {
            // Each element from w is turned back into text and parsed again through parse, so it
            // takes a full serialize-then-parse round trip instead of being read in place. The
            // output list keeps the order of w's result, one product per element.
            return arr.w().map {
                parse(it.toString())
            }
        }
    }
}
