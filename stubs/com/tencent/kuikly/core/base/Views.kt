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

    open fun createAttr(): A = createState()
    open fun createState(): A = createPageData()
    open fun createPageData(): A = initAttr()
    open fun initAttr(): A = X1()
    open fun createEvent(): E = createModel()
    open fun createModel(): E = createProps()
    open fun createProps(): E = createData()
    open fun createData(): E = createViewModel()
    open fun createViewModel(): E = createCallbacks()
    open fun createCallbacks(): E = createPresenter()
    open fun createPresenter(): E = createEffects()
    open fun createEffects(): E = createEvents()
    open fun createEvents(): E = createPageState()
    open fun createPageState(): E = initEvents()
    open fun initEvents(): E = Y1()
    open fun viewName(): String = getViewName()
    open fun getViewName(): String = y2()

    /** A block that builds views, not only attributes, runs once: a refresh would build them again. */
    fun attr(init: A.() -> Unit) {
        val built = (this as? ViewContainer<*, *>)?.children?.size
        attr.init()
        if (built == (this as? ViewContainer<*, *>)?.children?.size) attrBlocks.add(init)
    }
    fun event(init: E.() -> Unit) { event.init() }
    fun getViewAttr(): A = attr
    fun getViewEvent(): E = event

    // the same members under the other names that the tree calls them by
    fun R(init: A.() -> Unit) = attr(init)
    fun B(init: E.() -> Unit) = event(init)
    fun e2(): A = attr
    fun f2(): E = event
    open fun X1(): A = error("${javaClass.name} makes no attributes")
    open fun Y1(): E = error("${javaClass.name} makes no events")
    open fun y2(): String = javaClass.simpleName
    /** Hands the page a reference to this view. */
    fun <T : DeclarativeBaseView<*, *>> T.ref(ref: (ViewRef<T>) -> Unit) { ref(ViewRef(this)) }
    fun <T : DeclarativeBaseView<*, *>> q0(view: T, ref: (ViewRef<T>) -> Unit) = view.ref(ref)
    @JvmName("refSelf") fun <T : DeclarativeBaseView<*, *>> T.q0(ref: (ViewRef<T>) -> Unit) = ref(ref)
    @JvmName("refOf") fun <T : DeclarativeBaseView<*, *>> ref(view: T, ref: (ViewRef<T>) -> Unit) = view.ref(ref)
    val pagerData get() = getPager().pageData
    fun T3() = pagerData
    fun d(name: String): com.tencent.kuikly.core.module.Module = getPager().acquireModule(name)
    open fun <T : com.tencent.kuikly.core.module.Module> acquireModule(name: String): T = getPager().acquireModule(name)

    /** Once the view is set up, before its children are built. */
    open fun created() = Q3()
    open fun Q3() {}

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
    /** The view's layout node, through which the tree reads the same frame. */
    val flexNode get() = FlexNode(frame)
}

class FlexNode(val layoutFrame: com.tencent.kuikly.core.layout.Frame)


class ViewRef<T : DeclarativeBaseView<*, *>>(private val target: T) {
    val view: T? get() = target
    fun c(): T? = target
    fun get(): T? = target
    fun view(): T? = target
    val value: T? get() = target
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

    fun <T : DeclarativeBaseView<*, *>> l3(child: T, init: T.() -> Unit) = addChild(child, init)
    fun <T : DeclarativeBaseView<*, *>> addKey(child: T, init: T.() -> Unit) = addChild(child, init)

    /** The first child whose view name is the given one, if any. */
    fun findChild(viewName: String): DeclarativeBaseView<*, *>? = children.firstOrNull { it.viewName() == viewName }

    /** Sets up the child again when it is already one of this container's, else adds it. */
    fun <T : DeclarativeBaseView<*, *>> initChild(child: T, init: T.() -> Unit) {
        if (child.parent === this) child.init() else addChild(child, init)
    }

    fun removeChild(child: DeclarativeBaseView<*, *>) {
        if (children.remove(child)) { child.parent = null; child.didRemoveFromParentView() }
    }

    fun removeAllChildren() { children.toList().forEach(::removeChild) }
    /** Its views go with it. */
    override fun didRemoveFromParentView() { super.didRemoveFromParentView(); children.forEach { it.didRemoveFromParentView() } }

    override fun refresh() {
        super.refresh()
        children.toList().forEach { it.refresh() }
    }
}

open class ComposeAttr : ContainerAttr()
open class ComposeEvent : Event()

/** A view made of other views: its body is built once its own attributes are set. */
abstract class ComposeView<A : ComposeAttr, E : ComposeEvent> : ViewContainer<A, E>() {
    /** The attributes, as the tree's components also name them. */
    val state: A get() = attr
    val events: E get() = event
    fun viewAttr(): A = attr
    fun baseAttr(): A = attr
    fun viewEvent(): E = event
    fun getProps(): E = event
    fun attr(): A = attr
    fun event(): E = event
    fun viewModel(): E = event
    fun screenSize() = getPager().screenSize
    open fun body(): ViewBuilder = P3()
    open fun P3(): ViewBuilder = createBuilder()
    open fun createBuilder(): ViewBuilder = buildContent()
    open fun buildContent(): ViewBuilder = renderBody()
    open fun renderBody(): ViewBuilder = createContentBuilder()
    open fun createContentBuilder(): ViewBuilder = getContentBuilder()
    open fun getContentBuilder(): ViewBuilder = contentInitializer()
    open fun contentInitializer(): ViewBuilder = createRenderer()
    open fun createRenderer(): ViewBuilder = createBodyBuilder()
    open fun createBodyBuilder(): ViewBuilder = createBody()
    open fun createBody(): ViewBuilder = getBodyBuilder()
    open fun getBodyBuilder(): ViewBuilder = getContent()
    open fun getContent(): ViewBuilder = createRootBuilder()
    open fun createRootBuilder(): ViewBuilder = error("${javaClass.name} has no body")
    /** Its place on the page changed, as laid out. */
    open fun onFrameChanged(frame: com.tencent.kuikly.core.layout.Frame) {}
    open fun viewDidLoad() = W3()
    open fun viewDidLayout() = V3()
    open fun viewWillUnload() {}
    /** The page came back into view. */
    open fun onResume() = onPageShow()
    open fun onPageShow() = onShow()
    open fun onShow() = onAppear()
    open fun onAppear() {}
    open fun viewDestroyed() = Z3()
    open fun W3() {}
    open fun V3() {}
    open fun Z3() {}

    override fun didInit() {
        super.didInit()
        created()
        body()(this)
        viewDidLoad()
        viewDidLayout()
    }

    override fun didRemoveFromParentView() {
        viewWillUnload()
        super.didRemoveFromParentView()
        viewDestroyed()
    }
}

/** A value made once for each page, for a property of what belongs to a page. */
class PagerScopeProperty<T>(private val creator: (pagerId: String) -> T) {
    private val values = HashMap<String, T>()
    operator fun getValue(thisRef: PagerScope, property: kotlin.reflect.KProperty<*>): T =
        values.getOrPut(thisRef.pagerId) { creator(thisRef.pagerId) }
}
