/*
 * Represents a request with no JSON fields: it serializes to an empty object, and parsing ignores
 * what the input contains. The companion has the same fromJson, list and string helpers as the
 * other request models.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class RecommendableGameInfoReq(
    private val _is_null: Boolean = false,
    private val _placeholder: String = ""
) {
    fun isNullValue(): Boolean = _is_null

    val placeholderValue: String
        get() = _placeholder

    /**
     * _placeholder is never written, so toJsonString yields an empty JSON object.
     */
    fun toJson(): JsonObject2 = run {
        val json = JsonObject2()
        json
    }

    companion object {
        fun fromJson(json: String): RecommendableGameInfoReq = json.run { JsonObject2(json) }.run {
            fromJsonObject(this)
        }
        /**
         * The object argument is not read, so every result is the default instance with _is_null
         * false and an empty placeholder.
         */
        fun fromJsonObject(json: JsonObject2): RecommendableGameInfoReq = RecommendableGameInfoReq(

        )
        fun listFromJson(arr: String): List<RecommendableGameInfoReq> = arr.run { JsonArray2(arr) }.run {
            listFromJsonArray(this)
        }
        fun listFromJsonArray(arr: JsonArray2): List<RecommendableGameInfoReq> = arr.run { values().map { i -> fromJson(i.toString()) } }
    }

    fun toJsonString(): String = toJson().toString()

    override fun toString(): String = "RecommendableGameInfoReq(_is_null=$_is_null" +
            ", _placeholder=$_placeholder" +
            ")"
}
