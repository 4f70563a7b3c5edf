/*
 * Starts and stops the bridge's persistent connection service and passes its callbacks on to two
 * command handlers. Commands are routed by business id, and status changes go to both handlers. A
 * started flag keeps start from registering twice.
 */
package app.auth

import zennorio.bridge.ZennoRioBridge
import obnodex.ObnoDexCommandManager
import com.tencent.start.sdk.listener.CGStartPersistentConnectionServiceListener
import app.util2.Logger2 as Logger

/**
 * 云游戏长连接服务管理
 */
class PersistentConnectionManager(val commandManager: CommandManager,
    val obnoDexCommandManager: ObnoDexCommandManager,
    val api: ZennoRioBridge
) {

    private var started = false

    private val listener = object : CGStartPersistentConnectionServiceListener {
        // A null key drops the command. Business id 0 goes to commandManager, 1 goes to
        // obnoDexCommandManager, and any other id is only logged.
        override fun onCommand(businessId: Int, seq: Int, key: String?, data: String?) {
            Logger.d("StartPersistentConnectionServiceManager onCommand businessId = $businessId ,seq = $seq ,key = $key ,data = $data")
            if (key != null) {
                if (businessId == 0) {
                    commandManager.onCommand(seq, key, data)
                } else if (businessId == 1) {
                    obnoDexCommandManager.handleCommand(seq, key, data)
                } else {
                    Logger.w("StartPersistentConnectionServiceManager onCommand businessId($businessId) invalid")
                }
            }
        }

        override fun onStatus(statusId: Int, message: String?) {
            Logger.d("StartPersistentConnectionServiceManager onStatus statusId = $statusId , message = $message")
            // Every status goes to both handlers, commandManager first.
            commandManager.dispatchGameQueueCommand(statusId, message)
            obnoDexCommandManager.handleStatus(statusId, message)
        }
    }

    fun start() {
        Logger.i("StartPersistentConnectionServiceManager start")
        // A second start before stop is ignored, so the listener is registered once per start/stop
        // cycle.
        if (started) {
            Logger.w("StartPersistentConnectionServiceManager start isInit ignore")
            return
        }
        api.startPersistentConnectionService(listener)
        started = true
    }

    fun stop() {
        Logger.i("StartPersistentConnectionServiceManager stop")
        // Runs even when not started; clearing the flag lets a later start register again.
        api.stopPersistentConnectionService()
        started = false
    }

    fun updateToken(token: String) {
        // Forwards the token to the bridge whether or not the service has been started.
        api.syncUserLoginInfo(token)
    }
}
