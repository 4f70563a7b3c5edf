package event.push

/**
 * Every field has a default, so this can be built with no arguments.
 */
data class EventPushResult(
    val type: Int = 0,
    val channel: Int = 0,
    val params: String = "",
)
