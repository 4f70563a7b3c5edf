package app.ui

import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.views.PageListAttr
import com.tencent.kuikly.core.views.PageListEvent
import com.tencent.kuikly.core.views.PageListView

/** A row of pages, one a tab: swiped, or picked from the tab bar. */
class TabAttr : PageListAttr() {
    fun applyDefaults() = apply {
        pageDirection(true)
        bouncesEnable(false)
    }
    fun pageSize() = getPager().screenSize
    fun itemWidth(width: Float) = pageItemWidth(width)
    fun itemHeight(height: Float) = pageItemHeight(height)
    fun defaultIndex(index: Int) = defaultPageIndex(index)
    fun showIndicator(show: Boolean) = showScrollerIndicator(show)
}

class TabEvent : PageListEvent() {
    /** A tab was picked in the tab bar: the handler gets its index. */
    fun onTabSelected(handler: (Int) -> Unit) = register(TAB_SELECTED) { handler(it as Int) }
    /** The page shown changed: the handler gets {"index": ...}. */
    fun onIndexChanged(handler: (Any?) -> Unit) = pageIndexDidChanged(handler)

    companion object { const val TAB_SELECTED = "tabSelected" }
}

class TabView : PageListView<TabAttr, TabEvent>() {
    override fun createAttr() = TabAttr()
    override fun createEvent() = TabEvent()

    /** The tab bar's pick of a tab. */
    fun pickTab(index: Int) = event.fire(TabEvent.TAB_SELECTED, index)
}

fun ViewContainer<*, *>.Tab(init: TabView.() -> Unit) = addChild(TabView(), init)
