/*
 * Mutable pair of Long values, openTs and closeTs, both defaulting to zero, so it can be built
 * with no arguments.
 */
package app.event

data class InterestsItem(
    var openTs: Long = 0L,
    var closeTs: Long = 0L
)
