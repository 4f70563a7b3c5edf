/*
 * Immutable pair of a tag string and a pause flag.
 */
package app.event

data class EventViewIndicator(
    val tag: String,
    val pause: Boolean,
)
