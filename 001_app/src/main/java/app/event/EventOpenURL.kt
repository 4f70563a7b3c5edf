/*
 * Immutable wrapper around one required targetUrl; it has no default value.
 */
package app.event

data class EventOpenURL(val targetUrl: String)
