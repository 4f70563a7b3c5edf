/*
 * Five fields, all defaulted, so callers set only those that apply; jumpUrl also accepts null.
 */
package app.event

data class EventSplashAd(
    val dismiss: Boolean = false,
    val skip: Boolean = false,
    val click: Boolean = false,
    val fling: Boolean = false,
    val jumpUrl: String? = ""
)
