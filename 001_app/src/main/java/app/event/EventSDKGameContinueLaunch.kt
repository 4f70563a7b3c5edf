/*
 * Immutable pair of a scene string and a continue flag.
 */
package app.event

data class EventSDKGameContinueLaunch(
    val scene: String,
    val isContinue: Boolean
)
