// Stand-in for the dynamic-page framework's modules: a page's calls to the native side, answered by the host.
package com.tencent.kuikly.core.module

import com.tencent.kuikly.core.base.PagerScope
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

typealias CallbackFn = (JSONObject?) -> Unit

/** The native side of modules: answers a module's method calls (the app registers the answers). */
object NativeModules {
    private val handlers = HashMap<String, (method: String, param: String?, callback: CallbackFn?) -> Any?>()

    init {
        register("KRNetworkModule", NetworkRenderModule::call)
    }
    fun register(moduleName: String, handler: (method: String, param: String?, callback: CallbackFn?) -> Any?) { handlers[moduleName] = handler }
    fun call(moduleName: String, method: String, param: String?, callback: CallbackFn?): Any? =
        handlers[moduleName]?.invoke(method, param, callback)
}

abstract class Module : PagerScope {
    override var pagerId: String = ""
    abstract fun moduleName(): String

    /** Calls the native side of this module; answers null when nothing answers it. */
    fun callNative(keepCallbackAlive: Boolean, methodName: String, param: String?, callback: CallbackFn?, syncCall: Boolean): Any? =
        NativeModules.call(moduleName(), methodName, param, callback)

    fun toNative(keepCallbackAlive: Boolean, methodName: String, param: String?, callback: CallbackFn?, syncCall: Boolean): Any? =
        callNative(keepCallbackAlive, methodName, param, callback, syncCall)

    companion object {
        fun builtIn(): List<Module> = listOf(NotifyModule(), SharedPreferencesModule(), NetworkModule(), CodecModule(), CalendarModule(), RouterModule())
    }
}

/** Page events: a page listens for an event by name, and any page or the host posts one. */
class NotifyModule : Module() {
    override fun moduleName() = "KRNotifyModule"
    fun addNotify(eventName: String, callback: CallbackFn): String {
        val id = (++nextId).toString()
        val page = pagerId
        listeners.getOrPut(eventName) { LinkedHashMap() }[id] = { data -> told[page] = heard(page) + 1; callback(data) }
        return id
    }
    fun removeNotify(eventName: String, id: String) { listeners[eventName]?.remove(id) }
    fun postNotify(eventName: String, data: JSONObject?) = post(eventName, data)
    // the same members under the other names that the tree calls them by
    fun addListener(eventName: String, callback: CallbackFn) = addNotify(eventName, callback)
    fun registerEventCallback(eventName: String, callback: CallbackFn) = addNotify(eventName, callback)
    fun removeListener(eventName: String, id: String) = removeNotify(eventName, id)
    fun removeEventListener(eventName: String, id: String) = removeNotify(eventName, id)
    fun sendNotify(eventName: String, data: JSONObject?) = postNotify(eventName, data)
    fun sendEvent(eventName: String, data: JSONObject?) = postNotify(eventName, data)
    fun C(eventName: String, callback: CallbackFn) = addNotify(eventName, callback)
    fun F(eventName: String, id: String) = removeNotify(eventName, id)

    companion object {
        private val listeners = HashMap<String, LinkedHashMap<String, CallbackFn>>()
        private var nextId = 0
        private val told = HashMap<String, Int>()
        /** How many times the events posted so far reached a listener of the page. */
        fun heard(pagerId: String) = told[pagerId] ?: 0
        /** Where a page's events go on the native side, when the app listens. */
        var toNative: ((eventName: String, data: JSONObject?) -> Unit)? = null
        /** Tells every page listening for the event; a page's own events go to the native side too. */
        fun post(eventName: String, data: JSONObject?, fromNative: Boolean = false) {
            listeners[eventName]?.values?.toList()?.forEach { it(data) }
            if (!fromNative) toNative?.invoke(eventName, data)
        }
    }
}

/** A page's saved values, kept in the app's shared preferences. */
class SharedPreferencesModule : Module() {
    override fun moduleName() = "KRSharedPreferencesModule"
    private val prefs get() = store ?: error("no context for preferences")
    fun getItem(key: String): String = prefs.getString(key, "") ?: ""
    fun setItem(key: String, value: String) { prefs.edit().putString(key, value).apply() }
    companion object {
        var store: android.content.SharedPreferences? = null
    }
}

class NetworkModule : Module() {
    override fun moduleName() = "KRNetworkModule"
    /** Asks the native side to make the request; the answer comes to the callback. */
    fun httpRequest(url: String, isPost: Boolean, param: JSONObject, headers: JSONObject?, timeout: Int = 30,
                    responseCallback: (data: JSONObject, success: Boolean, errorMsg: String) -> Unit) {
        val p = JSONObject().put("url", url).put("method", if (isPost) "POST" else "GET").put("param", param).put("headers", headers).put("timeout", timeout)
        callNative(false, "httpRequest", p.toString(), { r ->
            responseCallback(r?.optJSONObject("data") ?: JSONObject(), r?.optBoolean("success") ?: false, r?.optString("errorMsg") ?: "")
        }, false)
    }
    /** A request with headers; the answer comes with its status and headers. */
    fun request(url: String, isGsonRequest: Boolean, param: JSONObject, header: JSONObject?, delayRetryMsecList: List<Int>?,
                connectTimeoutSeconds: Int, callbackFn: (JSONObject, Boolean, String, NetworkResponse) -> Unit) {
        val p = JSONObject().put("url", url).put("method", "POST").put("param", param).put("headers", header).put("timeout", connectTimeoutSeconds)
        callNative(false, "httpRequest", p.toString(), { r ->
            val response = NetworkResponse(r?.optJSONObject("headers") ?: JSONObject(), r?.optInt("statusCode") ?: 0)
            callbackFn(r?.optJSONObject("data") ?: JSONObject(), r?.optBoolean("success") ?: false, r?.optString("errorMsg") ?: "", response)
        }, false)
    }
}

/** The status and headers of a network answer. */
data class NetworkResponse(val headerFields: JSONObject, val statusCode: Int)

class CodecModule : Module() {
    override fun moduleName() = "KRCodecModule"
    fun urlEncode(value: String): String = java.net.URLEncoder.encode(value, "UTF-8")
    fun urlDecode(value: String): String = java.net.URLDecoder.decode(value, "UTF-8")
    fun md5(value: String): String = java.security.MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}

class CalendarModule : Module() {
    override fun moduleName() = "KRCalendarModule"
    fun currentTimestamp(): Long = System.currentTimeMillis()
    fun formatTime(timeMillis: Long, format: String): String = java.text.SimpleDateFormat(format, java.util.Locale.getDefault()).format(java.util.Date(timeMillis))
    fun B(timeMillis: Long, format: String) = formatTime(timeMillis, format)
    /** A calendar at the given time; 0 means now. */
    fun newCalendarInstance(timeMillis: Long = 0L) = Calendar(if (timeMillis == 0L) currentTimestamp() else timeMillis)

    class Calendar(private val timeMillis: Long) {
        fun timeInMillis() = timeMillis
    }
}

/** Moves between pages through the page's host. */
class RouterModule : Module() {
    override fun moduleName() = "KRRouterModule"
    fun openPage(pageName: String, pageData: JSONObject = JSONObject()) { getPager().host?.openPage(pageName, pageData) }
    fun closePage() { getPager().host?.closePage() }
    fun C() = closePage()
}
