/*
 * Immutable scene-and-url holder; scene defaults to -1, url to empty.
 */
package app.event

data class EventOpenInPlayMenu(
    val scene: Int = -1,
    val url: String = ""
)
