/*
 * Holds one proxy stream entry of three strings and converts it to and from JSON text using the
 * kuikly JSONObject and JSONArray types. Text is parsed into a JSONObject and then read by
 * fromJsonObject. List parsing turns each array element back into a string and parses it again
 * through fromJson. toJson writes the three fields under the same keys that fromJsonObject reads.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class ProxyStream(
    val _is_null: Boolean = false,

    val zone_id: String = "",

    val endpoint: String = "",

    val cgs_ip: String = ""
) {

    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): ProxyStream {
            return fromJsonObject(f_2(json))
        }

        /**
         * _is_null is always false here. When json.b is false for a key, that field falls back to
         * the empty string.
         */
        fun fromJsonObject(json: f_2): ProxyStream {
            return ProxyStream(
                false,
                if (json.b("zone_id")) json.q("zone_id") else "",
                if (json.b("endpoint")) json.q("endpoint") else "",
                if (json.b("cgs_ip")) json.q("cgs_ip") else ""
            )
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<ProxyStream> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<ProxyStream> {
            return arr.w().map { fromJson(it.toString()) }
        }
    }

    fun toJson(): f_2 {
        val json = f_2()
        json.v("zone_id", this.zone_id)
        json.v("endpoint", this.endpoint)
        json.v("cgs_ip", this.cgs_ip)
        return json
    }

    fun toJsonString(): String {
        return this.toJson().toString()
    }

}
