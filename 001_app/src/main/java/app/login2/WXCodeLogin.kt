/*
 * Gets a WeChat authorization code through WechatAuthProxy and hands it to a LoginListener.
 * isAvailable must run first, because it creates the proxy lazily; login reports an error while
 * the proxy is still null. login passes this object as the proxy's callback, so results come back
 * through onComplete, onError or onCancel, which forward them to the listener. onActivityResult
 * passes returned intents to the proxy.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.compat.runAsync
import app.util2.Logger2
import login2.LoginApi
import app.tencent.UiListener as LoginCallback
import login2.LoginListener
import login2.LoginResult
import login2.LoginType
import login2.QrCodeListener
import auth.WXApi
import wechat.WechatAuthProxy

class WXCodeLogin(private val appId: String) : LoginApi,LoginCallback {

	private var listener: LoginListener? = null
	private var api: WXApi? = null

	override fun setListeners(listener: LoginListener, qrListener: QrCodeListener) {
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		data?.let {
			api?.handleIntent(it)
		}
	}

	override fun setQrListener(listener: QrCodeListener) {
	}

	fun logRelease() {
		Logger2.log("WXCodeLogin release")
	}

	override fun logout(context: Context) {
		api?.logout(context)
	}

	override fun onCancel() {
		listener?.onCancel()
	}

	override fun onError(code: Int?, msg: String?, detail: String?) {
		// Joins the three values with hyphens, and nulls appear as text; code 2, msg "x", detail
		// null gives "2-x-null".
		listener?.onError(LoginType.WX_CODE, Exception("${code}-${msg}-${detail}"))
	}

	override fun onComplete(result: Any?) {
		try {
			// A null or non-String result makes the cast throw, and that is reported as onError
			// instead of success.
			listener?.onSuccess(
				LoginResult(LoginType.WX_CODE, RequireLoginCode(result as String))
			)
		} catch (e: Throwable) {
			listener?.onError(LoginType.WX_CODE, Exception(e))
		}
	}

	override fun onWarning(code: Int) {

	}

	override fun isAvailable(context: Context): Boolean {
		if (null == api) {
			api = WechatAuthProxy(context, appId)
		}

		// Returns false when no app handles the weixin scheme, but the proxy has already been
		// created by then.
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"))
		return intent.resolveActivity(context.packageManager) != null
	}

	override fun setListener(listener: LoginListener) {
		this.listener = listener
	}

	override fun login(activity: Activity?, params: Map<String, String>?) {
		runAsync {
			if (null == api) {
				listener?.onError(LoginType.WX_CODE, Exception("Error when Tencent.createInstance"))
				return@runAsync
			}
			api?.login(activity, "code_login_state", params, this)
		}
	}

	override fun recycle() {
		listener = null
	}

	companion object {
		const val TAG = "WXCodeLogin"
	}
}
