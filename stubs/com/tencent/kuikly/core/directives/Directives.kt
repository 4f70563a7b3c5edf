// Stand-in for the dynamic-page framework's directives: conditional and repeated views, rebuilt when the page's state changes.
package com.tencent.kuikly.core.directives

import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewContainer

/** A directive holds views in its parent's place: it shows none of its own. */
abstract class DirectiveView : ViewContainer<ContainerAttr, Event>() {
    override fun createAttr() = ContainerAttr()
    override fun createEvent() = Event()
    /** Builds the children again when what they stand for changed. */
    abstract fun update()
    override fun didInit() { super.didInit(); update() }
    override fun refresh() { update(); super.refresh() }
}

class ConditionView : DirectiveView() {
    internal val branches = ArrayList<Pair<() -> Any?, ConditionView.() -> Unit>>()
    private var shown = -2

    override fun update() {
        val index = branches.indexOfFirst { truthy(it.first()) }
        if (index == shown) return
        shown = index
        removeAllChildren()
        if (index >= 0) branches[index].second(this)
    }

    private fun truthy(value: Any?) = when (value) { null -> false; is Boolean -> value; is Number -> value.toDouble() != 0.0; else -> true }
}

fun ViewContainer<*, *>.vif(condition: () -> Any?, creator: ConditionView.() -> Unit) {
    addChild(ConditionView()) { branches.add(condition to creator) }
}

private fun ViewContainer<*, *>.lastCondition(): ConditionView =
    children.lastOrNull { it is ConditionView } as? ConditionView ?: error("velseif/velse without vif")

fun ViewContainer<*, *>.velseif(condition: () -> Any?, creator: ConditionView.() -> Unit) {
    lastCondition().apply { branches.add(condition to creator); update() }
}

fun ViewContainer<*, *>.velse(creator: ConditionView.() -> Unit) {
    lastCondition().apply { branches.add({ true } to creator); update() }
}

class LoopDirectivesView<T>(private val items: () -> List<T>, private val creator: LoopDirectivesView<T>.(T, Int, Int) -> Unit) : DirectiveView() {
    private var shown: List<T>? = null

    override fun update() {
        val now = items().toList()
        val last = shown
        if (last != null && last.size == now.size && last.indices.all { last[it] === now[it] }) return
        shown = now
        removeAllChildren()
        now.forEachIndexed { index, item -> creator(item, index, now.size) }
    }
}

fun <T> ViewContainer<*, *>.vfor(itemList: () -> List<T>, itemCreator: LoopDirectivesView<T>.(item: T) -> Unit) {
    addChild(LoopDirectivesView(itemList) { item, _, _ -> itemCreator(item) }) {}
}

fun <T> ViewContainer<*, *>.vforIndex(itemList: () -> List<T>, itemCreator: LoopDirectivesView<T>.(item: T, index: Int, count: Int) -> Unit) {
    addChild(LoopDirectivesView(itemList, itemCreator)) {}
}

fun <T> ViewContainer<*, *>.vforLazy(itemList: () -> List<T>, itemCreator: LoopDirectivesView<T>.(item: T, index: Int, count: Int) -> Unit) =
    vforIndex(itemList, itemCreator)
