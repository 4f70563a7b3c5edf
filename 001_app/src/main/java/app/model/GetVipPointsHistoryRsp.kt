/*
 * Holds a points-history response as a list of VipPointsHistoryInfo and converts it to and from
 * the Kuikly JSON types. Reading turns a string into a JSONObject and passes it to fromJsonObject,
 * which builds each element with VipPointsHistoryInfo.fromJsonObject. Writing calls each element's
 * toJsonObject. Parsing never sets _is_null, so parsed objects keep it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetVipPointsHistoryRsp(
    val _is_null: Boolean = false,
    val data: List<VipPointsHistoryInfo> = emptyList()
) {
    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): GetVipPointsHistoryRsp {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): GetVipPointsHistoryRsp {
            // If json.b("data") is false the list stays empty. Otherwise the !! throws when m
            // returns null, and entries for which k returns null are dropped, so three entries
            // with one null give a two-element list.
            val ja = if (json.b("data")) {
                json.m("data")!!.let { jv ->
                    run {
                        (0 until jv.b()).mapNotNull { idx ->
                            jv.k(idx)?.let { jo ->
                                VipPointsHistoryInfo.fromJsonObject(jo)
                            }
                        }
                    }
                }
            } else {
                emptyList()
            }
            return GetVipPointsHistoryRsp(data = ja)

        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<GetVipPointsHistoryRsp> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<GetVipPointsHistoryRsp> {
            // Each item is turned back into text and parsed again through fromJson, so an item
            // that is not a JSON object throws JSONException.
            return arr.w().map { jo ->
                GetVipPointsHistoryRsp.fromJson(jo.toString())
            }
        }
    }

    fun toJsonObject(): f_2 {
        val json = f_2()
        // "data" is written once as an array holding every element. An empty list writes no key
        // at all.
        if (this.data.isNotEmpty()) {
            json.v("data", b_2(this.data.joinToString(",", "[", "]") { it.toJsonObject().toString() }))
        }
        return json
    }

    fun toJsonString(): String {
        return this.toJsonObject().toString()
    }

    override fun toString(): String {
        return "GetVipPointsHistoryRsp(_is_null=$_is_null, data=$data)"
    }
}
