/*
 * Marker data class whose only field, reserve, has a default, so callers can build it with no
 * arguments.
 */
package obnodex.event

data class ObnoDexEventNotBlackFrameComing(val reserve: String = "")
