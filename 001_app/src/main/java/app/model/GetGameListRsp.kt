/*
 * Wraps the GameModule entries of a game-list response. They are read from the array under the
 * list key of a JSON object and written back the same way. Serialising an empty list leaves the
 * key out, and parsing a missing key yields an empty list, so an empty list survives a round trip.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameListRsp(
    val isNull: Boolean = false,
    val list: List<GameModule> = emptyList(),
) {
    companion object {
        fun fromJson(json: String): GetGameListRsp =
            fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): GetGameListRsp =
            GetGameListRsp(
                list = if (json.has("list")) json.optJsonArray("list")!!.let { arr ->
                    (0 until arr.length()).mapNotNull { index ->
                        arr.optJsonObject(index)?.let { GameModule.fromJsonObject(it) }
                    }
                } else
                    emptyList(),
            )

        fun listFromJson(arr: String): List<GetGameListRsp> =
            listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<GetGameListRsp> =
            arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        // Entries are gathered into one array written under the "list" key.
        if (list.isNotEmpty()) {
            val arr = JsonArray2()
            list.forEach { arr.put(it.toJsonObject()) }
            json.put("list", arr)
        }
        return json
    }

    fun toJson(): String = toJsonObject().toString()

    override fun toString(): String =
        "GetGameListRsp(_is_null=$isNull, list=$list)"
}
