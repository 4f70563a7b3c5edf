/*
 * Drives the game store screen. loadData fetches the tags, puts an "all" tag first and creates one
 * empty GameStoreModuleList per tag, then loads the active tab. switchTab and selectFilter both go
 * through updateFilter, which requests only when the cached hot or new list of the tab is empty.
 * loadTagGameList then writes the reply into that tab and into gameMap.
 */
package app.home

import app.console.SceneDataRequest
import app.model.GameModule
import app.model.GameTagType
import app.model.ModuleType2
import app.model.Tag
import app.model.TabId
import app.model.V3ReportModuleInfo
import app.report2.ModuleMapper
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList



class GameStoreState(val scope: j1_2) {
    var gameTagList: ObservableList<Tag> by observableList()
    var tagGameLists: ObservableList<GameStoreModuleList> by observableList()
    var dataLoaded: Boolean by observable(false)
    var retCode: Int by observable(0)
    var activeTabIndex: Int by observable(0)
    var selectedFilterIndex: Int by observable(0) // 0: Hot, 1: New
    var contentOffsetYValue: Int by observable(0)
    var isPageScrolling: Boolean by observable(false)
    /**
     * contentOffsetLimit exposes the private MAX_CONTENT_OFFSET value of 52 to readers outside the
     * class.
     */
    val zeroOffset = 0f
    val contentOffsetLimit = MAX_CONTENT_OFFSET
    /**
     * Caches each game from a loadTagGameList reply by game_base_id for getGameById. A later reply
     * with the same id replaces the entry, and loadData does not clear the map.
     */
    var gameMap = mutableMapOf<String, GameModule>()


    /**
     * Truncates toward zero and caps at 52, with no lower bound: 30.9 gives 30, 80.0 gives 52 and
     * -10.5 gives -10.
     */
    fun setContentOffsetY(offsetY: Float) {
        val offset = offsetY.toInt()
        var finalValue = offset
        if (offset > MAX_CONTENT_OFFSET) {
            finalValue = MAX_CONTENT_OFFSET
        }

        contentOffsetYValue = finalValue
    }

    /**
     * load game list
     *
     * @param listType 0: hot, 1: new
     */
    fun loadTagGameList(tabIndex: Int, tagName: String = "", listType: Int = 0) {
        // Tab 0 is the prepended "all" tag, so its request uses an empty tag name. listType goes
        // out as a UInt, 0 for hot and 1 for new. An error, a null reply or an empty list changes
        // nothing.
        SceneDataRequest.requestGameList(scope, if (tabIndex == 0) "" else tagName, listType.toUInt()) { errorCode, response ->
            if (errorCode == 0 && response != null && response.list.isNotEmpty()) {
                val list = response.list
                for (l in list) {
                    gameMap[l.game_base_id] = l
                }

                // On an existing tab only the list matching listType is replaced, and the cache of
                // the other filter is kept. reportModuleInfo records the tab, tag and isHot value
                // of this fill.
                val tab = tagGameLists.firstOrNull { tabIndex == it.index }
                if (tab != null) {
                    when (listType) {
                        0 -> {
                            tab.hotList.clear()
                            tab.hotList.addAll(ModuleMapper.fromModules(list))
                            tab.reportModuleInfo =
                                V3ReportModuleInfo(tabId = TabId.HOME_STORE, tabIndex = tabIndex.toString(), tagName = tagName, isHot = 0, moduleType = ModuleType2.LIST)

                        }

                        1 -> {
                            tab.newList.clear()
                            tab.newList.addAll(ModuleMapper.fromModules(list))
                            tab.reportModuleInfo =
                                V3ReportModuleInfo(tabId = TabId.HOME_STORE, tabIndex = tabIndex.toString(), tagName = tagName, isHot = 1, moduleType = ModuleType2.LIST)

                        }

                        else -> {}
                    }
                } else {
                    // If no tab has this index, a new tab is appended with only the requested list
                    // filled. For any other listType the games still go into gameMap, but the new
                    // tab is empty.
                    tagGameLists.add(GameStoreModuleList(scope).apply {
                        this.index = tabIndex
                        this.hotList = ObservableList()
                        this.newList = ObservableList()
                        when (listType) {
                            0 -> {
                                this.hotList.addAll(ModuleMapper.fromModules(list))
                                this.reportModuleInfo =
                                    V3ReportModuleInfo(tabId = TabId.HOME_STORE, tabIndex = tabIndex.toString(), tagName = tagName, isHot = 0, moduleType = ModuleType2.LIST)

                            }

                            1 -> {
                                this.newList.addAll(ModuleMapper.fromModules(list))
                                this.reportModuleInfo =
                                    V3ReportModuleInfo(tabId = TabId.HOME_STORE, tabIndex = tabIndex.toString(), tagName = tagName, isHot = 1, moduleType = ModuleType2.LIST)
                            }

                            else -> {}
                        }

                    })
                }
            }
        }
    }

    /**
     * Returns null until the reply to loadData has built the tabs, or when activeTabIndex matches
     * no tab.
     */
    fun getActiveTab(): GameStoreModuleList? {
        return tagGameLists.find {
            activeTabIndex == it.index
        }
    }

    fun getGameById(gameId: String): GameModule? {
        return gameMap[gameId]
    }

    fun refresh() {
        loadData()
    }

    /**
     * Resets the state at once so views show loading, then rebuilds the tags and tabs in the
     * callback. refresh makes the same call.
     */
    fun loadData() {
        dataLoaded = false
        retCode = 0
        gameTagList.clear()
        tagGameLists.clear()
        SceneDataRequest.requestGameTagList(scope) { errorCode, response ->
            retCode = errorCode
            if (retCode == 0 && response != null) {
                if (response.list.isNotEmpty()) {
                    gameTagList.clear()
                    // The GAME_TAG_TYPE_ALL tag sits at position 0, so response tag n becomes tab
                    // n+1, and the index of each GameStoreModuleList equals its position in
                    // gameTagList.
                    gameTagList.add(Tag(tagCategory = GameTagType.GAME_TAG_TYPE_ALL, name = "全部"))
                    gameTagList.addAll(response.list)
                    for (idx in gameTagList.indices) {
                        val tabIndex = idx
                        tagGameLists.add(GameStoreModuleList(scope).apply {
                            this.index = tabIndex
                            this.hotList = ObservableList()
                            this.newList = ObservableList()
                        })
                    }
                    // activeTabIndex and selectedFilterIndex are not reset. The switchTab call
                    // after this line therefore reloads the tab and filter that were active before
                    // the refresh.
                    dataLoaded = true

                    //init tabIndex data
                    switchTab(activeTabIndex)
                }
            }
            // An empty tag list counts as failure. With errorCode 0 and no tags, retCode becomes
            // -1, while a nonzero code such as 5 stays 5.
            if (gameTagList.isEmpty()) {
                dataLoaded = false
                retCode = if (retCode == 0) -1 else retCode
            }
        }
    }


    fun onPageActive() {
        println("[FreePlayState].onPageActive")
    }

    /**
     * Any selectedFilterIndex other than 0 maps to FilterType.NEW.
     */
    fun switchTab(idx: Int) {
        activeTabIndex = idx
        updateFilter(activeTabIndex, if (selectedFilterIndex == 0) FilterType.HOT else FilterType.NEW)
    }

    fun selectFilter(idx: Int) {
        selectedFilterIndex = idx
        updateFilter(activeTabIndex, if (selectedFilterIndex == 0) FilterType.HOT else FilterType.NEW)
    }




    /**
     * Looks up the cached tab by activeTabIndex. If its list for filterType is already filled,
     * nothing is requested, so returning to a visited tab and filter reuses its cards. Otherwise
     * tabIndex must lie within gameTagList, and the name of that tag is passed on.
     */
    fun updateFilter(tabIndex: Int, filterType: FilterType) {
        val tab = tagGameLists.firstOrNull { activeTabIndex == it.index }
        if (tab != null) {
            when (filterType) {
                FilterType.HOT -> {
                    if (tab.hotList.isNotEmpty()) {
                        return
                    }
                }

                FilterType.NEW -> {
                    if (tab.newList.isNotEmpty()) {
                        return
                    }
                }
            }
        }
        println("DEBUG: onUpdateFilter tabIndex=${tabIndex}, filterType=" + gameTagList.size)
        if (tabIndex >= 0 && tabIndex < gameTagList.size) {
            val tag = gameTagList[tabIndex]
            val listType = if (filterType == FilterType.HOT) 0 else 1
            loadTagGameList(activeTabIndex, tag.name, listType)
        }
    }

    private companion object {
        const val MAX_CONTENT_OFFSET = 52
    }
}
