package listener

import org.json.JSONObject

/** Hears the events that dynamic pages send to the app. */
interface KStartEventListener {
    fun onProcessKStartEvent(eventName: String, eventParams: JSONObject?) {}
}
