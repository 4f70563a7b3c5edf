/*
 * Bridges native events into page code. The first subscription registers one native callback for
 * "native-to-jalderel" and sends a ready event; every later subscription only appends a wrapper to
 * listeners. Each incoming event is passed to all wrappers. Each wrapper filters by event name,
 * parses the parameters, and runs the user callback either directly or in pageLaunch. Any JSON
 * result goes back as a "native-to-jalderel-callback" event with the same id, and dispose undoes
 * the registration so the next subscribe starts over.
 */
package app.report2

import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.base.PagerScope as PageScope
import app.home.pageLaunch
import com.tencent.kuikly.core.module.NotifyModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

class NativeEventBridge {
    /**
     * Guards the one-time native registration; dispose clears it so a later subscribe registers
     * again.
     */
    internal var registered: Boolean = false
    /**
     * Each subscribe adds a fresh lambda, so subscribing the same callback twice gives two entries
     * that are removed separately.
     */
    internal val listeners = mutableListOf<(JsonObject?) -> Unit>()
    /**
     * Handle from registerEventCallback, kept so dispose can remove exactly that native listener.
     */
    internal var nativeCallbackName: String = ""

    companion object {
        private const val TAG = "NativeEvent"

        private fun handleEvent(listener: PageScope, callback: CallbackSpec, data: JsonObject?) {
            val notifyModule = getNotifyModule(listener)
            // Missing fields fall back to empty strings so a reply can still be built; eventParam
            // arrives as a JSON string, not an object.
            val id = data?.getString("id") ?: ""
            val eventName = data?.getString("eventName") ?: ""
            val eventParam = data?.getString("eventParam")
            // For example null or "" gives {}, {"a":1} gives that object, and malformed text is
            // logged and also gives {} instead of dropping the event.
            val eventParams =
                try {
                    if (eventParam.isNullOrEmpty()) JsonObject() else JsonObject(eventParam)
                } catch (e: Exception) {
                    KLog.e(TAG, "createNotifyCallback ERROR=" + e.message)
                    JsonObject()
                }
            KLog.d(
                TAG,
                "createNotifyCallback id=$id eventName=$eventName eventParam=$eventParam"
            )

            // Binds id and eventName so a callback replies with only its result, at any time,
            // including after a suspend callback resumes.
            fun proxyCallback(resultData: JsonObject) {
                replyToNative(data, notifyModule, id, eventName, resultData)
            }
            val notifyData = NotifyData(eventName, eventParams, id, ::proxyCallback)

            // A spec with a name handles only events of that name; a spec whose name is null
            // handles every event.
            if (callback.name != null && callback.name != eventName) {
                return
            }
            when (callback) {
                is CallbackSpec.BlockSpec -> {
                    val result = callback.callback(notifyData)
                    KLog.d(TAG, "createNotifyCallback syncCallbackResult=" + result)
                    // Only a JsonObject result is replied automatically; null, Unit or other
                    // values send nothing, leaving the callback to call returnCallback itself.
                    if (result is JsonObject) {
                        notifyData.returnCallback(result)
                    }
                }

                is CallbackSpec.SuspendSpec -> {
                    // The suspend callback runs through pageLaunch, so dispatch can return before
                    // the reply is sent.
                    pageLaunch {
                        val result = callback.callback(notifyData)
                        KLog.d(TAG, "createNotifyCallback asyncCallbackResult=" + result)
                        if (result is JsonObject) {
                            notifyData.returnCallback(result)
                        }
                    }
                }
            }
        }

        /**
         * The incoming data is only logged; the reply echoes id and eventName and stores the
         * result as a JSON string in eventParam, the same shape as incoming events.
         */
        private fun replyToNative(data: JsonObject?, notifyModule: NotifyModule, id: String, eventName: String, resultData: JsonObject) {
            KLog.d(TAG, ">>>>EVENT_C2K2C_COMMON_CALLBACK_NAME data=" + data)
            notifyModule.sendEvent(
                "native-to-jalderel-callback",
                JsonObject().apply {
                    put("id", id)
                    put("eventName", eventName)
                    put("eventParam", resultData.toString())
                }
            )
        }

        private fun dispatchToListeners(owner: NativeEventBridge, data: JsonObject?) {
            KLog.d(TAG, ">>>>EVENT_C2K2C_COMMON_NAME data=" + data)
            // Iterates a copy so a listener that subscribes or unsubscribes while running does not
            // disturb the loop.
            owner.listeners.toList().forEach { listener ->
                listener(data)
            }
        }

        private fun removeListener(owner: NativeEventBridge, listener: (JsonObject?) -> Unit) {
            // Removes by wrapper reference; calling the same unsubscribe function again finds
            // nothing and does nothing.
            owner.listeners.remove(listener)
        }
    }

    fun subscribe(pagerScope: PageScope, eventName: String, callback: (NotifyData) -> Any?): () -> Unit {
        return registerCallback(pagerScope, CallbackSpec.BlockSpec(callback, eventName))
    }

    fun subscribeAsync(pagerScope: PageScope, eventName: String, callback: suspend (NotifyData) -> Any?): () -> Unit {
        return registerCallback(pagerScope, CallbackSpec.SuspendSpec(callback, eventName))
    }

    private fun registerCallback(listener: PageScope, callback: CallbackSpec): () -> Unit {
        KLog.d(TAG, ">>>>registerCallback")
        val owner = this
        if (!registered) {
            registered = true
            val notifyModule = getNotifyModule(listener)
            nativeCallbackName = notifyModule.registerEventCallback("native-to-jalderel") { data ->
                dispatchToListeners(owner, data)
            }
            notifyModule.sendEvent("jalderel-to-native-ready", JsonObject())
        }
        val innerCallback = createListener(listener, callback)
        listeners.add(innerCallback)
        // Unsubscribing removes only this wrapper; the native callback stays registered until
        // dispose.
        return { removeListener(owner, innerCallback) }
    }

    private fun createListener(listener: PageScope, callback: CallbackSpec): (JsonObject?) -> Unit {
        return { data -> handleEvent(listener, callback, data) }
    }

    /**
     * Drops every subscription, including ones whose unsubscribe functions are still held, and
     * clears registered so the next subscribe re-registers and resends the ready event.
     */
    fun dispose(pagerScope: PageScope) {
        listeners.clear()
        getNotifyModule(pagerScope).removeEventListener("native-to-jalderel", nativeCallbackName)
        registered = false
    }
}
