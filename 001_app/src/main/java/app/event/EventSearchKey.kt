/*
 * Search event pairing a mode number with a query string; both must be given.
 */
package app.event

data class EventSearchKey(
    val mode: Int,
    val query: String
)
