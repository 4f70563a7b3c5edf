/*
 * Holds the ranking tabs for the home page or the rank page and loads them as scene data under the
 * id in type. requestRankList makes a RankItem from each module that has a non-empty rank list and
 * replaces rankLists on success. It then sets retCode and dataLoaded so that an empty result reads
 * as a failure. selectTab moves activeTabIndex and sends a per-tab background image onward.
 */
package app.home

import com.tencent.kuikly.core.base.PagerScope as j1_2
import app.model.ModuleType2
import app.model.TabId
import app.model.V3ReportModuleInfo
import app.jalderel.base.localizedAssetUrl
import app.console.SceneDataRequest
import app.report2.BuildType
import app.jalderel.base.getCommonModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class RankingState(val scope: j1_2) {
    @Deprecated("use global RANK_TYPE")
    var type = "rank"
    /**
     * Returns "" whenever the index is out of range, for example before any tab has loaded, so
     * callers need no bounds check.
     */
    val activeTabTitle get() = if (activeTabIndex >= 0 && activeTabIndex < rankLists.size) rankLists[activeTabIndex].description else ""
    val scrollProgress get() = 0f
    var rankLists by observableList<RankItem>()
    var dataLoaded by observable(false)
    var retCode by observable(0)
    var activeTabIndex by observable(0)
    @Deprecated("some where use")
    var contentOffsetYValue by observable(0)
    @Deprecated("some where use")
    val maxContentOffset = MAX_OFFSET

    /**
     * Unlike onPageActive, this first resets dataLoaded, so views treat the page as unloaded until
     * the response arrives.
     */
    fun load(callback: (() -> Unit)? = null) {
        dataLoaded = false
        requestRankList(callback)
    }

    fun onPageActive() {
        println("[RankingState].onPageActive")
        requestRankList()
    }

    fun selectTab(index: Int) {
        // An empty list or an out-of-range index returns without changing activeTabIndex or the
        // background.
        if(rankLists.isEmpty() || index < 0 || index >= rankLists.size) {
            return
        }
        activeTabIndex = index
        
        // Example: index 2 with three tabs gives "rank-bg2.png". The bounds check above keeps the
        // remainder equal to index.
        val url = localizedAssetUrl("rank-bg${index % rankLists.size}.png")

        // On the home page the image goes to HomeState. Otherwise only a native app build passes
        // it on through sendToWeb.
        if (getPageName() == "HomePage") {
            useHomeState(scope).changeBackground(url)
        } else if(BuildType.isNativeApp()) {
            scope.getCommonModule().sendToWeb(
                f_2().apply {
                    v("type", "background_url")
                    v("data", url)
                }
            )
        }
    }

    @Deprecated("some where use")
    fun updateContentOffsetY(contentOffsetY: Float) {
        // Caps the value at MAX_OFFSET and truncates the rest, with no lower bound: 80.7 gives 52,
        // 30.9 gives 30 and -10.5 gives -10.
        contentOffsetYValue = if (contentOffsetY > MAX_OFFSET) MAX_OFFSET else contentOffsetY.toInt()
    }

    fun requestRankList(callback: (() -> Unit)? = null) {
        retCode = 0
        SceneDataRequest.requestSceneData(scope, type) { retCode, rsp ->
            this.retCode = retCode
            // Only a zero retCode with a non-null response that has items replaces rankLists. In
            // every other case the earlier tabs stay.
            if (this.retCode == 0 && rsp != null && rsp.items.isNotEmpty()) {
                val rankLists = mutableListOf<RankItem>()
                // Tabs follow group order, then module order within each group. A module with an
                // empty rank list gets no tab.
                rsp.items.forEach { group -> 
                    group.moduleListValue.forEach { module ->
                        if (module.rankListValue.isNotEmpty()) {
                            val item = RankItem()
                            item.title = module.titleValue
                            item.id = module.idValue
                            item.reportModuleInfo = V3ReportModuleInfo(
                                _is_null = false,
                                tabId = TabId.HOME_RANK, 
                                moduleGroupId = group.idValue,
                                moduleGroupName = group.titleValue,
                                moduleGroupOrder = group.orderValue,
                                moduleId = module.idValue,
                                moduleName = module.titleValue,
                                moduleOrder = module.orderValue,
                                moduleType = ModuleType2.fromValue(module.typeValue.toString()),
                                algoid = module.algoInfoItem.getAlgoType(),
                                recommendId = module.recommendIdValue
                            )

                            // The description is one of two fixed strings, chosen by whether the
                            // title contains the given character.
                            item.description = if (item.title.contains("新")) {
                                "按新游游玩热度计算 · 每天中午12:00更新"
                            } else {
                                "按游戏游玩热度计算 · 每天中午12:00更新"
                            }
                            item.list.addAll(module.rankListValue)
                            rankLists.add(item)
                        }
                    }
                }

                // The new list is built in full before the observable list is cleared and
                // refilled.
                this.rankLists.clear()
                this.rankLists.addAll(rankLists)
                dataLoaded = true
            }
            // The callback runs only when tabs are present afterwards, so a failed refresh that
            // keeps earlier tabs still calls it. An empty result skips the callback and turns a
            // retCode of 0 into -1.
            if (this.rankLists.isEmpty()) {
                dataLoaded = false
                this.retCode =
                    if (this.retCode == 0) -1 else this.retCode
            } else if(callback != null) {
                callback()
            }
        }
    }
    
    private companion object {
        @Deprecated("use global RANK_TYPE")
        const val RANK_TYPE = "rank"
        @Deprecated("some where use")
        const val MAX_OFFSET = 52
    }
}
