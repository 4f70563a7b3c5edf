/*
 * Groups one game status and online time with an optional list of per-game entries.
 */
package app.game2

import game.search.GameStatus

data class GameMaintainInfo(
    val gameStatus: GameStatus,
    val onlineTime: Long,
    val gameItemList: List<GameMaintainItem>?
)
