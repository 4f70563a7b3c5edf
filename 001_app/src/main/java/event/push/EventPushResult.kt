/*
 * Holds a pushed event's type, channel and raw parameter text.
 */
package event.push

data class EventPushResult(
    val pushType: Int = 0,
    val channelId: Int = 0,
    val rawParams: String = "",
)
