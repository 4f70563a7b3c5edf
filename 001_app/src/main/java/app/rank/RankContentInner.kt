/*
 * Renders the ranking tab content. body reads the tab state, ranking state and top inset, then
 * picks one of four branches: nothing, the loaded tab bar with pages, nothing again when retCode
 * is 0, or an error page with retry. Loading starts from Q3 only while data is not loaded, and
 * each load call passes selectRankById as its callback so a rankId page parameter can preselect a
 * tab. The selected index lives in the component's RankContentAttr and is shared by tab highlight,
 * icon opacity and the PageList default page. Tab clicks, page changes and rankId selection each
 * write it and also call rankingState.selectTab.
 */
package app.rank

import app.components.GameBaseComponent
import app.home.RankItem
import app.home.RankingState
import app.home.TabState
import app.home.getTabState
import app.home.useRankingState
import app.jalderel.base.loadCommonImage
import app.view2.SKLoadErrorPage
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.event.didAppear
import ui.conditional.addElse as velse
import ui.conditional.addElseIf as velseif
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.views.DivAttr
import com.tencent.kuikly.core.views.DivEvent
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.PageList
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.View

class RankContentInner : GameBaseComponent<RankContentAttr, ComposeEvent>() {

    companion object {
        /**
         * Horizontal padding of the tab bar and description rows, and subtracted once per side in
         * listWidth.
         */
        const val TAB_GAP = 16f
    }

    override fun body(): ViewBuilder {
        //  获取依赖
        val tabState = getTabState()

        //  使用排行榜状态
        val rankingState = useRankingState()
        val topInset = getViewAttr().topInset
        return buildRankLayout(tabState, rankingState, topInset)
    }

    override fun createAttr(): RankContentAttr {
        return RankContentAttr()
    }

    /**
     * Width given to each rank list, e.g. a 375 page width gives 375 - 2 * 16 = 343.
     */
    val listWidth: Float
        get() = pagerData.pageViewWidth - 2 * TAB_GAP

    override fun Q3() {
        super.Q3()

        val rankingState = useRankingState()
        //  仅在数据未加载时触发加载
        if (!rankingState.dataLoaded) {
            rankingState.load { selectRankById(rankingState) }
        }
    }

    private fun buildRankLayout(
        tabState: TabState,
        rankingState: RankingState,
        topInset: Float,
    ): ViewBuilder {
        return {
            // Branch order matters: dataLoaded is checked before retCode, so retCode only chooses
            // between the empty and error branches when data is not loaded. While
            // rankTabPageLazyLoad is false nothing renders at all.
            vif({ !tabState.rankTabPageLazyLoad }) {}
            velseif({ isDataLoaded(rankingState) }) {
                renderLoadedBranch(rankingState, topInset)
            }
            velseif({ isRankEmpty(rankingState) }) {}
            velse {
                renderErrorBranch(rankingState)
            }
        }
    }

    private fun isDataLoaded(rankingState: RankingState): Boolean {
        return rankingState.dataLoaded
    }

    private fun isRankEmpty(rankingState: RankingState): Boolean {
        // A retCode of 0 without loaded data renders the empty branch instead of the error page.
        return rankingState.retCode == 0
    }

    private fun ViewContainer<*, *>.renderErrorBranch(rankingState: RankingState) {
        // 展示加载错误
        SKLoadErrorPage {
            attr {
                viewHeight = 100f
                // The tip shows the raw retCode, e.g. -1 gives "...(-1)".
                tipsContent = ("数据加载异常,请重试(${rankingState.retCode})")
                btnContent = "点击重试"
            }
            event { setClickHandler { retryLoad(rankingState) } }
        }
    }

    private fun retryLoad(rankingState: RankingState) {
        // Uses the same callback as Q3, so the rankId selection is applied again after a retry.
        rankingState.load { selectRankById(rankingState) }
    }

    private fun ViewContainer<*, *>.renderLoadedBranch(
        rankingState: RankingState,
        topInset: Float,
    ) {
        // 已有榜单数据时渲染 Tab + PageList

        View {

            attr { applyScrollOffset() }

            renderTabBar(rankingState)

            renderTabDescription(rankingState)

            renderPageList(topInset, rankingState)
        }
    }

    private fun DivAttr.applyScrollOffset() {
        //  通过负 margin 抵消滚动
        if (getViewState().contentOffsetY != 0f) {
            marginTop(-getViewState().contentOffsetY)
        }
        flexDirectionColumn()
    }

    private fun ViewContainer<*, *>.renderTabBar(rankingState: RankingState) {
        View {
            attr { styleTabBar() }
            // The loop index is the tab's page index and is compared with selectedIndex for
            // highlight, icon opacity and font.
            vforIndex({ rankingState.rankLists }) { rankModule, index, _ ->
                val title = rankModule.title
                View {
                    attr { styleTabButton() }
                    event { bindTabButtonEvents(index, title, rankingState) }

                    // Sits absolutely behind the label at the button's full 64x24 size; the
                    // label's zIndex 1 keeps text on top.
                    Image {
                        attr { styleTabIcon(index) }
                    }

                    Text {
                        attr {
                            styleTabLabel(title, index)
                        }
                    }
                }
            }
        }
        //  -- end tabbar
    }

    private fun DivAttr.styleTabBar() {
        marginTop(6f)
        height(20f)
        flexDirectionRow()
        alignItemsCenter()
        paddingLeft(TAB_GAP)
        paddingRight(TAB_GAP)
    }

    private fun DivEvent.bindTabButtonEvents(index: Int, title: String, rankingState: RankingState) {
        click { onTabClicked(index, title, rankingState) }
    }

    private fun DivAttr.styleTabButton() {
        width(64f)
        height(24f)
        marginLeft(10f)
        positionRelative()
        alignItemsCenter()
        justifyContentCenter()
    }

    private fun onTabClicked(index: Int, title: String, rankingState: RankingState) {
        println("[RankContent] Tab clicked: $index - $title")
        //  若 PageList 已渲染，先滚动到对应页，再更新 Tab 高亮
        val pageList = getViewState().pageListRef.view
        if (pageList != null) {
            val w = pageList.flexNode.layoutFrame.width
            if (pageList.renderView != null && w > 0f) {
                pageList.setContentOffset(index * w, 0f, true)
            }
        }
        //  属性驱动高亮
        getViewState().selectedIndex = index
        rankingState.selectTab(index)
    }

    private fun TextAttr.styleTabLabel(title: String, index: Int) {
        text(title)
        // Selected tab uses 14 and white, others 13 and grey.
        fontSize(if (index == getViewState().selectedIndex) 14f else 13f)
        fontWeightBold()
        color(
            if (index == getViewState().selectedIndex) {
                Color.WHITE
            } else {
                Color(0xFFB4B4B6)
            }
        )
        positionRelative()
        zIndex(1)
    }

    private fun ImageAttr.styleTabIcon(index: Int) {
        positionAbsolute()
        size(64f, 24f)
        top(0f)
        left(0f)

        loadCommonImage("pages/rank/tab-active.svg")
        // Every tab builds the active icon; only the selected one is visible, through opacity
        // rather than removal.
        opacity(if (index == getViewState().selectedIndex) 1f else 0f)
    }

    private fun ViewContainer<*, *>.renderTabDescription(rankingState: RankingState) {
        //  -- tab description
        View {
            attr {
                paddingLeft(TAB_GAP)
                marginTop(14f)
                marginBottom(6f)
            }

            Text {
                attr {
                    //  显示当前标签描述
                    text(rankingState.activeTabTitle)
                    fontSize(9f)
                    lineHeight(12f)
                    color(0xFF898A8C)
                }
            }
            event { didAppear { println("[RankContent] Description shown") } }
        }
        //  -- end tab description
    }

    private val hasRankItems: (RankingState) -> Boolean = { rankingState ->
        rankingState.rankLists.isNotEmpty()
    }

    private fun ViewContainer<*, *>.renderPageList(topInset: Float, rankingState: RankingState) {
        // PageList is built only when rankLists is non-empty, so pageListRef is not set here for
        // an empty list and onTabClicked skips scrolling.
        vif({ hasRankItems(rankingState) }) {
            PageList {
                ref { pageListRef ->
                    getViewState().pageListRef = pageListRef
                }

                attr {
                    flexDirectionRow()
                    pageItemWidth(pagerData.pageViewWidth)
                    // Page height equals topInset, the same value used as each list's top padding.
                    pageItemHeight(topInset)
                    //  禁用原生自由滑动
                    scrollEnable(false)
                    // Lets a rankId chosen before the list exists open on that page.
                    defaultPageIndex(getViewState().selectedIndex)
                }
                event {
                    pageIndexDidChanged {
                        // Keeps selectedIndex and rankingState in step when the page settles,
                        // including after a tab-click scroll that already set them.
                        val index = (it as JSONObject).getInt("index")
                        getViewState().selectedIndex = index
                        rankingState.selectTab(index)
                    }
                }

                // One page per rank module, in the same order as the tab bar, so tab index and
                // page index match.
                vforIndex({ rankingState.rankLists }) { rankModuleList, _, _ ->
                    renderRankModules(topInset, rankModuleList)
                }
            }
        }
        //  -- end layout
    }

    private fun ViewContainer<*, *>.renderRankModules(
        topInset: Float,
        rankModuleList: RankItem,
    ) {
        rankList {
            attr {
                styleRankItem(rankModuleList, topInset)
            }
            //  事件：滚动透传 -> 交给 Page 层处理 Header 动画
            event {
                bindRankItemEvents()
            }
        }
    }

    private fun RankListAttr.styleRankItem(
        rankModuleList: RankItem,
        topInset: Float,
    ) {
        //  数据源
        games = rankModuleList.list
        reportModuleInfo = rankModuleList.reportModuleInfo
        //  尺寸与间距

        itemWidth = listWidth
        topPadding = topInset

        bottomPadding = 30f
    }

    private fun RankListEvent.bindRankItemEvents() {
        // Forwards each list's scroll offset so the outer page can drive its header.
        onScroll { invokeScrollCallback(it) }
    }

    private fun invokeScrollCallback(offset: Float) {
        // When no onOffsetChange callback is set, scroll offsets are dropped.
        getViewState().onOffsetChange?.invoke(offset)
    }

    private fun getViewState(): RankContentAttr {
        return getViewAttr()
    }

    /**
     * 根据传入的 rankId 选中对应榜单
     *
     */
    fun selectRankById(rankingState: RankingState) {
        // A missing or empty rankId leaves the current selection unchanged.
        val id = getPager().pageData.params.optString("rankId")
        if (id.isEmpty()) {
            return
        }
        // An unknown id gives -1 and changes nothing; duplicate ids select the first match.
        val idx = rankingState.rankLists.indexOfFirst { it.id == id }
        if (idx >= 0) {
            getViewState().selectedIndex = idx
            rankingState.selectTab(idx)
        }
    }

    override fun createEvent(): ComposeEvent {
        return ComposeEvent()
    }

}
