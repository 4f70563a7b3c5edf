/*
 * Carries a result code and a launch type for a main app launch report, converted to and from JSON
 * text using the kuikly JSONObject and JSONArray types. fromJson and both list parsers all lead
 * into fromJsonObject. toJson writes the same two keys that fromJsonObject reads, so a round trip
 * keeps both values.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class V3ReportMainAppLaunchData(
    val _is_null: Boolean = false,

    val result: Int = 0,

    val launch_type: String = ""
) {

    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): V3ReportMainAppLaunchData {
            return fromJsonObject(f_2(json))
        }

        /**
         * When json.b is false for a key, result falls back to 0 and launch_type falls back to an
         * empty string. _is_null is always false.
         */
        fun fromJsonObject(json: f_2): V3ReportMainAppLaunchData {
            return V3ReportMainAppLaunchData(
                false,
                if (json.b("result")) json.k("result") else 0,
                if (json.b("launch_type")) json.q("launch_type") else ""
            )
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<V3ReportMainAppLaunchData> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<V3ReportMainAppLaunchData> {
            return arr.w().map { fromJson(it.toString()) }
        }
    }

    fun toJson(): f_2 {
        val json = f_2()
        json.t("result", this.result)
        json.v("launch_type", this.launch_type)
        return json
    }

    fun toJsonString(): String {
        return this.toJson().toString()
    }

}
