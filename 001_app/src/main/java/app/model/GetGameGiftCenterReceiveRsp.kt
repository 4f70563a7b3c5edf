/*
 * GetGameGiftCenterReceiveRsp holds a list of LotteryRsp and converts it to and from a JSONObject
 * under the "list" key. Reading goes from text to a JSONObject and then to fromJsonObject, which
 * maps each entry through LotteryRsp.fromJsonObject and falls back to an empty list when
 * json.b("list") is false. Parsed instances keep _is_null at false, its default.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetGameGiftCenterReceiveRsp(
    val _is_null: Boolean = false,
    val list: List<LotteryRsp> = listOf()) {

    /**
     * json.v is called once with all elements as an array under the "list" key. _is_null is not
     * written.
     */
    fun toJson(): f_2 {
        val json = f_2()
        // The array is built as text and then parsed. Two items give "[{…},{…}]", and an empty
        // list gives "[]". Because of this, "list" is written even when the list is empty, unlike
        // in DialogList.
        json.v("list", b_2(list.joinToString(",", "[", "]") { d -> d.toJson().toString() }))
        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJsonObject(json: f_2): GetGameGiftCenterReceiveRsp {
            return GetGameGiftCenterReceiveRsp(
                list = if (json.b("list")) json.m("list")!!.let { arr ->
                    // entries that are not JSON objects are skipped
                    (0 until arr.b()).mapNotNull { i -> arr.k(i)?.let { LotteryRsp.fromJsonObject(it) } }
                } else listOf())
        }

        @Throws(e_2::class)
        fun fromJson(json: String): GetGameGiftCenterReceiveRsp {
            return fromJsonObject(f_2(json))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<GetGameGiftCenterReceiveRsp> {
            return arr.w().map { c -> fromJson(c.toString()) }
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<GetGameGiftCenterReceiveRsp> {
            return listFromJsonArray(b_2(arr))
        }
    }
}
