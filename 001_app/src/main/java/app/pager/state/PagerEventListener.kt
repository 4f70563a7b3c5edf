/*
 * Receives named pager events with JSON payloads; by default each event is ignored.
 */
package app.pager.state

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

interface PagerEventListener {
    fun onPagerEvent(
        pagerEvent: String,
        eventData: JsonObject2
    ) = Unit
}
