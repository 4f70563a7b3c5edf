package app.scene.model

/**
 * 解决方案游戏ID映射项
 */
data class ZennoRioSolutionMappingItem(
    /**
     * 游戏ID
     */
    val gameId: String,
    /**
     * 解决方案ID
     */
    val solutionId: Int
)
