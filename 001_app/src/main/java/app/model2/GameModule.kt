/*
 * Requests game details and the maintenance end time from the host asynchronously, each keyed by
 * gameId. Companion helpers convert the raw JSON reply before they invoke the caller's callback.
 * Game info replies are split into either parsed info or an error record.
 */
package app.model2

import app.style.ErrorInfo
import app.style.GameInfo
import com.tencent.kuikly.core.log.KLog
import game.info.SKGameInfoUtil
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class GameModule : BaseModule() {

    companion object {
        const val MODULE_NAME = "StartGameModule"
        const val GET_GAME_INFO = "getGameInfo"
        const val GET_MAINTAIN = "getMaintain"


        private fun handleGameInfo(callback: (GameInfo?, ErrorInfo?) -> Unit, json: JsonObject2?) {
            val gameInfo = json?.getString("gameInfo") ?: ""
            val errorModule = json?.getInt("errorModule")
            val errorCode = json?.getInt("errorCode")
            val errorSubCode = json?.getInt("errorSubCode")
            var info: GameInfo? = null
            var errorInfo: ErrorInfo? = null
            // A positive errorModule selects the error path and skips parsing, and missing code
            // fields become -1, so errorModule 3 with no codes gives ErrorInfo(3, -1, -1).
            // Otherwise the gameInfo string, which is empty for a null reply, goes to
            // SKGameInfoUtil.parseGameInfo.
            if (errorModule != null && errorModule > 0) {
                KLog.e("StartGameModule", "getGameInfo ERROR: $errorModule-$errorCode-$errorSubCode")
                errorInfo =
                    ErrorInfo(errorModule, errorCode ?: -1, errorSubCode ?: -1)
            } else {
                info = SKGameInfoUtil.parseGameInfo(gameInfo)
            }
            callback.invoke(info, errorInfo)
        }

        private fun handleMaintain(callback: (Long) -> Unit, json: JsonObject2?) {
            // A null reply and a missing maintainEndTs both yield 0.
            val timestamp = json?.getLong("maintainEndTs", 0L) ?: 0L
            callback.invoke(timestamp)
        }
    }

    override fun moduleName(): String {
        return MODULE_NAME
    }

    fun getGameInfo(gameId: String, callback: (GameInfo?, ErrorInfo?) -> Unit) {
        val jsonObject = JsonObject2()
        jsonObject.putString("gameId", gameId)
        invokeAsync(GET_GAME_INFO, jsonObject,) {
            handleGameInfo(callback, it)
        }
    }

    fun getMaintain(gameId: String, callback: (Long) -> Unit) {
        val jsonObject = JsonObject2()
        jsonObject.putString("gameId", gameId)
        invokeAsync(GET_MAINTAIN, jsonObject, ) {
            handleMaintain(callback, it)
        }
    }
}
