/*
 * Stands for a response with no parsed content. fromJsonObject ignores its argument and returns a
 * default instance, and toJsonObject returns an empty JSONObject, so neither _is_null nor
 * _placeholder is ever written.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class MidasQueryUniMonthRsp(
    val _is_null: Boolean = false,
    val _placeholder: String = ""
) {
    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): MidasQueryUniMonthRsp {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): MidasQueryUniMonthRsp {
            // Any JSON object, with or without keys, gives an instance equal to
            // MidasQueryUniMonthRsp().
            val rsp = MidasQueryUniMonthRsp()

            return rsp
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<MidasQueryUniMonthRsp> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<MidasQueryUniMonthRsp> {
            // Each item only has to parse as a JSON object, because fromJson discards its
            // contents.
            return arr.w().map { jo ->
                MidasQueryUniMonthRsp.fromJson(jo.toString())
            }
        }

    }

    fun toJsonObject(): f_2 {
        val json = f_2()

        return json
    }

    fun toJsonString(): String {
        return this.toJsonObject().toString()
    }

    override fun toString(): String {
        return "MidasQueryUniMonthRsp(_is_null=$_is_null, _placeholder=$_placeholder)"
    }
}
