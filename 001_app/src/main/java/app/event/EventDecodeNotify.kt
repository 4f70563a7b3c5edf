/*
 * Immutable value holding a single text string, with data-class equality, hashing and copy.
 */
package app.event

data class EventDecodeNotify(
    val text: String
)
