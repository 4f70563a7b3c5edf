/*
 * Immutable message with one flag, which is false when omitted.
 */
package app.event

data class EventMainShowGuide(val show: Boolean = false)
