/*
 * Links the page activity to the other side of the event bridge using EventReporter broadcasts.
 * sendEvent stores a callback under an event name and posts a "native-to-jalderel" payload. The
 * receiver installed by attach sends "native-to-jalderel-callback" replies to parseJalderelEvent,
 * which runs that callback, and passes every other event to the listener. attach must be called
 * before replies can arrive, and release drops the listener and every pending callback.
 */
package com.tencent.start.skuikly.event

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import broadcast.EventReporter
import listener.KStartEventListener
import app.util2.Logger2
import org.json.JSONObject

class KStartCommuteEventManager(private val pageActivity: Activity) {

    /**
     * Keyed by event name, so only one callback can wait per name. A second sendEvent with the
     * same name replaces the first callback, and the first one never runs.
     */
    private var callbacks: MutableMap<String, (JSONObject) -> Unit> = mutableMapOf()
    private var receiver: BroadcastReceiver? = null
    private var eventListener: KStartEventListener? = null


    fun release() {
        Logger2.info("$TAG release")
        // The listener and callbacks are cleared before unregistering. Unregistering and nulling
        // the receiver lets a later attach build a fresh one.
        this.eventListener = null
        this.callbacks.clear()
        receiver?.let {
            EventReporter.unregisterReceiver(pageActivity, it)
            receiver = null
        }
    }

    fun attach(eventListener: KStartEventListener?) {
        this.eventListener = eventListener
        // The receiver is built only when none exists. Repeated attach calls therefore just swap
        // the listener and register the same instance again.
        if (receiver == null) {
            receiver = object  : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val eventName = EventReporter.getEventName(intent)
                    val eventParams = EventReporter.getEventParams(intent)
                    Logger2.debug("$TAG onReceive eventName=$eventName eventParams=$eventParams")
                    if (eventName == "native-to-jalderel-callback") {
                        parseJalderelEvent(eventParams)
                    } else {
                        this@KStartCommuteEventManager.eventListener?.onProcessKStartEvent(eventName, eventParams)
                    }
                }
            }
        }
        receiver?.let {
            EventReporter.registerReceiver(pageActivity, it)
        }
    }

    // Runs and drops the callback registered for the event named in the payload.
    private fun parseJalderelEvent(jsonObject: JSONObject) {
        val childEventName = jsonObject.opt("eventName")
        val childEventParam = jsonObject.optString("eventParam", "{}")
        Logger2.info("$TAG parseJalderelEvent childEventName=$childEventName childEventParam=$childEventParam")
        if (this.callbacks.containsKey(childEventName)) {
            // A malformed eventParam is replaced with an empty JSONObject, so the waiting callback
            // still runs.
            val eventParamObj = try {
                JSONObject(childEventParam)
            } catch (e: Exception) {
                e.printStackTrace()
                JSONObject()
            }
            Logger2.info("$TAG parseJalderelEvent callback...")
            // The callback is removed before it is invoked, so each one fires at most once. A
            // repeated reply for the same name finds nothing to run.
            this.callbacks.remove(childEventName)?.invoke(eventParamObj)
        }
    }

    fun sendEvent(eventName: String, map: Map<String, String>? = null, callback: (JSONObject) -> Unit) {
        if (this.callbacks.containsKey(eventName)) {
            this.callbacks.remove(eventName)
        }
        this.callbacks[eventName] = callback
        val jsonObject = JSONObject()
        jsonObject.put("eventName", eventName)
        val paramObject = JSONObject()
        // A null map still sends an empty eventParam object. Values are always strings.
        map?.run {
            forEach {
                paramObject.put(it.key, it.value)
            }
        }
        // The payload shape {"eventName", "eventParam"} matches what parseJalderelEvent reads back.
        jsonObject.put("eventParam", paramObject)
        EventReporter.sendEvent(pageActivity, "native-to-jalderel", jsonObject)
    }


    companion object{
        private const val TAG = "KStartCommuteEventManager"
    }

}
