/*
 * Keeps loaded plugin instances in memory, keyed by version name, and saves one plugin descriptor
 * as JSON text in KvStorage. Callers add instances with putPlugin and then select one with
 * setCurrentPlugin. GamePluginEventHelper reads currentPlugin for its version strings. The saved
 * side works through a single storage key: saveCachedInfo writes the raw text, getCachedInfo reads
 * it back and parseCachedInfo turns it into a GamePluginInfo, and clearCachedInfo blanks it. The
 * in-memory map and the saved descriptor are separate, and no method here keeps one in step with
 * the other.
 */
package app.gameplugin.utils

import app.download2.SdkRangeChecker
import app.game.store.KvStorage
import app.game.store.KVStorageInfo as KvStorageInfo
import app.plugin2.GamePluginInfo
import app.plugin2.PluginStrategyInfo
import app.elrolor.PluginLog
import crash.CrashReporter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import plugin.GameElroLor

object GamePluginCache: KoinComponent {
    val instance: GamePluginCache get() = this

    /**
     * Instances are keyed by versionName, so a later putPlugin with the same name replaces the
     * earlier entry.
     */
    private val pluginsByVersion = mutableMapOf<String, GameElroLor>()
    var currentPlugin: GameElroLor? = null
        private set

    /**
     * A null instance is ignored, so it never removes or overwrites an existing entry for that
     * version.
     */
    fun putPlugin(versionName: String, res: GameElroLor?) {
        if (res != null) {
            pluginsByVersion[versionName] = res
        }
    }

    fun hasPlugin(pluginInfo: GamePluginInfo): Boolean {
        return pluginsByVersion[pluginInfo.versionName] != null
    }

    fun clearCurrentPlugin() {
        currentPlugin = null
    }

    /**
     * An unknown version leaves currentPlugin unchanged rather than setting it to null; use
     * clearCurrentPlugin to clear it.
     */
    fun setCurrentPlugin(versionName: String) {
        if (pluginsByVersion.containsKey(versionName)) {
            currentPlugin = pluginsByVersion[versionName]
        }
    }

    /**
     * Only the map entry is dropped; if this version is currentPlugin, it stays current.
     */
    fun removePlugin(versionName: String) {
        pluginsByVersion.remove(versionName)
    }

    /**
     * Writes the descriptor's raw cacheInfo text under one fixed key, replacing any earlier value.
     * Null or empty text is skipped, which leaves the stored value as it was, and storage errors
     * are swallowed.
     */
    fun saveCachedInfo(pluginInfo: GamePluginInfo) {
        val cacheString = pluginInfo.cacheInfo
        if (cacheString.isNullOrEmpty()) {
            return
        }
        try {
            get<KvStorage>().save(
                KvStorageInfo("game_plugin_cache_info", cacheString)
            )
        } catch (t: Throwable) {
            // do nothing.
        }
    }

    /**
     * Unlike save and clear, storage errors here are not caught; parse errors are caught inside
     * parseCachedInfo.
     */
    fun getCachedInfo(): GamePluginInfo? {
        val cachedString = get<KvStorage>().getString(
            "game_plugin_cache_info"
        )

        return parseCachedInfo(cachedString)
    }

    /**
     * Optional fields fall back to an empty string, 0, false or an empty list, while md5,
     * downloadurl, size, updateInfo and filter are required. Non-JSON text, a non-object root, a
     * missing required key or a value of the wrong type throws, is reported, and yields null.
     * Example:
     * {"md5":"a","downloadurl":"u","size":10,"updateInfo":"","filter":"f","strategyInfo":[{"gameId":""},{"gameId":"g1"}]}
     * gives versionName "", downloadType 0 and a single strategy for g1 with both flags false.
     */
    fun parseCachedInfo(cachedString: String?): GamePluginInfo? {
        if (cachedString.isNullOrEmpty()) {
            return null
        }
        return try {
            val element = Json.parseToJsonElement(cachedString)
            val versionName =
                element.jsonObject["versionName"]?.jsonPrimitive?.content ?: ""
            val delVersionName =
                element.jsonObject["delVersionName"]?.jsonPrimitive?.content ?: ""
            val downloadType =
                element.jsonObject["downloadType"]?.jsonPrimitive?.int ?: 0
            val matchVersion = mutableListOf<String>()
            // Each array element must be a primitive; a nested object or array throws, and the
            // whole parse then returns null.
            element.jsonObject["matchVersion"]?.jsonArray?.forEach {
                matchVersion.add(it.jsonPrimitive.content)
            }
            val matchHotFixVersion = mutableListOf<Int>()
            element.jsonObject["matchHotFixVersion"]?.jsonArray?.forEach {
                matchHotFixVersion.add(it.jsonPrimitive.int)
            }
            val pluginMd5 = element.jsonObject["md5"]!!.jsonPrimitive.content
            val downloadUrl = element.jsonObject["downloadurl"]!!.jsonPrimitive.content
            val fileSize = element.jsonObject["size"]!!.jsonPrimitive.long
            val updateInfo = element.jsonObject["updateInfo"]!!.jsonPrimitive.content
            val filter = element.jsonObject["filter"]!!.jsonPrimitive.content
            // hitFilter holds whatever SdkRangeChecker returns for the filter string; the raw
            // filter text is not kept in the result.
            val needCheckSdkRange = SdkRangeChecker.matchesSdkRange(filter)
            val strategyInfo = mutableListOf<PluginStrategyInfo>()
            val canUpgradeApp = element.jsonObject["canUpgradeApp"]?.jsonPrimitive?.boolean ?: false
            element.jsonObject["strategyInfo"]?.jsonArray?.forEach {
                val gameId = it.jsonObject["gameId"]?.jsonPrimitive?.content ?: ""
                val forceDelCacheIfFailed =
                    it.jsonObject["forceDelCacheIfFailed"]?.jsonPrimitive?.boolean ?: false
                val blockTipsInfo =
                    it.jsonObject["blockTipsInfo"]?.jsonPrimitive?.content ?: ""
                val forceBlockIfFailed =
                    it.jsonObject["forceBlockIfFailed"]?.jsonPrimitive?.boolean ?: false
                // Entries with a missing or empty gameId are dropped silently, and the rest take
                // defaults for any missing flags.
                if (gameId.isNotEmpty()) {
                    val strategyInfoItem = PluginStrategyInfo(
                        gameId = gameId,
                        forceDelCacheIfFailed = forceDelCacheIfFailed,
                        blockTipsInfo = blockTipsInfo,
                        forceBlockIfFailed = forceBlockIfFailed,
                    )
                    strategyInfo.add(strategyInfoItem)
                }
            }
            GamePluginInfo(
                md5 = pluginMd5,
                url = downloadUrl,
                size = fileSize,
                updateInfo = updateInfo,
                hitFilter = needCheckSdkRange,
                strategyList = strategyInfo,
                canUpgradeApp = canUpgradeApp,
                versionName = versionName,
                delVersionName = delVersionName,
                downloadType = downloadType,
                matchVersion = matchVersion,
                matchHotFixVersion = matchHotFixVersion
            )
        } catch (t: Throwable) {
            CrashReporter.report(t)
            PluginLog.d("parseGamePluginInfo response invalid. ${t.message}", t)
            null
        }
    }

    /**
     * Overwrites the value with an empty string instead of deleting it, and getCachedInfo then
     * returns null because parseCachedInfo treats empty text as absent. The write is skipped when
     * nothing is stored.
     */
    fun clearCachedInfo() {
        try {
            val kvStore = get<KvStorage>()
            val oldCacheInfo = kvStore.getString(
                "game_plugin_cache_info"
            )
            if (oldCacheInfo.isNullOrEmpty()) {
                return
            }
            kvStore.save(
                KvStorageInfo("game_plugin_cache_info", "")
            )
        } catch (t: Throwable) {
            // do nothing.
        }
    }
}
