/*
 * Converts a request holding two strings between Kotlin and JSON under the keys ams_name and
 * query. It offers entry points for a string, a JSON object and an array. isNull is not part of
 * the JSON.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class DoRawIDIPRequestReq (
  val isNull:  Boolean = false,
  val amsName: String = "", // `json:"ams_name"`
  val query:   String = "", // `json:"query"`,
  ) {
  companion object {
    fun fromJsonString(json: String) = fromJsonObject(JsonObject2(json))
    /**
     * A key for which json.b is false leaves that field as an empty string.
     */
    fun fromJsonObject(json: JsonObject2) = DoRawIDIPRequestReq(
      amsName = if (json.b("ams_name")) json.q("ams_name") else "",
      query = if (json.b("query")) json.q("query") else "",
    )
    fun fromJsonArrayString(arr: String) = fromJsonArray(JsonArray2(arr))
    fun fromJsonArray(arr: JsonArray2) = arr.w().map{ fromJsonString(it.toString()) }
  }

  fun toJsonObject() = JsonObject2().apply {
    v("ams_name", amsName)
    v("query", query)
  }
  fun toJsonString()   = toJsonObject().toString()

  override fun toString() = "DoRawIDIPRequestReq(_is_null=$isNull, ams_name=$amsName, query=$query)"
}
