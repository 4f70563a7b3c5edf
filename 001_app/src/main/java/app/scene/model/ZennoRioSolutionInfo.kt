package app.scene.model

/**
 * 云游戏解决方案信息
 */
data class ZennoRioSolutionInfo(
    /**
     * 解决方案ID
     */
    val id: Int,
    /**
     * 解决方案名字
     */
    val name: String,
    /**
     * 游戏场景信息Map
     * value: ZennoRioSceneInfo
     */
    var sceneMap: Map<Int, ZennoRioSceneInfo>? = null
)
