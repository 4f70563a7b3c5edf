/*
 * Marker data class whose only field, reserve, is optional, so it can be constructed without any
 * arguments.
 */
package obnodex.event

data class ObnoDexEventReconnectSuccess(val reserve: String = "")
