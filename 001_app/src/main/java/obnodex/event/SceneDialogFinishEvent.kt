package obnodex.event

/**
 * 场景的对话框结束
 * @param scene 场景
 * @param isFinish 是否结束
 */
data class SceneDialogFinishEvent(
    /**
     * 场景
     */
    val scene: String,
    /**
     * 是否结束
     */
    val isFinish: Boolean,
) {
    /**
     * Replaces the generated toString; both scene and isFinish must be given.
     */
    override fun toString(): String {
        return "ObnoDexEventSceneDialogFinish(scene=$scene, isFinish=$isFinish)"
    }
}
