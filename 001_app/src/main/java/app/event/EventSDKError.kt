/*
 * Value with one defaulted string field, so it can be built with no arguments.
 */
package app.event

data class EventSDKError(
    val reserve: String = "",
)
