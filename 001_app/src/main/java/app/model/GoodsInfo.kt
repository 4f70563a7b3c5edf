/*
 * GoodsInfo holds one product's fields, most of them strings, and converts them to and from Kuikly
 * JSON objects. Serialization writes each field under its own name, and parsing reads the same
 * names back, so the two stay in step. Keys missing on input become "" or 0, while a missing or
 * non-object ext_info becomes ProductExtendInfo(true). List parsing turns each array element back
 * into a string and sends it through parse, so every element goes through fromJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 商品信息数据模型
 * 包含商品基础信息、价格、时间、扩展信息等
 */
data class GoodsInfo(
    /** 是否为空对象标记 */
    val _is_null: Boolean = false,

    /** 商品ID */
    val id: String = "",

    /** 业务类型 */
    val biz: String = "",

    /** 商品名称 */
    val name: String = "",

    /** 商品图标 */
    val logo: String = "",

    /** 商品策略 */
    val stratery: String = "",

    /** 原价 */
    val old_price: String = "",

    /** 现价 */
    val price: String = "",

    /** VIP价格 */
    val vip_price: String = "",

    /** SVIP价格 */
    val svip_price: String = "",

    /** 用户实付价格 */
    val user_pay_price: String = "",

    /** 商品类型 */
    val product_type: Int = 0,

    /** 商品详情描述 */
    val product_detail: String = "",

    /** 有效开始时间 */
    val valid_start_time: String = "",

    /** 有效结束时间 */
    val valid_end_time: String = "",

    /** 商品概览 */
    val product_overview: String = "",

    /** 赠品描述 */
    val giveaway_describe: String = "",

    /** 赠品类型 */
    val giveaway_type: String = "",

    /** 赠品ID */
    val giveaway_product_id: String = "",

    /** 角标信息 */
    val subscript: String = "",

    /** 时长（分钟） */
    val minutes: String = "",

    /** 过期类型 */
    val expires_type: Int = 0,

    /** 过期时间 */
    val expires_at: String = "",

    /** 过期天数 */
    val expires_day: String = "",

    /** 优先级 */
    val priority: Int = 0,

    /** 版本号 */
    val version: String = "",

    /** 商品offer ID */
    val offerid: String = "",

    /** 商品扩展信息 */
    val ext_info: ProductExtendInfo = ProductExtendInfo(true),

    /** 产品ID（标识符） */
    val product_id: String = ""

) {

    /**
     * 转换为JsonObject2
     */
    fun toJsonObject(): JsonObject2 {
        // Keys match those read in fromJsonObject, but _is_null is never written, so an object
        // built from this output always parses back with _is_null false, even if it started as
        // true.
        val f = JsonObject2()
        f.put("id", id)
        f.put("biz", biz)
        f.put("name", name)
        f.put("logo", logo)
        f.put("stratery", stratery)
        f.put("old_price", old_price)
        f.put("price", price)
        f.put("vip_price", vip_price)
        f.put("svip_price", svip_price)
        f.put("user_pay_price", user_pay_price)
        // The three Int fields (product_type, expires_type, priority) go through putInt, and
        // fromJsonObject reads them back with getInt; every other scalar field stays a string.
        f.putInt("product_type", product_type)
        f.put("product_detail", product_detail)
        f.put("valid_start_time", valid_start_time)
        f.put("valid_end_time", valid_end_time)
        f.put("product_overview", product_overview)
        f.put("giveaway_describe", giveaway_describe)
        f.put("giveaway_type", giveaway_type)
        f.put("giveaway_product_id", giveaway_product_id)
        f.put("subscript", subscript)
        f.put("minutes", minutes)
        f.putInt("expires_type", expires_type)
        f.put("expires_at", expires_at)
        f.put("expires_day", expires_day)
        f.putInt("priority", priority)
        f.put("version", version)
        f.put("offerid", offerid)
        // ext_info is nested as whatever its own toJson returns, which fromJsonObject reads back
        // through optJsonObject.
        f.put("ext_info", ext_info.toJson())
        f.put("product_id", product_id)
        return f
    }

    /**
     * 转换为JSON字符串
     */
    fun toJsonString(): String = toJsonObject().toString()

    /**
     * Factory methods that parse a single product from a string or object and product lists from
     * an array string or array.
     */
    companion object {

        /**
         * 从JSON字符串解析商品
         */
        fun parse(json: String): GoodsInfo {
            // Builds a JSON object from the raw text and hands it to fromJsonObject, so string and
            // object input follow the same defaulting rules.
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * 从JsonObject2解析商品
         */
        fun fromJsonObject(json: JsonObject2): GoodsInfo {
            // Each key is checked with has before it is read, so absent keys fall back to "" or 0
            // instead of going to the getter; for example {"price":"9.9"} gives price "9.9",
            // product_type 0 and every other string empty. _is_null is always false here, even for
            // "{}".
            return GoodsInfo(
                _is_null = false,
                id = if (json.has("id")) json.getString("id") else "",
                biz = if (json.has("biz")) json.getString("biz") else "",
                name = if (json.has("name")) json.getString("name") else "",
                logo = if (json.has("logo")) json.getString("logo") else "",
                stratery = if (json.has("stratery")) json.getString("stratery") else "",
                old_price = if (json.has("old_price")) json.getString("old_price") else "",
                price = if (json.has("price")) json.getString("price") else "",
                vip_price = if (json.has("vip_price")) json.getString("vip_price") else "",
                svip_price = if (json.has("svip_price")) json.getString("svip_price") else "",
                user_pay_price = if (json.has("user_pay_price")) json.getString("user_pay_price") else "",
                product_type = if (json.has("product_type")) json.getInt("product_type") else 0,
                product_detail = if (json.has("product_detail")) json.getString("product_detail") else "",
                valid_start_time = if (json.has("valid_start_time")) json.getString("valid_start_time") else "",
                valid_end_time = if (json.has("valid_end_time")) json.getString("valid_end_time") else "",
                product_overview = if (json.has("product_overview")) json.getString("product_overview") else "",
                giveaway_describe = if (json.has("giveaway_describe")) json.getString("giveaway_describe") else "",
                giveaway_type = if (json.has("giveaway_type")) json.getString("giveaway_type") else "",
                giveaway_product_id = if (json.has("giveaway_product_id")) json.getString("giveaway_product_id") else "",
                subscript = if (json.has("subscript")) json.getString("subscript") else "",
                minutes = if (json.has("minutes")) json.getString("minutes") else "",
                expires_type = if (json.has("expires_type")) json.getInt("expires_type") else 0,
                expires_at = if (json.has("expires_at")) json.getString("expires_at") else "",
                expires_day = if (json.has("expires_day")) json.getString("expires_day") else "",
                priority = if (json.has("priority")) json.getInt("priority") else 0,
                version = if (json.has("version")) json.getString("version") else "",
                offerid = if (json.has("offerid")) json.getString("offerid") else "",
                ext_info = if (json.has("ext_info")) {
                    // A present ext_info that is not an object makes optJsonObject return null, so
                    // it gets the same ProductExtendInfo(true) placeholder as a missing key.
                    json.optJsonObject("ext_info")?.let { ProductExtendInfo.fromJsonObject(it) } ?: ProductExtendInfo(true)
                } else {
                    // No ext_info key, so the placeholder built with true is used rather than a
                    // parsed value.
                    ProductExtendInfo(true)
                },
                product_id = if (json.has("product_id")) json.getString("product_id") else ""
            )
        }

        /**
         * 从JSON数组字符串解析商品列表
         */
        fun parseList(arr: String): List<GoodsInfo> {
            // Builds the array from the raw text and delegates to parseJsonArray, so an empty
            // array string gives an empty list.
            return parseJsonArray(JsonArray2(arr))
        }

        /**
         * 从JsonArray2解析商品列表
         */
        fun parseJsonArray(arr: JsonArray2): List<GoodsInfo> {
            // Each element is turned back into text and re-parsed through parse, one serialize and
            // parse round per item, so elements are expected to be JSON objects in the same shape
            // fromJsonObject reads; output order follows array order.
            return arr.toList().map { o ->
                parse(o.toString())
            }
        }
    }
}
