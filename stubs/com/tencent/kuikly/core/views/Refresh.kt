// Stand-in for the dynamic-page framework's pull-to-refresh header and waterfall list: a container whose state the page is told of, and a list of columns.
package com.tencent.kuikly.core.views

import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewContainer

enum class RefreshState { IDLE, PULLING, REFRESHING }

open class RefreshAttr : ContainerAttr() {
    fun triggerDistance(value: Float) = apply { setProp("triggerDistance", value) }
    fun autoBounceBack(value: Boolean) = apply { setProp("autoBounceBack", value) }
}

open class RefreshEvent : Event() {
    fun onRefreshStateChanged(handler: (RefreshState) -> Unit) = register(STATE) { handler(it as RefreshState) }
    companion object { const val STATE = "refreshStateDidChange" }
}

open class RefreshView : ViewContainer<RefreshAttr, RefreshEvent>() {
    override fun createAttr() = RefreshAttr()
    override fun createEvent() = RefreshEvent()
    var refreshState = RefreshState.IDLE
        private set

    /** Moves to the state and tells the page's handler. */
    fun changeState(state: RefreshState) {
        if (state == refreshState) return
        refreshState = state
        event.fire(RefreshEvent.STATE, state)
    }
    fun beginRefresh() = changeState(RefreshState.REFRESHING)
    fun endRefresh() = changeState(RefreshState.IDLE)
}
fun ViewContainer<*, *>.Refresh(init: RefreshView.() -> Unit) = addChild(RefreshView(), init)

open class WaterfallListAttr : ListAttr() {
    fun columnCount(count: Int) = apply { setProp("columnCount", count) }
    fun listWidth(width: Float) = apply { setProp("listWidth", width) }
    fun itemSpacing(value: Float) = apply { setProp("itemSpacing", value) }
    fun lineSpacing(value: Float) = apply { setProp("lineSpacing", value) }
    // the same members under the other names that the tree calls them by
    fun X4(count: Int) = columnCount(count)
    fun k5(width: Float) = listWidth(width)
    fun i5(value: Float) = itemSpacing(value)
    fun j5(value: Float) = lineSpacing(value)
}
open class WaterfallListEvent : ListEvent()
open class WaterfallListView : ListView<WaterfallListAttr, WaterfallListEvent>() {
    override fun createAttr() = WaterfallListAttr()
    override fun createEvent() = WaterfallListEvent()
}
fun ViewContainer<*, *>.WaterfallList(init: WaterfallListView.() -> Unit) = addChild(WaterfallListView(), init)

/** The builder as the tree also calls it, through its file's class: WaterfallListBuilders.a(container) { ... }. */
object WaterfallListBuilders {
    fun a(container: ViewContainer<*, *>, init: WaterfallListView.() -> Unit) = container.WaterfallList(init)
}
