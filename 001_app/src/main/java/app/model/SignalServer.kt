/*
 * Carries a validity flag, a host and an address. toJsonObject writes them to JSONObject text, and
 * parse, fromJsonObject and the list helpers read them back.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class SignalServer(
    val _is_null: Boolean = false,
    val valid: Boolean = false,
    val host: String = "",
    val address: String = ""
) {
    fun toJsonObject() = f_2().apply {
        w("valid", valid)
        v("host", host)
        v("address", address)
    }
    fun toJsonString() = toJsonObject().toString()
    companion object {
        @Throws(e_2::class)
        fun parse(json: String): SignalServer = fromJsonObject(f_2(json))
        // When json.b on its key is false, valid falls back to false and each string falls back to
        // empty. So valid is false unless its own json.b check passes.
        fun fromJsonObject(json: f_2) = SignalServer(
            valid = if (json.b("valid")) json.g("valid") else false,
            host = if (json.b("host")) json.q("host") else "",
            address = if (json.b("address")) json.q("address") else ""
        )
        @Throws(e_2::class)
        fun parseList(arr: String): List<SignalServer> = fromJsonArray(b_2(arr))
        @Throws(e_2::class)
        fun fromJsonArray(arr: b_2) = arr.w().map { parse(it.toString()) }
    }
}
