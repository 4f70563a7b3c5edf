/*
 * Keeps the current hot word for each search scene and replaces the whole map from a JSON array
 * string. Parsing can run on any thread, but the swap is posted to the main thread and takes the
 * same instance lock that getScene uses.
 */
package business.search

import app.download2.MainThreadUtils
import game.search.HotWord
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class SearchHotWordManager {
    @JvmField
    val scenes = mutableMapOf<String, HotWord>()

    fun getScene(scene: String): HotWord? {
        synchronized(this) { return if (scenes.containsKey(scene)) (scenes[scene]) else null }
    }

    /**
     * Null, empty or malformed input leaves the current map untouched. An entry missing sceneId or
     * word is skipped, a missing target becomes an empty string, and a repeated sceneId keeps its
     * last entry. For example, [{"sceneId":"a","word":"x"}] gives a -> HotWord("x", "").
     */
    fun parseScenes(str: String?) {
        if (str.isNullOrEmpty()) return
        kotlin.runCatching {
            val result = mutableMapOf<String, HotWord>()
            Json.parseToJsonElement(str).jsonArray.forEach {
                val jsonObject = it.jsonObject
                val sceneId = jsonObject["sceneId"]?.jsonPrimitive?.content ?: ""
                val hotWord = jsonObject["word"]?.jsonPrimitive?.content ?: ""
                val target = jsonObject["target"]?.jsonPrimitive?.content ?: ""
                if (sceneId.isNotEmpty() && hotWord.isNotEmpty()) {
                    result[sceneId] = HotWord(hotWord, target)
                }
            }
            updateScenes(result)
        }
    }

    fun updateScenes(result: Map<String, HotWord>) {
        MainThreadUtils.runOnMainThread {
            synchronized(this@SearchHotWordManager) {
                scenes.clear()
                scenes.putAll(result)
            }
        }
    }

    companion object {
        const val SEARCH_INDEX = "search_index"
        const val APP_INDEX = "app_index"
    }
}
