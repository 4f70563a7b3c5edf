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

enum class ConditionType { V_IF, V_ELSE_IF, V_ELSE }

/** One branch of an if / else-if / else chain: it shows its views when its condition holds and no earlier branch of its chain shows. */
class ConditionView(val type: ConditionType, private val condition: () -> Any?, private val creator: ConditionView.() -> Unit) : DirectiveView() {
    private var shown: Boolean? = null
    /** Whether this branch shows, as last worked out. */
    val isShown get() = shown == true

    override fun update() {
        val siblings = parent?.children ?: emptyList()
        var earlierShown = false
        if (type != ConditionType.V_IF) {
            for (i in siblings.indexOf(this) - 1 downTo 0) {
                val before = siblings[i] as? ConditionView ?: break
                before.update()
                if (before.isShown) earlierShown = true
                if (before.type == ConditionType.V_IF) break
            }
        }
        val show = !earlierShown && truthy(condition())
        if (show == shown) return
        shown = show
        removeAllChildren()
        if (show) creator()
    }

    private fun truthy(value: Any?) = when (value) { null -> false; is Boolean -> value; is Number -> value.toDouble() != 0.0; else -> true }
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
/** The lazy repeat with the number of items it makes at first; all are made here. */
fun <T> ViewContainer<*, *>.vforLazy(itemList: () -> List<T>, maxLoadItem: Int, itemCreator: LoopDirectivesView<T>.(item: T, index: Int, count: Int) -> Unit) =
    vforIndex(itemList, itemCreator)

/** The repeat directive as the tree also calls it, through its file's class: LoopDirectives.g(container, { list }) { loop, item, index, count -> ... }. */
object LoopDirectives {
    fun <T> g(container: ViewContainer<*, *>, itemList: () -> List<T>, creator: (LoopDirectivesView<T>, T, Int, Int) -> Unit) =
        container.vforIndex(itemList) { item, index, count -> creator(this, item, index, count) }
}
