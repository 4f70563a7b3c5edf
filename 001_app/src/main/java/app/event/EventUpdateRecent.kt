/*
 * Kotlin data classes need at least one constructor property, so this one carries only a defaulted
 * Int.
 */
package app.event

data class EventUpdateRecent(val dummy: Int = 0)
