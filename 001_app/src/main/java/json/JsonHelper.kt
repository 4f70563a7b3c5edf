package json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject

/** Reads a parsed JSON tree: an object (throws if it is none), a primitive (null if none) and an int (null if none). */
object JsonHelper {
    fun asJsonObject(element: JsonElement): JsonObject = element.jsonObject
    fun asJsonPrimitive(element: JsonElement): JsonPrimitive? = element as? JsonPrimitive
    fun asInt(primitive: JsonPrimitive): Int? = primitive.intOrNull
}
