// Stand-in for the dynamic-page framework's view tree: declared views, containers and composed views.
package com.tencent.kuikly.core.base

import com.tencent.kuikly.core.pager.Pager

typealias ViewBuilder = ViewContainer<*, *>.() -> Unit

abstract class DeclarativeBaseView<A : Attr, E : Event> : BaseObject(), PagerScope {
    override var pagerId: String = ""
    var parent: ViewContainer<*, *>? = null
    /** The Android view that shows this one, once rendered. */
    var renderView: android.view.View? = null

    val attr: A by lazy { createAttr().also { it.view = this } }
    val event: E by lazy { createEvent().also { it.view = this } }
    private val attrBlocks = ArrayList<A.() -> Unit>()

    abstract fun createAttr(): A
    abstract fun createEvent(): E
    open fun viewName(): String = javaClass.simpleName

    fun attr(init: A.() -> Unit) { attrBlocks.add(init); attr.init() }
    fun event(init: E.() -> Unit) { event.init() }
    fun getViewAttr(): A = attr
    fun getViewEvent(): E = event

    open fun willInit() {}
    open fun didInit() {}
    open fun didMoveToParentView() {}
    open fun didRemoveFromParentView() {}

    /** Sets the attributes again from the page's current state. */
    open fun refresh() { attrBlocks.forEach { attr.it() } }

    /** The view's place on the page, as laid out last. */
    val frame: com.tencent.kuikly.core.layout.Frame
        get() = renderView?.let { v ->
            val d = v.resources.displayMetrics.density
            com.tencent.kuikly.core.layout.Frame(v.left / d, v.top / d, v.width / d, v.height / d)
        } ?: com.tencent.kuikly.core.layout.Frame.zero
}

fun <T : DeclarativeBaseView<*, *>> T.ref(ref: (ViewRef<T>) -> Unit) { ref(ViewRef(this)) }

class ViewRef<T : DeclarativeBaseView<*, *>>(private val target: T) {
    val view: T? get() = target
    val pagerId: String get() = target.pagerId
}

abstract class ViewContainer<A : ContainerAttr, E : Event> : DeclarativeBaseView<A, E>() {
    val children = ArrayList<DeclarativeBaseView<*, *>>()

    fun <T : DeclarativeBaseView<*, *>> addChild(child: T, init: T.() -> Unit) = insertChild(child, children.size, init)

    fun <T : DeclarativeBaseView<*, *>> insertChild(child: T, index: Int, init: T.() -> Unit) {
        child.parent = this
        child.pagerId = pagerId
        children.add(index.coerceIn(0, children.size), child)
        child.willInit()
        child.init()
        child.didInit()
        child.didMoveToParentView()
    }

    fun removeChild(child: DeclarativeBaseView<*, *>) {
        if (children.remove(child)) { child.parent = null; child.didRemoveFromParentView() }
    }

    fun removeAllChildren() { children.toList().forEach(::removeChild) }

    override fun refresh() {
        super.refresh()
        children.toList().forEach { it.refresh() }
    }
}

open class ComposeAttr : ContainerAttr()
open class ComposeEvent : Event()

/** A view made of other views: its body is built once its own attributes are set. */
abstract class ComposeView<A : ComposeAttr, E : ComposeEvent> : ViewContainer<A, E>() {
    abstract fun body(): ViewBuilder
    open fun created() {}
    open fun viewDidLoad() {}
    open fun viewWillUnload() {}
    open fun viewDestroyed() {}

    override fun didInit() {
        super.didInit()
        created()
        body()(this)
        viewDidLoad()
    }

    override fun didRemoveFromParentView() {
        viewWillUnload()
        super.didRemoveFromParentView()
        viewDestroyed()
    }
}
