package com.tencent.start.uicomponent.api.game

import android.content.Context
import com.tencent.start.sdk.StartGameView
import com.tencent.start.sdk.StartSDK
import com.tencent.start.sdk.listener.CGAreaSupportedListener
import com.tencent.start.sdk.listener.CGAuthorizedResultListener
import com.tencent.start.sdk.listener.CGBlackListListener
import com.tencent.start.sdk.listener.CGGameRecoverStatusListener
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.sdk.listener.CGInitParam
import com.tencent.start.sdk.listener.CGInitResultListener
import com.tencent.start.sdk.listener.CGServiceStatusListener
import com.tencent.start.sdk.listener.CGStartChildProtectListener
import com.tencent.start.sdk.listener.CGStartGameParam
import zennorio.bridge.ZennoRioBridge
import java.util.UUID

/**
 * The stand-alone flow's hold on the cloud-game SDK: each call goes to the app's ZennoRioBridge
 * (and through it StartSDK/ZennoRioSdk), which holds it under another name or form; the notice
 * report goes to StartSDK's event report, which the bridge does not hold.
 */
class CloudGameSdk(private val context: Context, private val bridge: ZennoRioBridge) {

    /** Tells this process's SDK instance apart from one that a restored screen ran against. */
    private val instanceId = UUID.randomUUID().toString()

    /** The input the game takes (the game's answer, status 51): 0 touch. */
    private var inputType = 0

    fun getInstanceId(): String = instanceId

    fun init(param: CGInitParam, listener: CGInitResultListener) = bridge.init(context, param, listener)

    fun authByToken(token: String, listener: CGAuthorizedResultListener) = bridge.loginByToken(BUSINESS_ID, token, listener)

    fun checkServiceStatus(gameId: String, listener: CGServiceStatusListener) =
        bridge.checkServiceAvailable(BUSINESS_ID, gameId, listener)

    fun checkAreaSupported(listener: CGAreaSupportedListener) = bridge.checkAreaSupported(BUSINESS_ID, listener)

    fun checkChildProtect(gameId: String, userId: String, token: String, listener: CGStartChildProtectListener) =
        bridge.checkChildProtect(BUSINESS_ID, gameId, userId, token, listener)

    fun reportProtectInstruction(userId: String, gameId: String, token: String, rule: String, traceId: String) =
        bridge.reportChildProtect(BUSINESS_ID, userId, gameId, token, rule, traceId)

    fun checkRecoverStatus(userId: String, gameId: String, listener: CGGameRecoverStatusListener) =
        bridge.checkRecoverable(BUSINESS_ID, userId, "", "", gameId, listener)

    fun checkBlackList(listener: CGBlackListListener) = bridge.checkHardwareSupported(context, false, listener)

    fun startGame(param: CGStartGameParam, listener: CGGameStatusListener) {
        // The bridge refuses the main thread, where the launch screen starts the game.
        Thread { bridge.startGame(param, listener) }.start()
    }

    fun schedule(listener: CGGameStatusListener) = bridge.scheduleGame(listener)

    /** Shows the started game in the view (its render view made first, as the app's own play screen does). */
    fun play(gameView: StartGameView, listener: CGGameStatusListener) {
        gameView.setRenderType(gameView.renderType)
        bridge.playGameInView(0, gameView, listener)
    }

    fun pause() = bridge.suspendGame()

    fun resume() = bridge.resumeGame()

    fun stopGame() = bridge.stopGame(0)

    fun release() = bridge.unInit()

    fun addInputDevice(descriptor: String, name: String, connected: Boolean) =
        bridge.sendGamePadInOut(descriptor, name, connected)

    fun setInputType(inputType: Int) {
        this.inputType = inputType
    }

    /**
     * A child-protection notice that the play screen showed, with the session and time played: an event the
     * app reports through the SDK (the platform's rule report takes a user, token, rule and trace id it lacks).
     */
    fun reportChildProtect(sessionId: String, layout: String, gameId: String, elapsedTime: Long, tipsText: String) =
        StartSDK.reportEvent("EVENT_CHILD_PROTECT_TIPS", hashMapOf("session_id" to sessionId, "layout" to layout,
            "game_id" to gameId, "elapsed_time" to "$elapsedTime", "tips_text" to tipsText))

    companion object {
        const val BUSINESS_ID = 1
    }
}
