/*
 * Status and online time for one game, keyed by a string game id.
 */
package app.game2

import game.search.GameStatus

data class GameMaintainItem(
    val gameId: String,
    val gameStatus: GameStatus,
    val onlineTime: Long
)
