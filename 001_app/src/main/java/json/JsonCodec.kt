package json

import kotlinx.serialization.json.JsonElement

/** The JSON codec: [Json] parses a text into the JSON tree that [JsonHelper] reads. */
object JsonCodec {
    object Json {
        fun parse(text: String): JsonElement = kotlinx.serialization.json.Json.parseToJsonElement(text)
    }
}
