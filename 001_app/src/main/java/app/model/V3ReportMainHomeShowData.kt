/*
 * Carries an integer result and a page_mode string, and converts them to and from JSON objects.
 * Absent keys parse to 0 and an empty string. listFromJson parses array text and hands the text of
 * each element to fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportMainHomeShowData(
    private val isNull: Boolean = false,

    private val result: Int = 0,

    private val pageMode: String = ""
) {
    /**
     * fromJsonObject never passes this flag, so it is false on every parsed instance. toJsonObject
     * also omits it.
     */
    fun isNull(): Boolean {
        return isNull
    }

    fun getResult(): Int {
        return result
    }

    fun getPageMode(): String {
        return pageMode
    }

    companion object {
        fun fromJsonObject(json: JsonObject2): V3ReportMainHomeShowData {
            return V3ReportMainHomeShowData(
                result = json.takeIf { it.has("result") }?.getInt("result") ?: 0,
                pageMode = json.takeIf { it.has("page_mode") }?.getString("page_mode") ?: ""
            )
        }

        fun listFromJson(arr: String): List<V3ReportMainHomeShowData> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<V3ReportMainHomeShowData> {
            return arr.list().map { fromJson(it.toString()) }
        }

        fun fromJson(json: String): V3ReportMainHomeShowData {
            return fromJsonObject(JsonObject2(json))
        }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("result", result)
        json.put("page_mode", pageMode)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    /**
     * Uses the JSON key names rather than the property names, shows the flag as _is_null, and
     * replaces the text the data class would generate.
     */
    override fun toString(): String {
        return "V3ReportMainHomeShowData(_is_null=$isNull, result=$result, page_mode=$pageMode)"
    }

}
