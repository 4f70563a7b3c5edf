package business.search

import app.download2.MainThreadUtils
import game.search.HotWord
import vu.JsonCodec
import vu.JsonHelper

class SearchHotWordManager {
    @JvmField
    val scenes = mutableMapOf<String, HotWord>()

    fun getScene(scene: String): HotWord? {
        synchronized(this) { return if (scenes.containsKey(scene)) (scenes[scene]) else null }
    }

    fun parseScenes(str: String?) {
        if (str.isNullOrEmpty()) return
        // Malformed JSON is swallowed and the previous scenes are kept, as they are for null or
        // empty input.
        kotlin.runCatching {
            val result = mutableMapOf<String, HotWord>()
            JsonHelper.toJsonArray(JsonCodec.shared.parseToElement(str)).forEach {
                val jsonObject = JsonHelper.toJsonObject(it)
                val sceneId = jsonObject["sceneId"]?.let(JsonHelper::toJsonPrimitive)?.content ?: ""
                val hotWord = jsonObject["word"]?.let(JsonHelper::toJsonPrimitive)?.content ?: ""
                val target = jsonObject["target"]?.let(JsonHelper::toJsonPrimitive)?.content ?: ""
                // Entries without a sceneId or word are dropped. For a repeated sceneId, the later
                // entry wins.
                if (sceneId.isNotEmpty() && hotWord.isNotEmpty()) {
                    result[sceneId] = HotWord(hotWord, target)
                }
            }
            updateScenes(result)
        }
    }

    fun updateScenes(result: Map<String, HotWord>) {
        // The swap is posted to the main thread, so getScene called right after parseScenes may
        // still return the old entries.
        MainThreadUtils.runOnMainThread {
            synchronized(this@SearchHotWordManager) {
                // Clearing and refilling under the lock getScene uses means readers never see a
                // half-filled map.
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
