/*
 * Holds success and needUpdate flags; netWorkError defaults to false, so callers may leave it out.
 */
package app.event

data class EventSDKReady(
    val success: Boolean,
    val needUpdate: Boolean,
    val netWorkError: Boolean = false
)
