/*
 * Keeps the home screen's tab state, held in observables on the given scope: the tab list fetched
 * by requestTabs, the selected index and one live scroll offset that drives header collapse and
 * fade. Each tab's last offset is saved in scrollOffsetByTab and restored with an eased animation
 * when that tab is shown again. switchToTab clamps the index, moves the page list, then calls
 * animateToTab. pageListRef must be assigned before switchToTab runs, and tab-indexed reads expect
 * selectedTabIndex to be inside tabList.
 */
package app.home

import app.hostapi.ApiUrls
import app.report2.CommonUtil
import app.report2.EaseMode as EasingType
import app.report2.StartNetwork
import com.tencent.kuikly.core.views.PageListView as ka_2
import com.tencent.kuikly.core.base.ViewRef as f2_2
import com.tencent.kuikly.core.base.PagerScope as j1_2
import kotlin.math.min
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

class TabState(val scope: j1_2) {


    var activityTabPageLazyLoad by scope.observable(false)
    var freePlayTabPageLazyLoad by scope.observable(false)
    var rankTabPageLazyLoad by scope.observable(false)
    var gameStoreTabPageLazyLoad by scope.observable(false)

    /**
     * Lateinit, so it must be assigned before switchToTab reaches it, or the read throws.
     */
    lateinit var pageListRef: f2_2<ka_2<*, *>>

    /**
     * Keyed by tab index and filled only by saveTabScrollOffset, which stores values of 0 or more;
     * a missing key counts as 0 in animateToTab.
     */
    val scrollOffsetByTab = HashMap<Int, Int>()

    var selectedTabIndex by scope.observable(0)

    var scrollOffset by scope.observable(0)
    /**
     * Stop handle for the running offset animation; animateToTab calls it before starting another,
     * so two animations never both write scrollOffset.
     */
    var cancelScroll: () -> Unit = { }

    val tabList by scope.observableList<TabData>()

    var tabListLoaded by scope.observable(false)
    var retCode by scope.observable(0)

    val isCollapsed: Boolean get() = false
    val allowsParallelScroll: Boolean get() = false
    /**
     * With offset 26 this gives 0.5 and headerAlpha 0.5; any offset of 52 or more gives 1.
     */
    val collapseRatio: Float
        get() = (clampedScrollOffset / 52f)

    val headerAlpha: Float
        get() = 1.0f - collapseRatio

    val clampedScrollOffset: Float
        get() = minOf(scrollOffset.toFloat(), 52f)

    fun getTabCount(): Int = tabList.size

    /**
     * Only the empty list is guarded; otherwise selectedTabIndex must be a valid index into
     * tabList.
     */
    val currentTabAlpha: Float
        get() = if (tabList.isEmpty()) 1f else tabList[selectedTabIndex].pageOpacity

    fun animateToTab(index: Int) {
        // The index is set first so the saved-offset lookup and the background refresh below use
        // the new tab.
        selectedTabIndex = index

        val savedOffset = scrollOffsetByTab[selectedTabIndex]
        val targetOffset = savedOffset ?: 0

        cancelScroll()
        if (targetOffset != scrollOffset) {
            cancelScroll = CommonUtil.animate(
                scrollOffset, targetOffset, {
                    scrollOffset = it
                }, scope, EasingType.EaseInOut
            )
        }

        useHomeState(scope).backgroundState.applyBackgroundForPage()
    }

    /**
     * Negative input, such as overscroll, is stored as 0, both for the current tab and as the live
     * offset.
     */
    fun saveTabScrollOffset(offset: Int) {
        val safeOffset = if (offset < 0) 0 else offset
        scrollOffsetByTab[selectedTabIndex] = safeOffset
        scrollOffset = safeOffset
    }


    fun switchToTab(index: Int, needScroll: Boolean = true) {
        // Clamps to the valid range: index 7 with 3 tabs gives 2, and -4 gives 0.
        val currentIndex = if (index < 0) 0 else min(getTabCount() - 1, index)

        if (currentIndex == selectedTabIndex) {
            return
        }
        // The page list moves before the state animates; if c() yields null, only the state
        // changes.
        pageListRef.c()?.scrollToPageIndex(currentIndex, needScroll)

        // 然后动画切换到目标Tab
        animateToTab(currentIndex)
    }


    /**
     * Compares against title, which requestTabs fills from the entry's type and not from scene_id.
     */
    fun findTabBySceneId(sceneId: String): TabData? {
        return tabList.find { it.title == sceneId }

    }

    fun requestTabs(initialTabType: String = "", callback: () -> Unit) {
        retCode = 0
        // The retCode reset lets a failed retry report its own code.
        StartNetwork.postJsonWithTrace(scope, ApiUrls.homeTabsUrl(), 73013, f_2()) { code, msg, traceId, json, cost ->
            json?.also { jsonObj ->
                val data = jsonObj.m("home_tabs")
                println("initTabState $data")
                if (data != null) {
                    tabList.clear()
                    for (i in 0 until data.b()) {
                        val one = data.k(i) ?: continue
                        val type = one.r("type", "")
                        // Adds hide-navi=1 to the icon URL: "a?x=1" becomes "a?hide-navi=1&x=1"
                        // and "a" becomes "a?hide-navi=1"; replace acts on every "?".
                        val iconQuery = "?hide-navi=1"
                        val navigateTabItem = TabData(scope).apply {
                            title = type
                            subtitle = one.r("image", "")
                            val tabIconUrl = one.r("url", "")
                            icon = if (tabIconUrl.contains("?")) {
                                tabIconUrl.replace("?", "$iconQuery&")
                            } else {
                                "${tabIconUrl}${iconQuery}"
                            }
                            pageOpacity = if (type == "recommand") 0.8f else 1.0f
                            selectedIcon = one.r("text", "")
                            pageName = one.r("scene_id", "")
                            // Copies scene_id into the matching page's own state object, so those
                            // pages take their ids from this response.
                            when (type) {
                                "freeplay" -> freePlayState(scope).pageName = pageName
                                "recommand" -> useHomeState(scope).pageId = pageName
                                "rank" -> useRankingState(scope).type = pageName
                            }
                        }
                        tabList.add(navigateTabItem)
                    }
                    // callback runs before the initial selection and tabListLoaded are set below,
                    // so it still sees the old values.
                    if (tabList.isNotEmpty()) {
                        callback()
                    }
                }

                // An unknown type leaves the selection unchanged.
                if (initialTabType.isNotEmpty()) {
                    val tabIndex = tabList.indexOfFirst { it.title == initialTabType }
                    if (tabIndex >= 0) {
                        selectedTabIndex = tabIndex
                    }
                }

                if (tabList.isNotEmpty()) {
                    tabListLoaded = true
                }
            }
            // Sits outside json?.also, so it also covers a response with no body; a missing
            // home_tabs leaves any earlier tabs in place.
            if (tabList.isEmpty()) {
                tabListLoaded = false
                // -1 when the request reported no error code
                retCode = if (code != 0) code else -1
            }
        }
    }


    /**
     * True when there are no tabs, when the first tab is selected, or when the selected tab's text
     * field is empty.
     */
    fun isCurrentTabUnset(): Boolean {
        if (tabList.isEmpty()) return true
        return if (selectedTabIndex == 0 || tabList[selectedTabIndex].selectedIcon == "") true else false
    }

}
