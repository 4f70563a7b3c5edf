package com.tencent.start.uicomponent

import android.app.Activity
import android.content.Intent
import app.auth.UserAuthManager
import com.tencent.start.sdk.listener.CGAuthorizedResultListener
import com.tencent.start.sdk.listener.CGHttpRequestListener
import com.tencent.start.uicomponent.api.game.CloudGameSdk
import com.tencent.start.sdk.StartGameView
import com.tencent.start.web.VipCenterActivity
import com.tencent.start.web.WebViewActivity
import android.widget.Toast
import androidx.core.os.bundleOf
import org.json.JSONObject
import zennorio.bridge.ZennoRioBridge

/**
 * The game that the stand-alone flow launches, as the app holds it: the app's signed-in user
 * authorises it, the platform answers its play time, and the app's VIP centre sells time for it.
 */
class ZennoRioManager(
    private val gameId: String,
    private val gameSdk: CloudGameSdk,
    private val auth: UserAuthManager,
    private val bridge: ZennoRioBridge
) {
    fun authorize(activity: Activity, intent: Intent, listener: CGAuthorizedResultListener) =
        gameSdk.authByToken(auth.getStartToken(), listener)

    /** The user's time for the game: card time and paid time in minutes, -1 where the platform names none. */
    fun queryGameTime(activity: Activity, token: String, callback: (Boolean, Int, Int) -> Unit) {
        bridge.getGameTime(token, gameId, "", object : CGHttpRequestListener {
            override fun onSuccess(jsonObj: String) {
                val time = JSONObject(jsonObj)
                callback(true, time.optInt("card_time", -1), time.optInt("pay_time", -1))
            }

            override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) = callback(false, -1, -1)
        })
    }

    /** A game of this app brings no resources of its own to fetch before it starts. */
    fun downloadResource(activity: Activity, callback: (Boolean) -> Unit) = callback(true)

    /** The game starts with no command line of its own, as the app's own launches do. */
    fun getCmdLine(activity: Activity, intent: Intent) = ""

    fun getLaunchParams(activity: Activity, intent: Intent) = intent.getStringExtra("source") ?: ""

    fun pay(activity: Activity, userId: String, productId: String?, params: Map<String, String>) {
        activity.startActivity(Intent(activity, VipCenterActivity::class.java))
    }

    /** The game view takes the player's input once the game shows in it. */
    fun bindGameView(activity: Activity, view: StartGameView) {
        view.requestFocus()
    }

    /** The input the game asks for (the launch's "inputType", 0 touch by default). */
    fun getInputType(intent: Intent) = intent.getIntExtra("inputType", 0)

    fun isVirtualGamePadEnabled(intent: Intent) = intent.getIntExtra("maxGameControllerCount", 1) > 0

    /** A page the game asks to show, with its cookies, in the app's web view screen. */
    fun requestWebsite(activity: Activity, sessionId: String, url: String, cookies: HashMap<String, String>) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtras(bundleOf("url" to url, "cookie" to cookies)))
    }

    /** A message the game sends on its channel. */
    fun showGameMessage(message: String, activity: Activity) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
