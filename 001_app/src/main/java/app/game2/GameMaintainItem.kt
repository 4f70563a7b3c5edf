package app.game2

/**
 * Maintenance state and online time for the game with gameId.
 */
data class GameMaintainItem(
    val gameId: String,
    val gameStatus: GameStatus,
    val onlineTime: Long
)
