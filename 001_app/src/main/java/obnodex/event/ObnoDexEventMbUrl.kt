/*
 * Immutable data class wrapping one mbUrl string; two instances are equal exactly when their
 * strings match.
 */
package obnodex.event

data class ObnoDexEventMbUrl(val mbUrl: String)
