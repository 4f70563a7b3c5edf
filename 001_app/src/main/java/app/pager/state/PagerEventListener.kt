package app.pager.state

import app.json.JsonObject2

/**
 * The handler defaults to a no-op, so listeners may skip overriding it.
 */
interface PagerEventListener {
    fun onPagerEvent(
        pagerEvent: String,
        eventData: JsonObject2
    ) = Unit
}
