/*
 * Reads login credentials from the intent extras of the launching activity and reports them to the
 * registered listener, without any SDK or network call. login checks appId, openId, accessToken
 * and gameId in that order. The first one that is missing or empty triggers onError and stops the
 * call. Otherwise the four values are wrapped in a QQThirdGameToken and passed to onSuccess.
 * setListener must run before login, because a null listener drops both outcomes silently; recycle
 * clears it again.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.content.Intent
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginToken
import login2.LoginType
import login2.QrCodeListener

class QQThirdGameLogin : LoginApi {
	private var listener: LoginListener? = null

	override fun logout(context: Context) {
		// 无需处理
	}

	override fun isAvailable(context: Context): Boolean {
		// 始终可用
		return true
	}

	override fun setListener(listener: LoginListener) {
		this.listener = listener
	}

	override fun login(activity: Activity?, params: Map<String, String>?) {
		// A null activity does nothing, and no callback fires.
		activity?.let {
			val appId = it.intent.getStringExtra("appId")
			val openId = it.intent.getStringExtra("openId")
			val accessToken = it.intent.getStringExtra("accessToken")
			val gameId = it.intent.getStringExtra("gameId")

			// 参数校验
			when {
				// Only the first failing field is reported; with openId and gameId both missing,
				// only the openId error is sent. Each return leaves login itself, not just the let
				// block, and lets the values be used as non-null below.
				appId.isNullOrEmpty() -> {
					listener?.onError(LoginType.QQ_THIRD_GAME, Exception("Invalid param: appId is required"))
					return
				}
				openId.isNullOrEmpty() -> {
					listener?.onError(LoginType.QQ_THIRD_GAME, Exception("Invalid param: openId is required"))
					return
				}
				accessToken.isNullOrEmpty() -> {
					listener?.onError(LoginType.QQ_THIRD_GAME, Exception("Invalid param: accessToken is required"))
					return
				}
				gameId.isNullOrEmpty() -> {
					listener?.onError(LoginType.QQ_THIRD_GAME, Exception("Invalid param: gameId is required"))
					return
				}
			}

			// 构造 Token 并回调成功
			val token = QQThirdGameToken(
				appId = appId,
				openId = openId,
				accessToken = accessToken,
				gameId = gameId
			)
			// The token is built on LoginToken with an empty string.
			listener?.onSuccess(LoginResult(LoginType.QQ_THIRD_GAME, token))
		}
	}

	override fun recycle() {
		listener = null
	}

	override fun setListeners(listener: LoginListener, qrListener: QrCodeListener) {
		// QQThirdGameLogin 不需要二维码监听
	}

	override fun setQrListener(listener: QrCodeListener) {
		// QQThirdGameLogin 不需要二维码监听
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// 无需处理
	}

	/**
	 * QQ 第三方游戏登录凭证
	 */
	data class QQThirdGameToken(
		val appId: String,      // 第三方游戏的 appId
		val openId: String,     // 用户在第三方游戏中的 openId
		val accessToken: String, // 第三方游戏的 accessToken
		val gameId: String      // 第三方游戏的 gameId
	) : LoginToken("")
}
