/*
 * Immutable message wrapping one required content string, with no default.
 */
package app.event

data class EventSimpleToast(val content: String)
