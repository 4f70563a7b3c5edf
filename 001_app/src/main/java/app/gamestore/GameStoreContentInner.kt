/*
 * Renders the game store content from the GameStoreState that attr supplies. With no store it adds
 * nothing. When data is loaded it shows a horizontal category tab bar, two filter tabs and a paged
 * list with one double-column waterfall per entry of tagGameLists. When data is not loaded it
 * shows an empty view if retCode is 0, otherwise an error page with a retry button. Tab clicks and
 * page swipes both call store.switchTab and then move the other control, using ListView and
 * PageListView refs that the ref callbacks store in attr during rendering. Until those refs are
 * stored, the null-safe calls that use them do nothing. Scrolling, game clicks and retry are
 * passed out through the component's event callbacks.
 */
package app.gamestore

import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import ui.conditional.addElse as velse
import ui.conditional.addElseIf as velseif
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.views.DivAttr
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.ListView
import com.tencent.kuikly.core.views.PageList
import com.tencent.kuikly.core.views.PageListView
import com.tencent.kuikly.core.views.View
import app.components.createComponent as DoubleColumnTileWaterfall
import app.components.GameBaseComponent
import app.home.GameStoreState
import app.model.Tag
import app.view2.SKLoadErrorPage
import app.gamestore.CategoryTabEvent as GameStoreCategoryTabItemEvent
import app.gamestore.CategoryTabEvent as FilterTabItemEvent
import app.view2.SKLoadErrorViewAttr
import app.view2.SKLoadErrorViewEvent

/**
 * The companion values are layout sizes; itemHeight is also used as the width of one category tab
 * when centering the tab list.
 */
class GameStoreContentInner : GameBaseComponent<GameStoreContentInnerAttr, GameStoreContentInnerEvent>() {
    companion object {
        const val itemHeight = 62f
        const val tabHeight = 54f
        const val filterFontSize = 24f
        const val filterPadding = 14f
    }

    override fun body(): ViewBuilder {
        // body reads the store once; without one the builder adds no child views.
        val store = attr.getStore() ?: return { emptyView() }

        // Captured once per body call and used three times: as the page list height, as each
        // page's height and as each waterfall's top margin.
        val offsetY = attr.getOffsetYValue()
        val ctx = this@GameStoreContentInner

        return {
            renderContent(store, offsetY, ctx)
        }
    }

    private fun ViewContainer<*, *>.emptyView() {}

    private fun ViewContainer<*, *>.renderContent(
        store: GameStoreState,
        offsetY: Float,
        ctx: GameStoreContentInner,
    ) {
        View {
            attr { flex(1f) }
            renderContentState(store, offsetY, ctx)
        }
    }

    private fun ViewContainer<*, *>.renderContentState(
        store: GameStoreState,
        offsetY: Float,
        ctx: GameStoreContentInner,
    ) {
        // dataLoaded is tested first, so loaded data is shown even when retCode is non-zero; the
        // error page appears only when nothing is loaded and retCode differs from 0.
        vif({ store.dataLoaded }) {
            View { renderLoadedContent(store, offsetY, ctx) }
        }
        velseif({ store.retCode == 0 }) {
            View { renderEmptyView() }
        }
        velse {
            renderErrorView(store, ctx)
        }
    }

    private fun DivView.renderLoadedContent(
        store: GameStoreState,
        offsetY: Float,
        ctx: GameStoreContentInner,
    ) {
        attr { applyPageListStyle(ctx) }
        List { renderCategoryList(store, ctx) }
        View { renderFilterTabs(store, ctx) }
        PageList { renderPageList(store, offsetY, ctx) }
    }

    private fun ListView<*, *>.renderCategoryList(store: GameStoreState, ctx: GameStoreContentInner) {
        // Stores this list's ref through setAnimationItems so scrollListToIndex can scroll it
        // after a page swipe.
        ref { onCategoryChanged(ctx, it) }
        attr {
            width(ctx.getContentWidth())
            height(tabHeight)
            flexDirectionRow()
            p3(true)
            flex(1f)
            showScrollerIndicator(false)
            padding(0f, 16f, 0f, 16f)
        }
        View { renderCategoryTabs(store, ctx) }
    }

    private fun DivView.renderCategoryTabs(store: GameStoreState, ctx: GameStoreContentInner) {
        attr { applyTabBarStyle() }
        store.gameTagList.forEachIndexed { index, tag ->
            gameStoreCategoryTabItem { renderCategoryTab(tag, index, store, ctx) }
        }
    }

    private fun GameStoreCategoryTabItem.renderCategoryTab(
        tag: Tag,
        index: Int,
        store: GameStoreState,
        ctx: GameStoreContentInner,
    ) {
        attr { setCategoryTabAttrs(tag, index, store) }
        event { bindCategoryTabEvent(store, index, ctx) }
    }

    private fun GameStoreCategoryTabItemAttr.setCategoryTabAttrs(
        tag: Tag,
        index: Int,
        store: GameStoreState,
    ) {
        setCategoryName(tag.name)
        setCategoryId(tag.icon)
        setCategoryIndex(index)
        // Every tab receives the same active index; each tab compares it with its own
        // setCategoryIndex value.
        selectedCategoryIndex = store.activeTabIndex
    }

    private fun GameStoreCategoryTabItemEvent.bindCategoryTabEvent(
        store: GameStoreState,
        index: Int,
        ctx: GameStoreContentInner,
    ) {
        onClick { onCategoryTabClick(store, index, ctx) }
    }

    private fun DivAttr.applyTabBarStyle() {
        flexDirectionRow()
        height(tabHeight)
    }

    private fun PageListView<*, *>.renderPageList(
        store: GameStoreState,
        offsetY: Float,
        ctx: GameStoreContentInner,
    ) {
        // Stores the pager's ref through setHeaderItems so a category tab click can turn the page.
        ref { onPageSelected(ctx, it) }
        attr {
            flexDirectionRow()
            height(offsetY)
            // Each page is as wide as the page view, so one page fills the visible width.
            pageItemWidth(pagerData.pageViewWidth)
            pageItemHeight(offsetY)
            showScrollerIndicator(false)
            defaultPageIndex(store.activeTabIndex)
        }
        event {
            pageIndexDidChanged { o: Any? ->
                val pageIndex = (o as JSONObject).optInt("index")
                // A tab click has already called switchTab with the same index, so this guard
                // keeps the page change it triggers from switching again or scrolling the tab
                // list.
                if (pageIndex != store.activeTabIndex) {
                    store.switchTab(pageIndex)
                    // The page index is used directly as the tab index, so pages in tagGameLists
                    // must line up by position with tabs in gameTagList.
                    ctx.scrollListToIndex(pageIndex)
                }
            }
            // Remember whether the pages are being dragged sideways.
            J2 { scroll -> store.isPageScrolling = scroll.isDragging }
        }
        // Builds one page per module entry, and each page holds its own waterfall.
        vforIndex({ store.tagGameLists }) { moduleList, _, _ ->
            View {
                DoubleColumnTileWaterfall {
                    attr {
                        marginTop = offsetY
                        // Assigns the waterfall attr's own itemHeight; the companion constant is a
                        // const val and cannot be assigned.
                        itemHeight = 0f
                        marginBottom = 30f
                        // Re-read on every call, so the list follows the filter selected at that
                        // moment. Index 0 (the first filter tab) gives hotList; any other index,
                        // such as 1, gives newList.
                        cardListGetter = {
                            if (store.selectedFilterIndex == 0) {
                                moduleList.hotList
                            } else {
                                moduleList.newList
                            }
                        }
                        cardDataGetter = { moduleList.reportModuleInfo }
                    }
                    event {
                        onFloatChanged = { newValue ->
                            if (!store.isPageScrolling) {
                                ctx.event.onPageScrolled?.invoke(newValue)
                            }
                        }
                        onKeyValue = { jumpUrl, id ->
                            ctx.event.onClickGame?.invoke(jumpUrl, id)
                        }
                    }
                }
            }
        }
    }

    private fun DivView.renderEmptyView() {}

    private fun ViewContainer<*, *>.renderErrorView(
        store: GameStoreState,
        ctx: GameStoreContentInner,
    ) {
        SKLoadErrorPage {
            attr { applyLoadErrorAttr(store) }
            event { bindLoadErrorEvent(ctx) }
        }
    }

    private fun SKLoadErrorViewAttr.applyLoadErrorAttr(store: GameStoreState) {
        viewHeight = 100f
        // The store's retCode is added to the tip text, so a retCode of -1 ends the message with
        // "(-1)".
        tipsContent = "数据加载异常,请重试(${store.retCode})"
        btnContent = "点击重试"
    }

    private fun SKLoadErrorViewEvent.bindLoadErrorEvent(ctx: GameStoreContentInner) {
        setClickHandler { onRetry(ctx) }
    }

    private fun onRetry(ctx: GameStoreContentInner) {
        // Retry does no reloading here; it only calls onLoadError, if one is set.
        ctx.event.onLoadError?.invoke()
    }

    private fun onCategoryTabClick(
        store: GameStoreState,
        index: Int,
        ctx: GameStoreContentInner,
    ) {
        store.switchTab(index)
        // Turns the pager to the same index; does nothing if the pager ref has not been stored
        // yet.
        ctx.attr.getHeaderItems()?.view?.scrollToPageIndex(index, false)
    }

    private fun onCategoryChanged(ctx: GameStoreContentInner, ref: ViewRef<ListView<*, *>>) {
        ctx.attr.setAnimationItems(ref)
    }

    private fun onPageSelected(ctx: GameStoreContentInner, ref: ViewRef<PageListView<*, *>>) {
        ctx.attr.setHeaderItems(ref)
    }

    override fun createAttr() = GameStoreContentInnerAttr()

    override fun createEvent() = GameStoreContentInnerEvent()

    private fun DivView.renderFilterTabs(
        store: GameStoreState,
        ctx: GameStoreContentInner,
    ) {
        attr { applyFilterTabsStyle(ctx) }
        // The position of each title sets its filter index, which cardListGetter maps to hotList
        // for 0 and newList otherwise.
        listOf("最热", "最新").forEachIndexed { index, title ->
            filterTabItem { renderFilterTab(title, index, store) }
        }
    }

    private fun DivAttr.applyFilterTabsStyle(ctx: GameStoreContentInner) {
        flexDirectionRow()
        height(filterFontSize)
        width(ctx.getContentWidth())
        padding(filterPadding, 16f, filterPadding, 16f)
    }

    private fun FilterTabItem.renderFilterTab(
        title: String,
        index: Int,
        store: GameStoreState,
    ) {
        attr { setFilterTabAttrs(title, index, store) }
        event { bindFilterTabEvent(store, index) }
    }

    private fun FilterTabItemAttr.setFilterTabAttrs(
        title: String,
        index: Int,
        store: GameStoreState,
    ) {
        setTitle(title)
        setTabIndex(index)
        selectedFilterIndex = store.selectedFilterIndex
    }

    private fun FilterTabItemEvent.bindFilterTabEvent(store: GameStoreState, index: Int) {
        onClick { onFilterTabClick(store, index) }
    }

    private fun onFilterTabClick(store: GameStoreState, index: Int) {
        // Only updates the store; the waterfalls read selectedFilterIndex through cardListGetter.
        store.selectFilter(index)
    }

    private fun DivAttr.applyPageListStyle(ctx: GameStoreContentInner) {
        // A non-zero contentOffsetY is passed negated; a zero offset skips that call.
        if (ctx.attr.contentOffsetY != 0f) {
            h3(-ctx.attr.contentOffsetY)
        }
        a4()
    }

    // Scrolls the category list so that the tab at the given index sits in the middle.
    private fun scrollListToIndex(index: Int) {
        attr.getAnimationItems()?.view?.apply {
            // The list runs horizontally, so its layout width is what the centering uses.
            val h = flexNode.layoutFrame.width
            // Before layout the width is 0, and the scroll is skipped.
            if (h <= 0f) return@apply
            // Example: with a width of 360 and index 5, 5 * 62 - (360 - 62) / 2 = 310 - 149 = 161.
            // With index 1 the result is negative and is clamped to 0.
            val y = maxOf(0f, index * itemHeight - (h - itemHeight) / 2.0f)
            // The offset is passed as the first (horizontal) value to match the row direction, and
            // the scroll is animated.
            setContentOffset(y, 0f, true)
        }
    }
}
