/*
 * Event whose only data is an optional reserve string.
 */
package app.event

data class StartGameAlreadyEvent(
    val reserve: String = ""
) {
    override fun toString(): String {
        return "EventStartGameAlready(reserve=$reserve)"
    }
}
