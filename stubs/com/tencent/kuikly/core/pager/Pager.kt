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
    val pageViewWidth get() = deviceWidth
    val pageViewHeight get() = deviceHeight
    val width get() = deviceWidth
    val height get() = deviceHeight
    val contentWidth get() = deviceWidth
    val isAndroid get() = true
    val isIOS get() = false
}

abstract class Pager : ViewContainer<ContainerAttr, Event>() {
    lateinit var pageData: PagerData
        internal set
    val pagerData: PagerData get() = pageData
    var pageName: String = ""
        internal set
    private val modules = HashMap<String, Module>()
    /** Told when the page asks its host for something: close it, open another page or screen. */
    var host: PagerHost? = null

    override fun createAttr() = ContainerAttr()
    override fun createEvent() = Event()
    override fun getPager(): Pager = this

    abstract fun body(): ViewBuilder
    open fun onCreatePager(pagerId: String, pageData: JSONObject) {}
    open fun created() {}
    open fun pageDidAppear() {}
    open fun pageDidDisappear() {}
    open fun pageWillDestroy() {}
    open fun onDestroyPager() {}
    open fun createExternalModules(): Map<String, Module>? = null

    fun registerModule(name: String, module: Module) { modules[name] = module.also { it.pagerId = pagerId } }
    @Suppress("UNCHECKED_CAST")
    fun <T : Module> getModule(name: String): T? = modules[name] as T?
    fun <T : Module> acquireModule(name: String): T = getModule(name) ?: error("module $name is not registered")

    /** Builds the page: its data, modules, state and view tree, in the framework's order. */
    internal fun create(id: String, name: String, data: PagerData) {
        pagerId = id
        pageName = name
        pageData = data
        Module.builtIn().forEach { registerModule(it.moduleName(), it) }
        createExternalModules()?.forEach { (n, m) -> registerModule(n, m) }
        onCreatePager(id, data.params)
        created()
        attr { width(data.deviceWidth); height(data.deviceHeight) }
        body()(this)
    }

    internal fun destroy() {
        pageWillDestroy()
        onDestroyPager()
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

    /** A state change: every page sets its views again once the current work is done. */
    fun scheduleRefresh() {
        if (refreshPending) return
        refreshPending = true
        handler.post {
            refreshPending = false
            pagers.values.toList().forEach { it.refresh(); it.host?.onRefreshed() }
        }
    }
}
