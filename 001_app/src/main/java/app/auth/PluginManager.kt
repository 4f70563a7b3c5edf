package app.auth

import app.download2.MainThreadUtils
import app.util2.Logger2
import com.tencent.start.sdk.listener.CGGameMaintainStatusListener
import game.search.GameStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zennorio.bridge.ZennoRioBridge

/**
 * Asks the platform whether a game can be played now. The platform's maintenance status says
 * whether the service is available (with the time it comes back) and, per game, whether the game
 * is under maintenance (game status 3, with its own online time), in the game's business (0 phone
 * games, 1 the cloud PC). The answer comes on the main
 * thread with the time, in milliseconds, at which the maintenance ends; a failed query counts as
 * playable, so a launch is not blocked by the query itself.
 */
class PluginManager : KoinComponent {
    private val api: ZennoRioBridge by inject()

    fun queryGameStatus(gameId: String, business: Int = 0, callback: (GameStatus, Long) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            api.queryMaintainStatus(business, listOf(gameId), object : CGGameMaintainStatusListener {
                override fun onSuccess(maintainStatus: String) {
                    val (status, time) = runCatching { parse(maintainStatus, gameId) }
                        .getOrElse {
                            Logger2.error("PluginManager queryGameStatus parse $gameId: ${it.message}")
                            GameStatus.NORMAL to 0L
                        }
                    MainThreadUtils.runOnMainThread { callback(status, time) }
                }

                override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                    Logger2.error("PluginManager queryGameStatus $gameId error $errorId-$errorMsgId-$bzError")
                    MainThreadUtils.runOnMainThread { callback(GameStatus.NORMAL, 0L) }
                }
            })
        }
    }

    private fun parse(maintainStatus: String, gameId: String): Pair<GameStatus, Long> {
        val json = JSONObject(maintainStatus)
        if (!json.getBoolean("serviceAvailable")) {
            return GameStatus.SERVER_MAINTAIN to json.optLong("serviceOnlineTime")
        }
        val games = json.optJSONArray("data") ?: return GameStatus.NORMAL to 0L
        for (i in 0 until games.length()) {
            val game = games.getJSONObject(i)
            if (game.optString("gameId") == gameId && game.optInt("gameStatus") == MAINTAIN) {
                return GameStatus.GAME_MAINTAIN to game.optString("onlineTime").toLong()
            }
        }
        return GameStatus.NORMAL to 0L
    }

    companion object {
        /** The platform's game status of a game under maintenance. */
        const val MAINTAIN = 3
    }
}
