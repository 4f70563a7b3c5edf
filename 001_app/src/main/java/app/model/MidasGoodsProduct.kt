/*
 * Holds one purchasable goods item and converts it to and from JSON using the Kuikly JSON classes.
 * String input is parsed into a JSON object and then mapped field by field. Arrays become lists by
 * rendering each element back to text and parsing it as an object. toJson builds an object from
 * every field except _is_null, and toJsonString renders that object as text.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class MidasGoodsProduct(
    val _is_null: Boolean = false,
    val biz: String = "",
    val goods_id: String = "",
    val pf: String = "",
    val aid: String = "",
    val name: String = "",
    val price: UInt = 0u,
    val icon: String = "",  //图片
    val minutes: UInt = 0u,
    val expire_type: UInt = 0u,
    val expire_days: UInt = 0u,
    val expire_at: String = "",
) {
    companion object {
        fun fromJson(json: String): MidasGoodsProduct {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Each key is read only when it is present. A missing key keeps the empty-string or zero
         * default, and _is_null always stays false. Integer fields are read as Int and converted
         * with toUInt, so a negative value such as -1 wraps to 4294967295.
         */
        fun fromJsonObject(json: JsonObject2): MidasGoodsProduct {
            return MidasGoodsProduct(
                biz = if (json.has("biz")) { json.getString("biz")} else { "" },
                goods_id = if (json.has("goods_id")) { json.getString("goods_id")} else { "" },
                pf = if (json.has("pf")) { json.getString("pf")} else { "" },
                aid = if (json.has("aid")) { json.getString("aid")} else { "" },
                name = if (json.has("name")) { json.getString("name")} else { "" },
                price = if (json.has("price")) { json.getInt("price").toUInt() } else { 0u },
                icon = if (json.has("icon")) { json.getString("icon")} else { "" },
                minutes = if (json.has("minutes")) { json.getInt("minutes").toUInt() } else { 0u },
                expire_type = if (json.has("expire_type")) { json.getInt("expire_type").toUInt() } else { 0u },
                expire_days = if (json.has("expire_days")) { json.getInt("expire_days").toUInt() } else { 0u },
                expire_at = if (json.has("expire_at")) { json.getString("expire_at")} else { "" },
            )
        }

        fun listFromJson(arr: String): List<MidasGoodsProduct> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<MidasGoodsProduct> {
            // Each element is turned back into JSON text and parsed again by fromJson, so the list
            // keeps the array's order and length.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    /**
     * Uses the same key names that fromJsonObject reads. _is_null is never written.
     */
    fun toJson(): JsonObject2 {
        val obj = JsonObject2()
        obj.put("biz", biz)
        obj.put("goods_id", goods_id)
        obj.put("pf", pf)
        obj.put("aid", aid)
        obj.put("name", name)
        obj.put("price", price)
        obj.put("icon", icon)
        obj.put("minutes", minutes)
        obj.put("expire_type", expire_type)
        obj.put("expire_days", expire_days)
        obj.put("expire_at", expire_at)
        return obj
    }

    fun toJsonString(): String {
        return toJson().toString()
    }
}
