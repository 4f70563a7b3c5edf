/*
 * Holds one error record with a code, a message and an index, and converts it to and from the
 * Kuikly JSON object type. Each field is written under its own name. When a key is missing on
 * parsing, the field takes its default value. The `_is_null` flag is never written to JSON, and a
 * parsed instance always has it set to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class AddVipPointsErrHistory (val _is_null: Boolean = false, val code: Int = 0, val msg: String = "", val index: Int = 0) {

    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        jsonObject.put("code", this.code)
        jsonObject.put("msg", this.msg)
        jsonObject.put("index", this.index)
        return jsonObject
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    /**
     * The label in this string is written out by hand and is not taken from the class name.
     */
    override fun toString(): String {
        return "_AddVipPointsHistoryRsp_ErrHistory(_is_null=" + this._is_null + ", code=" + this.code + ", msg=" + this.msg + ", index=" + this.index + ")"
    }

    companion object {
        fun fromJson(json: String): AddVipPointsErrHistory {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Missing keys fall back to defaults. For example, {"code":5} parses to code 5, msg "" and
         * index 0.
         */
        fun fromJsonObject(json: JsonObject2): AddVipPointsErrHistory {
            return AddVipPointsErrHistory (
                false,
                if( json.has("code")) json.getInt("code") else 0,
                if( json.has("msg")) json.getString("msg") else "",
                if( json.has("index")) json.getInt("index") else 0
            )
        }

        fun listFromJson(arr: String): List<AddVipPointsErrHistory> {
            return this.listFromJsonArray(JsonArray2(arr))
        }

        /**
         * Each array element is turned back into a string and parsed again through fromJson, so
         * each element must be a JSON object.
         */
        fun listFromJsonArray(arr: JsonArray2): List<AddVipPointsErrHistory> {
           return arr.toList().map {
                this.fromJson(it.toString())
            }
        }

    }

}
