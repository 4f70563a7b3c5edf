/*
 * Holds the observable state behind the free-play tab and keeps its red dot in step with shared
 * preferences. fetchSceneData requests the scene named by pageName and turns the response into
 * TileGroup and TileModule lists plus an FPUserInfo, then passes every module to updateRedDot.
 * updateRedDot compares each module's red-dot timestamp with the map that clearRedDot last saved,
 * and keeps the fetched timestamps in redDotMap. clearRedDot runs when the page becomes active and
 * writes that map back as seen, so a dot comes back only after the server sends a newer timestamp
 * than the one saved on the last visit.
 */
package app.home

import app.console.SceneDataRequest
import app.jalderel.base.localizedAssetUrl
import app.model.Module
import app.model.ModuleType2
import app.model.TabId
import app.model.V3ReportModuleInfo
import app.report2.BuildType
import app.report2.getCommonModule
import app.report2.getSharedPreferencesModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList
import com.tencent.kuikly.core.base.PagerScope as j1_2

class FreePlayState(
    val scope: j1_2,
    val tabState: TabState,
) {

    private companion object {
        const val VIP_FREE_PAGE_ID = "vipfree"
        const val RED_DOT_MAP_KEY = "vipfree_red_dot_map"
    }

    /**
     * Scene name sent with every SceneDataRequest.
     */
    var pageName = "vipfree"

    var fpUserInfo: FPUserInfo? by observable(null)

    var tileGroupLists: ObservableList<TileGroup> by observableList()

    var dataLoaded: Boolean by observable(false)

    var retCode: Int by observable(0)

    /**
     * Module id to red-dot timestamp from the latest fetch; clearRedDot saves exactly this map,
     * replacing whatever was stored.
     */
    private val redDotMap = mutableMapOf<String, Long>()

    /**
     * Marks the freeplay tab when any module with a positive red-dot count has either no stored
     * timestamp or a newer one. Example: with stored {"a":100}, module a with reddotTs "150" sets
     * the dot, while "100" does not. A timestamp that does not parse counts as 0.
     */
    fun updateRedDot(modules: List<Module>) {
        val storageRedDotMap = loadStorageRedDotMap()
        redDotMap.clear()
        var hasNewRedDot = false
        modules.forEach { module ->
            val redDotValue = module.reddot
            if (redDotValue.countValue > 0) {
                val timestamp = redDotValue.reddotTsValue.toLongOrNull() ?: 0L
                val moduleId = module.id
                // Modules without an id are neither flagged nor remembered.
                if (moduleId.isEmpty()) return@forEach
                val storedTimestamp = storageRedDotMap[moduleId]
                if (storedTimestamp == null || storedTimestamp < timestamp) {
                    hasNewRedDot = true
                }
                redDotMap[moduleId] = timestamp
            }
        }
        println("[FreePlayState].checkAndUpdateRedDot hasRedDot=$hasNewRedDot, redDotMap=$redDotMap")

        val tabData = tabState.findTabBySceneId("freeplay")
        // If the tab is absent, nothing is shown or changed.
        tabData?.hasRedDot = hasNewRedDot
    }

    fun clearRedDot(){
        val tabData = tabState.findTabBySceneId("freeplay")
        tabData?.hasRedDot = false
        // Nothing fetched yet, so the stored timestamps are kept as they are.
        if (redDotMap.isEmpty()) return
        val jsonObject = JSONObject()
        redDotMap.forEach { (k, v) ->
            jsonObject.put(k, v)
        }
        // Overwrites the whole stored map, so ids missing from the latest fetch are dropped from
        // storage.
        getSharedPreferencesModule(scope)
            .setItem(RED_DOT_MAP_KEY, jsonObject.toString())
        println("[FreePlayState].clearRedDot: $redDotMap")
    }

    fun loadStorageRedDotMap(): Map<String, Long> {
        val jsonString = getSharedPreferencesModule(scope).getItem(RED_DOT_MAP_KEY)
        val redDotMap = mutableMapOf<String, Long>()
        // With no stored value the result is empty, so every current red dot counts as new.
        if (jsonString.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(jsonString)
                jsonObject.keys().forEach { k ->
                    redDotMap[k] = jsonObject.optLong(k)
                }
            } catch (e: Exception) {
                // The error is logged, and whatever was read before the failure is returned.
                println("[FreePlayState].getStorageRedDotMap parse error: $e")
            }
        }
        return redDotMap
    }

    fun initPageData() {
        println("[FreePlayState].initPageData")
        // Resets the flags so that values from an earlier fetch are not taken as the result of
        // this one.
        this.dataLoaded = false
        this.retCode = 0
        this.fetchSceneData()
    }

    fun onPageActive() {
        println("[FreePlayState].onPageActive")
        // Runs before the refetch, so the timestamps saved as seen are the ones from the previous
        // fetch.
        clearRedDot()

        // Uses the user info from the previous fetch; before any fetch completes it is null and
        // the background stays unchanged.
        val userInfo = this.fpUserInfo
        if (userInfo != null && (userInfo.vip || userInfo.sVip) ) {
            val bgUrl = localizedAssetUrl("freeplay-vip-bg.png")
            // On the home page the background changes through HomeState; otherwise it is sent as a
            // background_url message, and only in a native app build.
            if (scope.w0().A0() == "HomePage") {
                useHomeState(scope).changeBackground(bgUrl)
            }else{
                if (BuildType.isNativeApp()) {
                    getCommonModule(scope).sendToWeb(
                        JSONObject().apply{
                            put("type", "background_url")
                            put("data", bgUrl)
                        }
                    )
                }
            }
        }

        this.fetchSceneData()
    }

    fun fetchSceneData() {
        this.retCode = 0
        SceneDataRequest.requestSceneData(scope, pageName) { code, rsp ->
            val updateRet = code.toInt()
            println("[FreePlayState].getSceneData, code: $code")
            this.retCode = updateRet
            // Cleared on every response, failures included, and set again below from the module
            // carrying user_vip; if several modules carry it, the last one wins.
            this.fpUserInfo = null
            if (this.retCode == 0 && rsp != null && rsp.items.isNotEmpty()) {
                val tileGroups = mutableListOf<TileGroup>()
                rsp.items.forEach { item ->
                    val group = TileGroup().apply{
                        groupTitle = item.titleValue
                    }
                    item.moduleListValue.forEach { module ->
                        if (module.tile_list.isNotEmpty()) {
                            val tileModule = TileModule().apply {
                                this.moduleType = module.type
                                this.list.addAll(module.tile_list)
                                this.moreJumpTitle = module.more.titleValue
                                this.moreJumpUrl = module.more.jumpUrlValue
                                this.reportModuleInfo = V3ReportModuleInfo(
                                    false,
                                    tabId = TabId.HOME_FREEPLAY,
                                    moduleGroupId = item.idValue,
                                    moduleGroupName = item.titleValue,
                                    moduleGroupOrder = item.orderValue,
                                    moduleId = module.id,
                                    moduleName = module.title,
                                    moduleOrder = module.order,
                                    moduleType = ModuleType2.fromValue(module.type.toString()),
                                    algoid = module.algo_info.getAlgoType(),
                                    recommendId = module.recommend_id
                                )
                            }
                            group.tileLists.add(tileModule)
                        }
                        if (!module.user_vip._is_null) {
                            this.fpUserInfo = module.user_vip.buildFpUserInfo(module.user_info)
                        }
                    }
                    // Groups left without any tile module are dropped.
                    if (group.tileLists.isNotEmpty()) {
                        tileGroups.add(group)
                    }
                }
                // The list is replaced as a whole; on a failed or empty response it is left as it
                // was.
                this.tileGroupLists.clear()
                this.tileGroupLists.addAll(tileGroups)
                this.dataLoaded = true

                // 收集所有 module 用于 red dot 检测
                val allModules = mutableListOf<Module>()
                rsp.items.forEach { item ->
                    allModules.addAll(item.moduleListValue)
                }
                updateRedDot(allModules)
            }
            // An empty result is treated as a failure and a success code becomes -1: code 0 with
            // no items gives retCode -1, while code 5 keeps 5.
            if (this.tileGroupLists.isEmpty()) {
                this.dataLoaded = false
                this.retCode = if (this.retCode == 0) -1 else this.retCode
            }
            println("[FreePlayState].getSceneData4, code: $code")
        }
    }

}
