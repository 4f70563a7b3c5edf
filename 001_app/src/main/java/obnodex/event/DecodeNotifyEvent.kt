/*
 * Carries a single text payload as an immutable value with structural equality.
 */
package obnodex.event

data class DecodeNotifyEvent(
    val text: String,
)
