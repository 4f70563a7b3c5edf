/*
 * Immutable event carrying a scene ID that defaults to 0 when omitted.
 */
package app.event

data class StartPlatformSceneChangedEvent(val sceneId: Int = 0) {
    override fun toString(): String {
        return "EventStartPlatformSceneChanged(sceneId=$sceneId)"
    }
}
