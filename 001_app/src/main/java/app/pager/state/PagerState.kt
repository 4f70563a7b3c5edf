/*
 * Declares what a pager must offer: lifecycle control, callbacks, page slots, JSON data binding
 * and event delivery to listeners and sinks. Many members carry no-op, null or false defaults, so
 * implementers override only what they use. Start, destroy and ready hooks are only registered
 * here; when they run is left to the implementation.
 */
package app.pager.state

import app.download.DownloadManager
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import app.page.Page
import com.tencent.kuikly.core.base.Event as GaldeRelImpl
import com.tencent.kuikly.core.module.Module as StartModule

interface PagerState {
    val config:PagerConfig
    val pageState: GaldeRelImpl?
    val extras: Map<String, StartModule>?
        get() = null
    /**
     * Unlike findComponent, which returns null by default, this has no default, so each
     * implementation decides how a missing name is reported.
     */
    fun <T : StartModule> requireComponent(name: String): T
    fun <T : StartModule> findComponent(name: String): T? = null
    fun setOnReady(onReady: () -> Unit)
    fun bindObservable(valueBlock: () -> Any?, byOwner: Any, valueChange: (newValue: Any) -> Unit) = Unit
    fun setOwner(byOwner:Any) = Unit
    fun addOnStart(block: () -> Unit)
    fun addOnDestroy(block: () -> Unit)
    fun addEventListener(listener: PagerEventListener)
    fun removeEventListener(listener: PagerEventListener)
    fun putExtra(key: String, value: Any) = Unit
    fun getPageTrace(index: Int): Page<*,*>? = null
    fun addPageTrace(pageTrace: PageTrace) = Unit
    fun release() = Unit

    val isClosed: Boolean
    fun stop() = Unit
    fun flush() = Unit
    fun reset() = Unit

    fun resume() = Unit
    val isActive: Boolean
        get() = false
    val isPaused: Boolean
        get() = false
    val isLoading: Boolean
        get() = false
    val isRunning: Boolean
        get() = false
    var isEnabled: Boolean
    fun attach(sink: EventSink)
    fun start()
    /**
     * Defaults to the progress held by config, so it follows that value unless overridden.
     */
    val progress:Float
        get() = config.progress
    fun setPageIndex(index: Int)
    val pageName:String
    fun setPageName(name: String)
    val isVisible:Boolean
    fun setInitialState(state: GaldeRelImpl?)
    fun setEventSink(sink: EventSink)
    fun setPageAt(index: Int, page:Page<*,*>)
    /**
     * The annotation makes Java callers handle JsonException; Kotlin callers are not forced to.
     */
    @Throws(JsonException::class)
    fun putData(key: String, data: JsonObject2)
    fun bindData(data: JsonObject2) = Unit
    /**
     * data may be omitted and then arrives as null, whereas putData and bindPageData always take a
     * non-null JSON object.
     */
    fun onPageEvent(index: Int, event: String, data: JsonObject2? = null)
    fun invalidate() = Unit
    fun getValue(key:String): Any? = null
    val host: DownloadManager
    val hasPendingData: Boolean
        get() = false
    fun refresh()
    fun bindPageData(name: String, data: JsonObject2)
}
