/*
 * Holds the supply_id of a request and converts it to and from JSON through the Kuikly JSONObject
 * and JSONArray types. Parsing goes from string to JSONObject to fromJsonObject, and list parsing
 * sends each array element back through fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetSpecialVersionInfoReq(
    private val _is_null: Boolean = false,
    private val supply_id: String = ""
) {
    fun isNullValue(): Boolean = _is_null

    val supplyIdText: String
        get() = supply_id

    /**
     * Only supply_id is written, so the _is_null flag never reaches the JSON.
     */
    fun toJson(): JsonObject2 = run {
        val json = JsonObject2()
        json.put("supply_id", supply_id)
        json
    }

    companion object {
        fun fromJson(json: String): GetSpecialVersionInfoReq = json.run { JsonObject2(json) }.run {
            fromJsonObject(this)
        }
        /**
         * A parsed instance always has _is_null false, and a missing supply_id becomes the empty
         * string.
         */
        fun fromJsonObject(json: JsonObject2): GetSpecialVersionInfoReq = GetSpecialVersionInfoReq(
            false,
            if(json.has("supply_id")) json.getString("supply_id") else ""
        )
        fun listFromJson(arr: String): List<GetSpecialVersionInfoReq> = arr.run { JsonArray2(arr) }.run {
            listFromJsonArray(this)
        }
        fun listFromJsonArray(arr: JsonArray2): List<GetSpecialVersionInfoReq> = arr.run { values().map { i -> fromJson(i.toString()) } }
    }

    fun toJsonString(): String = toJson().toString()

    override fun toString(): String = "GetSpecialVersionInfoReq(_is_null=$_is_null" +
            ", supply_id=$supply_id" +
            ")"
}
