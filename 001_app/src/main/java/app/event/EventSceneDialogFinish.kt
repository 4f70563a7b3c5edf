/*
 * Pairs a scene string with an isFinish flag as one read-only value.
 */
package app.event

data class EventSceneDialogFinish(
    val scene: String,
    val isFinish: Boolean
)
