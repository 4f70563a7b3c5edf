// Stand-in for the dynamic-page framework's page: the root of a view tree, with its data and modules.
package com.tencent.kuikly.core.pager

import android.os.Handler
import android.os.Looper
import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.module.Module
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

/** The page's size in dp and the data the page was opened with. */
class PagerData(val params: JSONObject, val deviceWidth: Float, val deviceHeight: Float,
                val statusBarHeight: Float = 0f, val navigationBarHeight: Float = 0f) {
    val safeAreaInsets = EdgeInsets(statusBarHeight, 0f, navigationBarHeight, 0f)
    // the same members under the other names that the tree calls them by
    fun l() = deviceWidth
    fun k() = deviceHeight
    fun o() = safeAreaInsets
    fun p() = statusBarHeight
    fun statusBarHeight() = statusBarHeight
    fun safeAreaInsets() = safeAreaInsets

    val pageViewWidth get() = deviceWidth
    val pageViewHeight get() = deviceHeight
    val width get() = deviceWidth
    val height get() = deviceHeight
    val contentWidth get() = deviceWidth
    fun screenWidth() = deviceWidth
    fun pageWidth() = deviceWidth
    fun pageHeight() = deviceHeight
}

class EdgeInsets(val top: Float, val left: Float, val bottom: Float, val right: Float) {
    fun h() = bottom
    fun bottom() = bottom
}

abstract class Pager : ViewContainer<ContainerAttr, Event>() {
    lateinit var pageData: PagerData
        internal set
    var pageName: String = ""
        internal set
    private val modules = HashMap<String, Module>()
    /** Told when the page asks its host for something: close it, open another page or screen. */
    var host: PagerHost? = null

    override fun createAttr() = ContainerAttr()
    override fun createEvent() = Event()
    override fun getPager(): Pager = this

    open fun body(): ViewBuilder = P3()
    open fun onCreatePager(pagerId: String, pageData: JSONObject) = onPagerCreate(pagerId, pageData)
    open fun onPagerCreate(pagerId: String, pageData: JSONObject) = E0(pagerId, pageData)
    /** The page's size in dp. */
    val screenSize get() = com.tencent.kuikly.core.base.Size(pageData.deviceWidth, pageData.deviceHeight)
    /** What the page was opened with. */
    val routeInfo get() = pageData
    override fun created() = onPageStart()
    open fun onPageStart() = Q3()
    open fun pageDidAppear() {
        resumeViews(this)
        z1()
        onAppear()
    }
    /** The page came into view. */
    open fun onAppear() {}
    /** The page is being destroyed. */
    open fun onDestroy() {}
    private fun resumeViews(container: ViewContainer<*, *>) {
        container.children.forEach {
            if (it is com.tencent.kuikly.core.base.ComposeView<*, *>) it.onResume()
            if (it is ViewContainer<*, *>) resumeViews(it)
        }
    }
    open fun pageDidDisappear() {}
    open fun pageWillDestroy() {}
    /** The page's views are built / about to go. */
    open fun viewDidLoad() {}
    open fun viewWillUnload() {}
    open fun onDestroyPager() = C()
    open fun createExternalModules(): Map<String, Module>? = addAdditionalModules()
    /** The page's own modules, besides the framework's. */
    open fun addAdditionalModules(): Map<String, Module>? = null
    /** The data the page is opened with, before it is created. */
    open fun initDataLoad(data: JSONObject) {}
    /** The page is done with: after it is destroyed. */
    open fun loadFinalize() {}
    open fun addFirstLoadGroup(): Boolean = false

    // the same members under the other names that the tree calls them by
    open fun P3(): ViewBuilder = error("${javaClass.name} has no body")
    open fun E0(pagerId: String, pageData: JSONObject) {}
    open fun z1() {}
    open fun C() {}
    fun A0() = pageName
    fun j1() = lifecycleScope

    /** The page's coroutines: on the main thread, cancelled when the page is destroyed. */
    val lifecycleScope: kotlinx.coroutines.CoroutineScope by lazy { kotlinx.coroutines.MainScope() }
    @Suppress("UNCHECKED_CAST")
    fun <T> requireComponent(name: String): T = acquireModule<Module>(name) as T
    fun p0() = pageData

    fun registerModule(name: String, module: Module) { modules[name] = module.also { it.pagerId = pagerId } }
    @Suppress("UNCHECKED_CAST")
    fun <T : Module> getModule(name: String): T? = modules[name] as T?
    override fun <T : Module> acquireModule(name: String): T = getModule(name) ?: error("module $name is not registered")

    /** Builds the page: its data, modules, state and view tree, in the framework's order. */
    internal fun create(id: String, name: String, data: PagerData) {
        pagerId = id
        pageName = name
        pageData = data
        Module.builtIn().forEach { registerModule(it.moduleName(), it) }
        createExternalModules()?.forEach { (n, m) -> registerModule(n, m) }
        initDataLoad(data.params)
        onCreatePager(id, data.params)
        created()
        attr { width(data.deviceWidth); height(data.deviceHeight) }
        body()(this)
        viewDidLoad()
    }

    internal fun destroy() {
        pageWillDestroy()
        viewWillUnload()
        onDestroy()
        onDestroyPager()
        loadFinalize()
        lifecycleScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }
}

/** What a page asks of the screen that shows it. */
interface PagerHost {
    fun closePage()
    fun openPage(pageName: String, pageData: JSONObject)
    /** A change of state was applied to the views: show it. */
    fun onRefreshed()
}

object PagerManager {
    private val pagers = LinkedHashMap<String, Pager>()
    private val creators = HashMap<String, () -> Pager>()
    private var nextId = 0
    private var refreshPending = false
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Pages built into the app, by name. */
    fun registerPageRouter(pageName: String, creator: () -> Pager) { creators[pageName] = creator }
    fun hasPage(pageName: String) = pageName in creators

    fun createPager(pageName: String, data: (String) -> PagerData, host: PagerHost?): Pager? {
        val pager = creators[pageName]?.invoke() ?: return null
        val id = (++nextId).toString()
        pagers[id] = pager
        pager.host = host
        pager.create(id, pageName, data(id))
        return pager
    }

    fun destroyPager(pagerId: String) { pagers.remove(pagerId)?.destroy() }

    fun getPager(pagerId: String): Pager = pagers[pagerId] ?: pagers.values.lastOrNull() ?: error("no page $pagerId")
    fun getCurrentPager(): Pager = getPager("")
    fun j(pagerId: String) = getPager(pagerId)
    fun h() = getCurrentPager()
    fun forPage(pagerId: String) = getPager(pagerId)

    /** A state change: every page sets its views again once the current work is done. */
    fun scheduleRefresh() {
        // what the views' attribute blocks set while they run is their own state: it starts no other refresh
        if (refreshPending || refreshing) return
        refreshPending = true
        handler.post {
            refreshPending = false
            refreshing = true
            try {
                pagers.values.toList().forEach { it.refresh(); it.host?.onRefreshed() }
            } finally {
                refreshing = false
            }
        }
    }
    private var refreshing = false
}
