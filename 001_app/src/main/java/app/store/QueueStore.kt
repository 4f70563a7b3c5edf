package app.store

import app.queue.QueueInfoListener
import app.queue2.QueueData
import app.util2.Logger2
import com.tencent.start.sdk.listener.CGGameQueueInfoListener
import com.tencent.start.sdk.listener.CGQuitGameQueueListener
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zennorio.bridge.ZennoRioBridge

/**
 * The user's queue on the platform: asks for it, reads its data (an answer or a push) and keeps
 * the queue token of the last answer, so that the queue can be left without a running game.
 */
class QueueStore : KoinComponent {
    private val startApi: ZennoRioBridge by inject()
    private val queueTokens = HashMap<String, String>()

    /** Asks the platform for the queue of [token]; the listener gets null data when that fails. */
    fun queryQueue(token: String, listener: QueueInfoListener) {
        startApi.queryGameQueue(0, token, object : CGGameQueueInfoListener {
            override fun onSuccess(gameQueueInfo: String) {
                val queueData = parseQueueData(gameQueueInfo)
                if (queueData != null && queueData.queueToken.isNotEmpty()) {
                    queueTokens[token] = queueData.queueToken
                }
                val json = runCatching { JSONObject(gameQueueInfo) }.getOrNull()
                listener.onQueryQueueInfo(
                    queueData,
                    json?.optInt("queueCount") ?: 0,
                    json?.optInt("queueCountHalfHour") ?: 0,
                    json?.optInt("waitTime") ?: 0
                )
            }

            override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                Logger2.warn("QueueStore queryQueue error $errorId-$errorMsgId-$bzError")
                listener.onQueryQueueInfo(null, 0, 0, 0)
            }
        })
    }

    /** Leaves the queue that the last answer for [token] named, and forgets it. */
    fun clearToken(token: String) {
        val queueToken = queueTokens.remove(token) ?: return
        startApi.quitQueue(0, token, queueToken, object : CGQuitGameQueueListener {
            override fun onSuccess(message: String) {
                Logger2.info("QueueStore left the queue $queueToken")
            }

            override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                Logger2.warn("QueueStore quit queue error $errorId-$errorMsgId-$bzError")
            }
        })
    }

    /** The queue's data from its JSON text; null when the text is not a queue. */
    fun parseQueueData(data: String): QueueData? {
        val json = runCatching { JSONObject(data) }.getOrNull() ?: return null
        if (!json.has("status")) return null
        return QueueData(
            status = json.optInt("status"),
            gameId = json.optString("gameId"),
            zoneId = json.optString("zoneId"),
            queuePos = json.optInt("queuePos", -1),
            accType = json.optInt("accType"),
            gameName = json.optString("gameName"),
            scheduleResult = json.optString("scheduleResult"),
            gameInstanceId = json.optString("gameInstanceId"),
            queueToken = json.optString("queueToken"),
            enterTs = json.optLong("enterTs"),
            scheduleSuccessTs = json.optLong("scheduleSuccessTs")
        )
    }
}
