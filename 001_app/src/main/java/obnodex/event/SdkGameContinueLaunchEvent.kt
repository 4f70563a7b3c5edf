package obnodex.event

/**
 * 显示游戏继续启动
 * @param scene 场景
 * @param isContinue 是否继续
 */
data class SdkGameContinueLaunchEvent(
    /**
     * 场景
     */
    val scene: String,
    /**
     * 是否继续
     */
    val isContinue: Boolean,
) {
    /**
     * Replaces the generated toString; both fields are required, with no defaults.
     */
    override fun toString(): String {
        return "ObnoDexEventSDKGameContinueLaunch(scene=$scene, isContinue=$isContinue)"
    }
}
