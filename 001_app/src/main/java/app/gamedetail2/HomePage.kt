/*
 * Builds and drives the home screen: a header with a search bar and tab bar that moves with
 * scrolling, a swipeable tab page list, and an error page when tabs fail to load. Creation loads
 * the tab list first; only after it returns are the home data loaded, the notification listeners
 * registered and the first preloaded game icon broadcast. Swipes, tab taps and index-tab
 * notifications update the tab index pair, which decides whether the home video plays or pauses.
 * Lifecycle callbacks pause, resume and release that video, and destruction unregisters each
 * listener using the id saved at registration.
 */
package app.gamedetail2

import app.banner.addSearchRecommend as SearchBar
import app.banner.tabNavigation as TabNavigation
import app.components.animationImage
import app.components.BaseJalderelPager
import app.gamestore.gameStoreContent as GameStore
import app.home.FreePlayState
import app.home.GameListState
import app.home.GameStoreState
import app.home.HomeState
import app.home.RankingState
import app.home.TabData
import app.home.TabState
import app.home.getTabStateFromScope
import app.jalderel.base.getDeviceShareCacheModule
import app.jalderel.base.getNotifyModule
import app.model.PageExposeData
import pager.layout.PagerMetrics
import pager.layout.addPagerView as WebViewTab
import app.talderia.IxteNorViewModel
import app.rank.rankContent as RankContent
import app.report2.BuildType
import app.report2.reportAdExposure
import app.tips.secondary.container as HomeTab
import app.view2.SKLoadErrorPage
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.Direction
import com.tencent.kuikly.core.base.ViewBuilder
import ui.conditional.addElse as velse
import ui.conditional.addElseIf as velseif
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.views.PageList
import com.tencent.kuikly.core.views.View
import freeplay.freePlayPage as FreePlayContent
import ui.dsl.setClassName

/**
 * Each state controller below is built with this page as owner, and freePlayController also gets
 * the shared tab state viewModel.
 */
class HomePage : BaseJalderelPager() {

    companion object {
        const val pageName = "HomePage"
        const val animationImageSize = 240f
        const val gapSize = 16f

        // Tab类型
        const val tabRecommand = "recommand"
        /**
         * The tab type strings are matched against TabData.title to pick a tab's content view and
         * its lazy-load flag.
         */
        const val tabActivity = "activity"
        const val tabFreePlay = "freeplay"
        const val tabRank = "rank"
        const val tabStore = "store"
    }

    /**
     * These hold the ids from addNotify so pageWillDestroy can remove the same listeners; null
     * means registration never ran.
     */
    private var pageShowSubscription: String? = null
    private var userDataChangeSubscription: String? = null
    private var indexTabClickSubscription: String? = null
    private var selectedTabIndex: Int = 0 // 主tab当前选中的索引
    /**
     * Holds the last page-list index from a swipe, or the value the index-tab event kept. Video
     * plays only when this and selectedTabIndex are both 0.
     */
    private var previousTabIndex: Int = 0

    // API控制器
    val viewModel = TabState(this)
    val dataLoader = HomeState(this)
    val freePlayController = FreePlayState(this, viewModel)
    val rankController = RankingState(this)
    val activityController = GameListState(this)
    val storeController = GameStoreState(this)

    // 注册事件监听
    private fun registerEventListeners() {
        // Replies to a refresh request with the current first game icon; if no icon is found,
        // returnCallback is never called.
        pageState.subscribe(this, "StartHomeRefreshNewestMyGame") { request ->
            refreshIxteNorGameData { gameIcon ->
                val data = JSONObject()
                data.v("firstGameIcon", gameIcon)
                request.returnCallback(data)
            }
        }

        pageShowSubscription = getNotifyModule().addNotify("StartPageShow") { data ->
            KLog.i("HomePage", ">>Event-PageShow data=$data")
            val targetPage = data?.r("pageName", "") ?: ""
            // Exposure is reported only when the shown page is this one; a null payload falls back
            // to an empty name and is ignored.
            if (targetPage == HomePage.pageName) {
                reportAdExposure(this, PageExposeData(
                    reportId = "f4a860a3",
                    pageName = HomePage.pageName
                ))
            }
        }

        userDataChangeSubscription = getNotifyModule().addNotify("StartUserDataChange") { data ->
            KLog.i("HomePage", ">>Event-UserDataChange data=$data")
            val targetPage = data?.r("targetPageName", "") ?: ""
            // In page-scoped builds, updates aimed at another page are dropped; in other builds
            // every update refreshes free-play data.
            if (BuildType.isPageScoped() && targetPage != HomePage.pageName) {
                return@addNotify
            }
            refreshUserData()
        }

        indexTabClickSubscription = getNotifyModule().addNotify("StartIndexTabClick") { data ->
            KLog.i("HHHHHH", ">>Event-IndexTab data=$data")
            // A missing tabIndex becomes -1 and is ignored. Otherwise the main tab index changes
            // while the stored page-list index is kept.
            val tabIndex = data?.k("tabIndex") ?: -1
            if (tabIndex != -1) {
                updateTabIndices(tabIndex, previousTabIndex)
            }
        }
    }

    // 初始化函数
    private fun initPageData() {
        KLog.i("HomePage", "initPageData")

        val defaultTab = pageData.params.r("tab", "")
        // The tab list has to exist before data load and listener registration, so both wait in
        // this callback. The retry button calls this method again.
        viewModel.requestTabs(defaultTab) {
            dataLoader.loadData()
            registerEventListeners()
            refreshIxteNorGameData { gameIconUrl ->
                // 通知预热中的首个游戏图标URL
                getNotifyModule().postNotify("IxteNorFirstGameInfo", JSONObject().apply {
                    v("firstGameIcon", gameIconUrl)
                })
            }
        }
    }

    private fun refreshIxteNorGameData(callback: ((String) -> Unit)) {
        KLog.i("HomePage", "refreshIxteNorGameData")
        // Picks the icon at iconIndex, normally 0. Debug builds may override it from device cache.
        IxteNorViewModel.loadIxteNorData(this, "") { _, ixteNorInfo ->
            val gameCounts = ixteNorInfo?.gameList?.size
            var iconIndex = 0
            // 调试模式下从缓存读取图标索引
            if (gameCounts != null && BuildType.isDebugMode()) {
                getDeviceShareCacheModule().getStorage("start-jalderel-pre-playing-tab-icon-key")?.let {
                    iconIndex = it.l("iconIndex", 0)
                    // Out-of-range stored indexes fall back to 0. For example, with 3 games a
                    // stored 5 or -1 becomes 0.
                    if (iconIndex < 0 || iconIndex >= gameCounts) {
                        iconIndex = 0
                    }
                }
            }
            // At most one entry matches iconIndex, so the callback runs once or not at all. An
            // empty icon or an empty list gives no callback.
            ixteNorInfo?.gameList?.forEachIndexed { index, current ->
                if (index == iconIndex) {
                    val icon = current.icon
                    if (icon.isNotEmpty()) {
                        callback(icon)
                    }
                }
            }
        }
    }

    private fun refreshUserData() {
        KLog.i("HomePage", "refreshUserData")
        freePlayController.fetchSceneData()
    }

    override fun pageWillDestroy() {
        KLog.i("HomePage", "pageWillDestroy")
        // Video resources are released before the listeners are removed and before the base class
        // tears down the page.
        dataLoader.events.release()
        // 注销事件监听
        pageShowSubscription?.let {
            getNotifyModule().removeNotify("StartPageShow", it)
        }
        userDataChangeSubscription?.let {
            getNotifyModule().removeNotify("StartUserDataChange", it)
        }
        indexTabClickSubscription?.let {
            getNotifyModule().removeNotify("StartIndexTabClick", it)
        }
        super.pageWillDestroy()
    }

    override fun created() {
        KLog.i("HomePage", "created")
        super.created()
        // Loading starts after the base class has finished its own creation step.
        initPageData()
    }

    override fun pageDidDisappear() {
        KLog.i("HomePage", "pageDidDisappear")
        super.pageDidDisappear()
        // Any playing video is paused while the page is hidden.
        dataLoader.events.pauseAll()
    }

    override fun pageDidAppear() {
        KLog.i("HomePage", "pageDidAppear")
        super.pageDidAppear()
        // Re-applies the stored indices, so the video restarts only if both are still 0, and the
        // page exposure is reported again.
        updateTabIndices(selectedTabIndex, previousTabIndex)
        reportAdExposure(this, PageExposeData(
            reportId = "f4a860a3",
            pageName = HomePage.pageName
        ))
    }

    override fun createRootBuilder(): ViewBuilder = body()

    override fun body(): ViewBuilder {
        KLog.i("HomePage", "render")
        // ctx keeps a reference to the page, because inside the view builders below, this refers
        // to the view being built.
        val ctx = this
        return {
            attr {
                a4()
                r3()
            }

            // 背景
            View {
                attr {
                    q3()
                    X0(0f)
                    p1(0f)
                    C0(pagerData.l())
                    w1(pagerData.k())
                    y2(0xFF101214L)
                }
            }

            // The animated header image appears only once the tab list is loaded, and its alpha
            // comes from the tab state in this view scope.
            vif({ ctx.viewModel.tabListLoaded }) {
                View {
                    attr {
                        G(getTabStateFromScope(this).headerAlpha)
                    }
                    animationImage {
                        attr {
                            width = pagerData.l()
                            X0(20f)
                            height = animationImageSize
                            opacity = 0.8f
                            animateState = ctx.dataLoader.backgroundState.backgroundView
                        }
                    }
                }
            }

            // 背景渐变
            vif({ !BuildType.isDebugMode() }) {
                // This gradient overlay is added only in non-debug builds.
                View {
                    attr {
                        q3()
                        X0(0f)
                        p1(0f)
                        X0(120f)
                        C0(pagerData.l())
                        w1(120f)
                        z0(
                            Direction.TO_TOP,
                            ColorStop(Color(0xFF101214L), 0f),
                            ColorStop(Color(0xBF101214L), 0.25f),
                            ColorStop(Color(0x80101214L), 0.5f),
                            ColorStop(Color(0x40101214L), 0.75f),
                            ColorStop(Color(0x00000000L), 1f),
                        )
                    }
                }
            }

            // 顶部header
            View {
                attr {
                    q3()
                    // The header moves up by the clamped scroll offset, so it slides out as
                    // content scrolls. zIndex 1 keeps it above the page list.
                    X0(-ctx.viewModel.clampedScrollOffset)
                    zIndex(1)
                }

                // 搜索栏容器
                View {
                    attr {
                        w1(PagerMetrics.topInset(pagerData))
                        y2(0x00FFFFFFL)
                    }
                }

                println("Debug HomePage render, search bar")
                SearchBar {
                }

                // Tab切换栏
                View {
                    attr {
                        setClassName("tab-bar")
                    }
                    TabNavigation {
                        event {
                            // A tap only sets the lazy-load flag for that tab type. Index and
                            // video state change when the page list reports the page change.
                            tabTap { tabData, _ ->
                                ctx.selectTabByType(tabData)
                            }
                        }
                    }
                }
            }

            // Tab栏下方渐变
            vif({ ctx.viewModel.collapseRatio >= 1f }) {
                // The shadow is shown only when the header is fully collapsed. It sits 80 below
                // the top inset and moves up by the same scroll offset as the header.
                View {
                    attr {
                        q3()
                        X0(PagerMetrics.topInset(pagerData) + 80f - ctx.viewModel.clampedScrollOffset)
                        p1(0f)
                        C0(pagerData.l())
                        w1(14f)
                        zIndex(1)
                        z0(
                            Direction.TO_BOTTOM,
                            ColorStop(Color(0xFF101214L), 0f),
                            ColorStop(Color(0x00101214L), 1f),
                        )
                    }
                }
            }

            // Tab内容区域
            vif({ ctx.viewModel.tabListLoaded }) {
                // The content list is shown only once tabs are loaded. This vif starts the chain
                // with the velseif and velse below.
                View {
                    attr {
                        w1(pagerData.k())
                    }
                    PageList {
                        ref {
                            ctx.viewModel.pageListRef = it
                        }

                        attr {
                            w1(pagerData.k())
                            g5(true)
                            i5(pagerData.l())
                            L4(false)
                            X4(ctx.viewModel.allowsParallelScroll)
                        }

                        event {
                            U2 { param ->
                                val index = (param as JSONObject).k("index")
                                ctx.viewModel.animateToTab(index)
                                val tabType = ctx.viewModel.tabList[index]

                                // 切换页面后需要刷新的内容
                                ctx.selectTabByType(tabType)
                                // The selected index stays and the new page index becomes
                                // previousTabIndex. For example, selected 0 and swipe to page 2
                                // pauses video; swipe back to 0 plays it.
                                ctx.updateTabIndices(ctx.selectedTabIndex, index)
                                // Only free-play, rank and store need a refresh on activation.
                                // Recommend and activity pages have no extra step here.
                                when (tabType.title) {
                                    tabFreePlay -> ctx.freePlayController.onPageActive()
                                    tabRank     -> ctx.rankController.onPageActive()
                                    tabStore    -> ctx.storeController.refresh()
                                }
                            }
                        }

                        // Tab内容区域循环生成
                        vforIndex({ ctx.viewModel.tabList }) { tab, _, _ ->
                            View {
                                println("Debug HomePage render, recommand ${tab.title}")
                                // A tab whose title matches none of the five types renders an
                                // empty View.
                                when (tab.title) {
                                    tabActivity -> WebViewTab {
                                        attr {
                                            text = tab.icon
                                        }
                                    }
                                    tabFreePlay -> FreePlayContent {
                                    }
                                    tabRank -> RankContent {
                                    }
                                    tabStore -> GameStore {
                                    }
                                    tabRecommand -> HomeTab {
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 空占位
            velseif({ ctx.viewModel.retCode == 0 }) {
                // Tabs not loaded and retCode 0 gives an empty placeholder instead of the error
                // page.
                View {
                }
            }

            // 加载错误页面
            velse {
                // Any other state shows the error page with retCode in its message, and retry runs
                // the full init sequence again.
                SKLoadErrorPage {
                    attr {
                        viewHeight = 100f
                        tipsContent = ("数据加载异常,请重试(${ctx.viewModel.retCode})")
                        btnContent = "点击重试"
                    }
                    event {
                        setClickHandler {
                            ctx.initPageData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Both arguments are stored first, then video state is derived from them. Only the pair (0, 0)
     * plays video; any other pair pauses all.
     */
    private fun updateTabIndices(current: Int, next: Int) {
        selectedTabIndex = current
        previousTabIndex = next

        if (selectedTabIndex == 0 && previousTabIndex == 0) {
            dataLoader.events.playCurrentVideo()
        } else {
            dataLoader.events.pauseAll()
        }
    }

    private fun selectTabByType(tabType: TabData) {
        // Setting the lazy-load flag lets that tab's page load its content. The flag is only ever
        // set to true here, and the recommend tab has no flag.
        when (tabType.title) {
            tabRank -> {
                viewModel.rankTabPageLazyLoad = true
            }
            tabFreePlay -> {
                viewModel.freePlayTabPageLazyLoad = true
            }
            tabStore -> {
                viewModel.gameStoreTabPageLazyLoad = true
            }
            tabActivity -> {
                viewModel.activityTabPageLazyLoad = true
            }
        }
    }

}
