package app.scene.model

/**
 * 云游戏场景信息
 */
data class ZennoRioSceneInfo(
    /**
     * 场景名称
     */
    var sceneName: String,
    /**
     * 鼠标模式
     */
    var mouseMode: Int,
    /**
     * 鼠标因子
     */
    var mouseFactor: Float,
)
