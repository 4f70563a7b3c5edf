/*
 * Reads typed settings from a game's JSON extension string and a few other JSON or comma-separated
 * fields, falling back to a caller-given default. Each getter parses the whole string again on
 * every call. Most wrap the work in runCatching, so a malformed document or a value of the wrong
 * JSON type yields the default instead of throwing.
 */
package app.errormsg

import app.game.store.GameInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2

fun GameInfo.getStringList(key: String, defaultValue: List<String>): List<String> {
    return runCatching {
        val arrayList = ArrayList<String>()
        // A missing key returns an empty list rather than the default; only a parse or type
        // failure, such as a non-array value, falls through to the default.
        Json.parseToJsonElement(extInfo).jsonObject[key]?.let {
            it.jsonArray.forEach { element ->
                arrayList.add(element.jsonPrimitive.content)
            }
        }
        arrayList
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getIntList(key: String, defaultValue: List<Int>): List<Int> {
    return runCatching {
        val arrayList = ArrayList<Int>()
        // Any element that is not an integer, such as "x", makes the whole list fall back to the
        // default.
        Json.parseToJsonElement(extInfo).jsonObject[key]?.let {
            it.jsonArray.forEach { element ->
                arrayList.add(element.jsonPrimitive.int)
            }
        }
        arrayList
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getStringValue(key: String, defaultValue: String): String {
    return runCatching {
        val jsonPrimitive = Json.parseToJsonElement(extInfo).jsonObject[key]?.jsonPrimitive
        // An empty string value is treated like a missing key.
        jsonPrimitive?.content?.ifEmpty {
            defaultValue
        } ?: defaultValue
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getIntValue(key: String, defaultValue: Int): Int {
    return runCatching {
        Json.parseToJsonElement(extInfo).jsonObject[key]?.jsonPrimitive?.int ?: defaultValue
    }.getOrDefault(defaultValue)
}

fun JsonElement?.getIntFromElement(key: String, defaultValue: Int): Int {
    return runCatching {
        this?.jsonObject?.get(key)?.jsonPrimitive?.int ?: defaultValue
    }.getOrDefault(defaultValue)
}

fun JsonElement?.getStringFromElement(key: String, defaultValue: String): String {
    return runCatching {
        val jsonPrimitive = this?.jsonObject?.get(key)?.jsonPrimitive
        jsonPrimitive?.content?.ifEmpty {
            defaultValue
        } ?: defaultValue
    }.getOrDefault(defaultValue)
}

fun GameInfo.getFloatValue(key: String, defaultValue: Float): Float {
    return runCatching {
        val content = Json.parseToJsonElement(extInfo).jsonObject[key]?.jsonPrimitive?.content
        // Non-numeric text makes toFloat throw, so "fast" returns the default while "1.5" returns
        // 1.5.
        if (content.isNullOrEmpty()) defaultValue else content.toFloat()
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getNestedString(
    key: String,
    subKey: String,
    defaultValue: String
): String {
    return runCatching {
        // The value under key is itself a JSON object string
        val value = Json.parseToJsonElement(extInfo).jsonObject[key]?.jsonPrimitive
            ?.let { it.content.ifEmpty { return defaultValue } }
        // If the value under key is the text {"s":"v"}, subKey s yields v; a missing subKey or an
        // empty result gives the default.
        value?.let { Json.parseToJsonElement(it).jsonObject }?.get(subKey)?.jsonPrimitive?.content?.ifEmpty {
            defaultValue
        } ?: defaultValue
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getQualityFrameLevels(): Triple<List<String>, List<String>, List<String>> {
    // These built-in levels are used when the key is absent, empty or malformed: four entries
    // whose three lists line up by index.
    val arrayListOf = arrayListOf(
        "1024x576",
        "1024x576",
        "1920x1080",
        "1920x1080"
    )
    val arrayListOf2 = arrayListOf("2", "5", "12", "20")
    val arrayListOf3 = arrayListOf("0", "0", "0", "1")

    return try {
        // Each non-blank line is a comma-separated entry of three fields
        Json.parseToJsonElement(extInfo)
            .jsonObject["quality_frame_level"]
            ?.jsonPrimitive
            ?.content
            ?.lines()
            ?.runCatching {
                // Blank lines are dropped; if none remain, the defaults are used.
                map { it.trim() }.filter { it.isNotEmpty() }
            }?.getOrNull()?.takeIf { it.isNotEmpty() }?.let {
                val arrayList = ArrayList<String>()
                val arrayList2 = ArrayList<String>()
                val arrayList3 = ArrayList<String>()

                it.forEach { string ->
                    val split = string.split(",")
                    // A line such as 1920x1080,12,0 adds one item to each list; a line with fewer
                    // than three fields throws here, and the catch below returns the defaults.
                    arrayList.add(split[0])
                    arrayList2.add(split[1])
                    arrayList3.add(split[2])
                }
                Triple(arrayList, arrayList2, arrayList3)
            } ?: Triple(arrayListOf, arrayListOf2, arrayListOf3)
    } catch (e: Throwable) {
        Logger2.error("GameInfo, getGameExtInfoQualityFrame error is " + e.message)
        Triple(arrayListOf, arrayListOf2, arrayListOf3)
    }
}

fun GameInfo.getIconUrl(width: Int, height: Int): String {
    // An empty base URL or icon map skips parsing. Otherwise the map is keyed by size, so 64 by 64
    // looks up "64x64" and appends its value after /icon/ and the game id.
    if (iconBaseUrl.isEmpty() || iconsJson.isEmpty()) {
        return defaultIconUrl
    }
    Json.parseToJsonElement(iconsJson).jsonObject["${width}x${height}"]?.let {
        return iconBaseUrl + "/icon/" + gameId + "/" + it.jsonPrimitive.content
    }

    return defaultIconUrl
}

fun GameInfo.getItemStringList(defaultValue: List<String>): List<String> {
    return runCatching {
        val arrayList = ArrayList<String>()
        Json.parseToJsonElement(this.imagesJson).jsonArray.forEach {
            arrayList.add(it.jsonPrimitive.content)
        }

        arrayList
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getSplitStringList(defaultValue: List<String>): List<String> {
    return runCatching {
        val arrayList = ArrayList<String>()
        // Empty tags give an empty list, not the default; items are split on commas without
        // trimming, so "a, b" gives "a" and " b".
        this.tagsString.takeIf { it.isNotEmpty() }?.split(",")?.forEach {
            arrayList.add(it)
        }

        arrayList
    }.getOrNull() ?: defaultValue
}
