/*
 * Performs standard QQ login through the Tencent SDK with the "get_simple_userinfo" scope and
 * converts the SDK's JSON result into a token holding the open id, access token and expiry.
 * isAvailable creates and stores the SDK instance and must be called first; otherwise login
 * reports an error. login runs in a background task, marks permission granted, then calls the SDK
 * login with this object as the callback, and onActivityResult forwards activity results to the
 * component with the same callback. Outcomes reach the listener through onComplete, onError and
 * onCancel until recycle clears it.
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
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginToken
import login2.LoginType
import login2.QrCodeListener
import org.json.JSONObject

class QQLogin(private val appId: String, val deviceMatrix: DeviceInfo) : LoginApi, UiListener {
    private var listener: LoginListener? = null
    private var sdk: TencentSdk? = null
    override fun logout(context: Context) {
        sdk?.logout(context)
    }

    override fun onError(code: Int?, msg: String?, detail: String?) {
        listener?.onError(
            LoginType.QQ, Exception("$code-$msg-$detail")
        )
    }

    /**
     * Replaces the stored SDK instance on every call; if the SDK does not report QQ installed,
     * falls back to whether any activity resolves the QQ login URI.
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
     * Unlike the delegate variant, the SDK login is called inside the async block without
     * switching to the UI thread, and a null activity is passed through unchanged.
     */
    override fun login(activity: Activity?, param: Map<String, String>?) {
        runAsync {
            if (sdk == null) {
                listener?.onError(
                    LoginType.QQ, Exception("Error when Tencent.createInstance")
                )
                return@runAsync
            }
            StartRoute.getComponentSnapshot<TencentApi>("/component/qq")
                ?.setIsPermissionGranted(true, deviceMatrix.getModel())
            sdk?.login(activity, "get_simple_userinfo", this)
        }

    }

    override fun loginByQrCode(
        listener: LoginListener, qrCodeListener: QrCodeListener
    ) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        StartRoute.getComponentSnapshot<TencentApi>("/component/qq")
            ?.onActivityResultData(requestCode, resultCode, data, this)
    }

    override fun setQrCodeListener(listener: QrCodeListener) {

    }

    /**
     * expires_in is kept as the raw string, and timeCreate records the local time in epoch
     * milliseconds at parse time, the only time reference stored alongside it.
     */
    private fun parseAccessToken(json: JSONObject): LoginToken {
        val openid = json.getString("openid")
        val accessToken = json.getString("access_token")
        val expire = json.getString("expires_in")
        val timeCreate = System.currentTimeMillis()
        return QQLoginToken(
            openId = openid,
            accessToken = accessToken,
            expiresIn = expire,
            timeCreate = timeCreate
        )
    }

    override fun onCancel() {
        listener?.onCancel()
    }

    /**
     * A response that is not a JSONObject, or one missing any of the three keys, throws inside
     * runCatching and is reported through onError.
     */
    override fun onComplete(response: Any?) {
        runCatching {
            val token = parseAccessToken(response as JSONObject)
            listener?.onSuccess(LoginResult(LoginType.QQ, token))
        }.onFailure {
            listener?.onError(
                LoginType.QQ, Exception(it)
            )
        }
    }

    override fun onWarning(code: Int) {

    }


    /**
     * Drops only the listener; the SDK instance is kept for logout.
     */
    override fun recycle() {
        listener = null
    }

    /**
     * The base token code is empty, so callers must read openId and accessToken from these fields.
     */
    data class QQLoginToken(
        val openId: String,
        val accessToken: String,
        val expiresIn: String,
        val timeCreate: Long
    ) : LoginToken("")

}
