/*
 * Carries one message text; the default lets it be built with no arguments.
 */
package app.event

data class EventChannelMessage(val message: String = "")
