/*
 * Models a response that carries no data fields. Parsing accepts JSON text or a JSONObject and
 * always yields the default instance, and serialising produces an empty JSONObject. List parsing
 * turns each array element into a string and parses it through fromJson, so each element gives one
 * default instance.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class SaveVipPointsDetailsRsp(
    val _is_null: Boolean = false,

    val _placeholder: String = ""
) {

    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): SaveVipPointsDetailsRsp {
            return fromJsonObject(f_2(json))
        }

        // No fields are read; every value keeps its default.
        fun fromJsonObject(json: f_2): SaveVipPointsDetailsRsp {
            return SaveVipPointsDetailsRsp(
                false,
                ""
            )
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<SaveVipPointsDetailsRsp> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<SaveVipPointsDetailsRsp> {
            return arr.w().map { fromJson(it.toString()) }
        }
    }

    /**
     * Neither _placeholder nor _is_null is written, so toJsonString is the text of an empty
     * JSONObject.
     */
    fun newJson(): f_2 {
        val json = f_2()
        return json
    }

    fun toJsonString(): String {
        return this.newJson().toString()
    }

}
