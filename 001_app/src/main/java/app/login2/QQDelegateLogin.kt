/*
 * Performs QQ login through the Tencent SDK's delegate-login call and turns the SDK's JSON result
 * into either a proxy-code token or an open-id token for the registered listener. isAvailable must
 * run before login, because it creates and stores the SDK instance, and login reports an error
 * while that field is still null. login moves to a background task to mark permission granted,
 * then back onto the activity's UI thread to start delegate login with this object as the
 * callback. Outcomes arrive through onComplete, onError or onCancel and are forwarded to the
 * listener until recycle clears it.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.download2.DeviceInfo
import app.route.StartRoute
import app.tencent.TencentApi
import app.tencent.TencentSdk
import app.tencent.UiListener
import app.ui.compat.runAsync
import app.util2.Logger2
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginToken
import login2.LoginType
import login2.QrCodeListener
import org.json.JSONObject

class QQDelegateLogin(private val appId: String, val deviceMatrix: DeviceInfo) : LoginApi,
    UiListener {
    private var listener: LoginListener? = null
    private var sdk: TencentSdk? = null

    override fun logout(context: Context) {
        sdk?.logout(context)
    }

    override fun onError(code: Int?, msg: String?, detail: String?) {
        Logger2.info("QQDelegateLogin,onError is $msg")
        listener?.onError(LoginType.QQ_CODE, Exception("$code-$msg-$detail"))
    }

    /**
     * Replaces the stored SDK instance on every call. Returns true when the SDK reports QQ
     * installed; otherwise returns whether any activity resolves the QQ login URI.
     */
    override fun isAvailable(context: Context): Boolean {
        sdk = StartRoute.getComponentSnapshot<TencentApi>("/component/qq")
            ?.createTencentInstance(appId, context)
        val qqInstalled = sdk?.isQQInstalled(context) ?: false
        if (!qqInstalled) {
            // Without the SDK reporting QQ, check whether anything handles the QQ login scheme
            val uri = Uri.parse("wtloginmqq://ptlogin/qlogin")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            return intent.resolveActivity(context.packageManager) != null
        }
        return qqInstalled
    }

    override fun setListener(listener: LoginListener) {
        this.listener = listener
    }

    /**
     * If activity is null, the permission flag is still set but no login starts, and the listener
     * gets no callback.
     */
    override fun login(activity: Activity?, param: Map<String, String>?) {
        runAsync {
            val qq = sdk
            if (qq == null) {
                listener?.onError(
                    LoginType.QQ_CODE, Exception("Error when Tencent.createInstance")
                )
                return@runAsync
            }
            StartRoute.getComponentSnapshot<TencentApi>("/component/qq")
                ?.setIsPermissionGranted(true, deviceMatrix.getModel())
            activity?.runOnUiThread { runDelegateLogin(param, activity) }

        }
    }


    /**
     * A missing "appid" or "proxy_token" entry becomes an empty string, so the SDK always receives
     * both keys; for example, {"appid" to "1"} becomes {"appid" to "1", "proxy_token" to ""}.
     */
    private fun runDelegateLogin(param: Map<String, String>?, activity: Activity) {
        val appid = param?.get("appid") ?: ""
        val proxyToken = param?.get("proxy_token") ?: ""
        val params: MutableMap<String, String> = mutableMapOf(
            "appid" to appid, "proxy_token" to proxyToken
        )

        sdk?.delegateLogin(activity, params, this)
    }

    override fun loginByQrCode(
        listener: LoginListener, qrCodeListener: QrCodeListener
    ) {

    }

    /**
     * Passes this object as the callback, so the SDK can report the result to onComplete, onError
     * or onCancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        StartRoute.getComponentSnapshot<TencentApi>("/component/qq")
            ?.onActivityResultData(requestCode, resultCode, data, this)
    }

    override fun setQrCodeListener(listener: QrCodeListener) {

    }

    /**
     * getString throws when a key is absent, and onComplete catches that and reports it as an
     * error.
     */
    fun parseOpenIdToken(json: JSONObject): LoginToken {
        val token = json.getString("access_token")
        val openId = json.getString("openid")
        val payToken = json.getString("pay_token")
        return QQOpenIdLoginToken(code = token, openId = openId, payToken = payToken)
    }

    fun parseProxyToken(json: JSONObject): LoginToken {
        val proxyCode = json.getString("proxy_code")
        return QQDelegateLoginToken(proxyCode)
    }

    override fun onCancel() {
        listener?.onCancel()
        Logger2.info("QQDelegateLogin,onCancel")
    }

    /**
     * A response that is not a JSONObject fails the cast and goes to onError. A missing or empty
     * "proxy_code" selects the open-id parser, which then requires access_token, openid and
     * pay_token; {"proxy_code":"abc"} yields QQDelegateLoginToken("abc").
     */
    override fun onComplete(response: Any?) {
        runCatching {
            Logger2.info("QQDelegateLogin rsult is  $response")
            val json = response as JSONObject
            val proxyCode = json.optString("proxy_code", null)
            Logger2.info("QQDelegateLogin proxyCode is  $proxyCode")
            val token = if (proxyCode.isNullOrEmpty()) {
                parseOpenIdToken(json)
            } else {
                parseProxyToken(json)
            }
            Logger2.info("QQDelegateLogin onComplete token is $token")
            listener?.onSuccess(LoginResult(LoginType.QQ_CODE, token))
        }.onFailure {
            listener?.onError(
                LoginType.QQ_CODE, Exception(it)
            )
        }
    }

    override fun onWarning(code: Int) {
        Logger2.info("QQDelegateLogin ,onWaring,p0 is $code")
    }

    /**
     * Clears only the listener; the SDK instance stays so that logout still works.
     */
    override fun recycle() {
        listener = null
    }


    /**
     * The access token doubles as the base token code.
     */
    data class QQOpenIdLoginToken(
        override val code: String,
        val openId: String,
        val payToken: String
    ) : LoginToken(code)

    data class QQDelegateLoginToken(
        override val code: String
    ) : LoginToken(code)

}
