/*
 * Holds an order request's string fields plus a string-to-string report_meta map, and converts
 * them to and from Kuikly JSONObject values. parse wraps a JSON string in a JSONObject and passes
 * it to parseObject, which reads each key and falls back to the constructor defaults. parseArray
 * and parseArrayNode build on parse for each element. toJson writes every field back under the
 * same key names it was read from.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * _is_null is the first, positional parameter. parseObject always passes false, so only instances
 * built directly can hold true.
 */
data class MidasOrderV3Req(
    val _is_null:Boolean = false,
     val offer_id: String = "",  // 米大师的offerid
     val product_id: String = "",  // 商品的id
     val openid: String = "",
     val openkey: String = "",
     val session_id: String = "",
     val session_type: String = "",
     val metadata: String = "",  // 元数据
     val report_meta: HashMap<String, String> = HashMap(),
)

{
    companion object {
        fun parse(json: String): MidasOrderV3Req {
            return parseObject(f_2(json))
        }

        fun parseObject(__json: f_2): MidasOrderV3Req {
            // Each string field takes the q value only when b passes for its key. Otherwise it
            // gets the empty string, the same as the constructor default.
            val field0: String = if (__json.b("offer_id")) __json.q("offer_id") else ""
            val field1: String = if (__json.b("product_id")) __json.q("product_id") else ""
            val field2: String = if (__json.b("openid")) __json.q("openid") else ""
            val field3: String = if (__json.b("openkey")) __json.q("openkey") else ""
            val field4: String = if (__json.b("session_id")) __json.q("session_id") else ""
            val field5: String = if (__json.b("session_type")) __json.q("session_type") else ""
            val field6: String = if (__json.b("metadata")) __json.q("metadata") else ""
            // report_meta becomes an empty map when the b check fails or when n returns null.
            // Otherwise every key listed by d is copied, with its q value, into a new map.
            val field7: HashMap<String, String> = if (__json.b("report_meta")) {
                val __nested_json = __json.n("report_meta")
                if (__nested_json != null) {
                    val map = HashMap<String, String>()
                    for (key in __nested_json.d()) {
                        map[key] = __nested_json.q(key)
                    }
                    map
                } else HashMap()
            } else HashMap()

            return MidasOrderV3Req(
                false,
                offer_id = field0,
                product_id = field1,
                openid = field2,
                openkey = field3,
                session_id = field4,
                session_type = field5,
                metadata = field6,
                report_meta = field7
            )
        }

        fun parseArray(json: String): List<MidasOrderV3Req> {
            return parseArrayNode(b_2(json))
        }

        fun parseArrayNode(json: b_2): List<MidasOrderV3Req> {
            // Each element is turned back into a string and re-parsed through parse, so array
            // items get the same defaults as a top-level object.
            return json.w().map {
                val __item = it.toString()
                MidasOrderV3Req.parse(__item)
            }
        }
    }

    fun toJson(): f_2 {
        val __json = f_2()
        __json.v("offer_id", offer_id)
        __json.v("product_id", product_id)
        __json.v("openid", openid)
        __json.v("openkey", openkey)
        __json.v("session_id", session_id)
        __json.v("session_type", session_type)
        __json.v("metadata", metadata)
        // The HashMap itself is handed to v, not a JSONObject built here key by key.
        __json.v("report_meta", report_meta)
        return __json
    }

    fun toJsonString(): String {
        return this.toJson().toString()
    }
}
