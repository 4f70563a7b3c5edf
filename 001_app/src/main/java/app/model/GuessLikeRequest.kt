/*
 * Wraps a list of candidate ids and moves it to and from JSON, where the ids sit in an array under
 * candidate_ids. toJsonObject builds that array element by element with s, fromJsonObject walks it
 * by index, and isNull is neither written nor read.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GuessLikeRequest(
    val isNull: Boolean = false,
    val candidateIds: List<String> = emptyList()
) {
    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        v("candidate_ids", JsonArray2().apply { candidateIds.forEach { s(it) } })
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String {
        return "_GuessLikeReq_Data(_is_null=$isNull, candidate_ids=$candidateIds)"
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GuessLikeRequest = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): GuessLikeRequest = GuessLikeRequest(
            candidateIds = if (json.b("candidate_ids")) {
                // Null entries of the array are skipped.
                json.m("candidate_ids")!!.let { array ->
                    (0 until array.b()).mapNotNull { array.n(it) }
                }
            } else {
                emptyList()
            }
        )

        @Throws(JsonException::class)
        fun listFromJson(arr: String): kotlin.collections.List<GuessLikeRequest> = listFromJsonArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): kotlin.collections.List<GuessLikeRequest> = arr.w().map { fromJson(it.toString()) }
    }
}
