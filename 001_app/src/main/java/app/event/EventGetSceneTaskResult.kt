/*
 * Carries taskId, filter and gameId strings; loginGameScene stays true unless the caller passes
 * false.
 */
package app.event

data class EventGetSceneTaskResult(
    val taskId: String,
    val filter: String,
    val gameId: String,
    val loginGameScene: Boolean = true
)
