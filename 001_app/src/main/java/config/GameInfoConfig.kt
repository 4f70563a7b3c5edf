package config

import app.game.store.GameInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a game's settings as the platform gives them: the per-game keys in the ext_info JSON, the
 * client-type and banner lists kept as JSON text, and the images under the game's image base URL
 * (icon_set maps a size "WxH" to its file). Each read falls back to the default it is given when
 * the key is absent or of another kind.
 */
object GameInfoConfig {

    private fun ext(gameInfo: GameInfo): JSONObject =
        runCatching { JSONObject(gameInfo.extInfo) }.getOrNull() ?: JSONObject()

    private fun stringList(text: String): List<String>? = runCatching {
        val array = JSONArray(text)
        List(array.length()) { array.get(it).toString() }
    }.getOrNull()

    fun getStringConfig(gameInfo: GameInfo, key: String, defaultValue: String): String {
        val json = ext(gameInfo)
        return if (json.has(key) && !json.isNull(key)) json.get(key).toString() else defaultValue
    }

    fun getIntConfig(gameInfo: GameInfo, key: String, defaultValue: Int): Int =
        getStringConfig(gameInfo, key, "").trim().toIntOrNull() ?: defaultValue

    fun getFloatConfig(gameInfo: GameInfo, key: String, defaultValue: Float): Float =
        getStringConfig(gameInfo, key, "").trim().toFloatOrNull() ?: defaultValue

    /** A JSON array or a comma-separated text of numbers. */
    fun getIntListConfig(gameInfo: GameInfo, key: String, defaultValue: List<Int>): List<Int> {
        val text = getStringConfig(gameInfo, key, "").trim()
        if (text.isEmpty()) return defaultValue
        val items = stringList(text) ?: text.split(",")
        return items.mapNotNull { it.trim().toIntOrNull() }
    }

    /** A JSON array or a comma-separated text. */
    fun getStringListConfig(gameInfo: GameInfo, key: String, defaultValue: List<String>): List<String> {
        val text = getStringConfig(gameInfo, key, "").trim()
        if (text.isEmpty()) return defaultValue
        return (stringList(text) ?: text.split(",")).map { it.trim() }.filter { it.isNotEmpty() }
    }

    /** One value of a key that holds an object (or its JSON text). */
    fun getSpecialConfig(gameInfo: GameInfo, key: String, subKey: String, defaultValue: String): String {
        val value = ext(gameInfo).opt(key) ?: return defaultValue
        val json = value as? JSONObject ?: runCatching { JSONObject(value.toString()) }.getOrNull() ?: return defaultValue
        return if (json.has(subKey) && !json.isNull(subKey)) json.get(subKey).toString() else defaultValue
    }

    fun getReserveClientTypes(gameInfo: GameInfo, defaultValue: List<String>): List<String> =
        if (gameInfo.reserveClientTypes.isBlank()) defaultValue else stringList(gameInfo.reserveClientTypes) ?: defaultValue

    fun getImageBannerList(gameInfo: GameInfo, defaultValue: List<String>): List<String> {
        if (gameInfo.imageBanner.isBlank()) return defaultValue
        val names = stringList(gameInfo.imageBanner) ?: gameInfo.imageBanner.split(",").map { it.trim() }
        return names.filter { it.isNotEmpty() }.map { imageUrl(gameInfo, it) }
    }

    /** The icon of that size from icon_set, else the game's icon image. */
    fun getImageUrl(gameInfo: GameInfo, width: Int, height: Int): String {
        val iconSet = runCatching { JSONObject(gameInfo.iconSet) }.getOrNull()
        val name = iconSet?.optString("${width}x$height").orEmpty().ifEmpty { gameInfo.iconImage }
        return imageUrl(gameInfo, name)
    }

    private fun imageUrl(gameInfo: GameInfo, name: String): String = when {
        name.isEmpty() || name.startsWith("http://") || name.startsWith("https://") -> name
        gameInfo.imageBaseUrl.isEmpty() -> name
        else -> gameInfo.imageBaseUrl.trimEnd('/') + "/" + name.trimStart('/')
    }

    /**
     * The quality list "resolution_stream_list": one option a line, "WxH|stream rate|enhance",
     * split into the resolutions, the stream rates and the enhance flags.
     */
    fun getResolutionStreams(gameInfo: GameInfo): Triple<List<String>, List<String>, List<String>> {
        val lines = getStringConfig(gameInfo, "resolution_stream_list", "").lines()
            .map { it.trim() }.filter { it.isNotEmpty() }.map { it.split("|") }
        return Triple(
            lines.map { it[0].trim() },
            lines.map { it.getOrElse(1) { "" }.trim() },
            lines.map { it.getOrElse(2) { "" }.trim() }
        )
    }
}
