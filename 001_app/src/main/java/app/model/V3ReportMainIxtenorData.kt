/*
 * Holds a report result: an integer result and two flags, one for account binding and one for
 * server selection. It converts the report to and from the Kuikly JSON object type. Serializing
 * writes only result, has_account_bind and has_server_select. Parsing reads the same three keys,
 * fills any missing key with 0 or false, and always sets `_is_null` to false. A round trip
 * therefore keeps the three data fields but resets `_is_null`.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportMainIxtenorData (val _is_null: Boolean = false, val result: Int = 0, val has_account_bind: Boolean = false, val has_server_select: Boolean = false) {

    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        jsonObject.put("result", this.result)
        jsonObject.put("has_account_bind", this.has_account_bind)
        jsonObject.put("has_server_select", this.has_server_select)
        return jsonObject
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "V3ReportMainIxtenorData(_is_null=" + this._is_null + ", result=" + this.result + ", has_account_bind=" + this.has_account_bind + ", has_server_select=" + this.has_server_select + ")"
    }

    companion object {
        fun fromJson(json: String): V3ReportMainIxtenorData {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Each key is checked with has before it is read. For example, {"result":1} gives result
         * 1, and both flags are false.
         */
        fun fromJsonObject(json: JsonObject2): V3ReportMainIxtenorData {
            return V3ReportMainIxtenorData (
                false,
                if( json.has("result")) json.getInt("result") else 0,
                if( json.has("has_account_bind")) json.getBoolean("has_account_bind") else false,
                if( json.has("has_server_select")) json.getBoolean("has_server_select") else false
            )
        }

        fun listFromJson(arr: String): List<V3ReportMainIxtenorData> {
            return this.listFromJsonArray(JsonArray2(arr))
        }

        /**
         * Each element is turned back into a string and parsed through fromJson, so each one must
         * be a JSON object. An empty array gives an empty list.
         */
        fun listFromJsonArray(arr: JsonArray2): List<V3ReportMainIxtenorData> {
            return arr.toList().map {
                this.fromJson(it.toString())
            }
        }
    }

}
