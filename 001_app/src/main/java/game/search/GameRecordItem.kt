package game.search

/**
 * <游戏记录item>
 */
data class GameRecordItem(
    val gameId: String,
    val name: String,
    val icon: String,
    val launchType: Int,
    val gameLevel: Int
)
