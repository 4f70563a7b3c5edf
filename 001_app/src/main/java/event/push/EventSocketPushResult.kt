/*
 * Wraps the single route string of a socket-pushed event.
 */
package event.push

data class EventSocketPushResult(
    val route: String
)
