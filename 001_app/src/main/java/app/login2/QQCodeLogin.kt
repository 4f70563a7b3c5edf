/*
 * QQ login provider that bridges Tencent SDK callbacks to a LoginListener. isAvailable creates and
 * caches the SDK instance from the "/component/qq" route component, so it must run before login.
 * login then runs asynchronously: it either reports a missing instance or starts server-side login
 * with this object as the SDK callback. onActivityResult hands results back to the component,
 * which answers through onComplete, onError or onCancel. onComplete turns the access token into a
 * QQ_CODE result.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.download2.DeviceInfo
import app.route.StartRoute
import app.tencent.TencentApi
import app.tencent.TencentSdk as Tencent
import app.tencent.UiListener as IUiListener
import app.ui.compat.runAsync
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginToken
import login2.LoginType
import login2.QrCodeListener
import org.json.JSONException
import org.json.JSONObject

internal class QQCodeLogin constructor(private val appId: String,
                                       val deviceMatrix: DeviceInfo
):
        LoginApi,
        IUiListener {

    private var tencent: Tencent? = null
    private var listener: LoginListener? = null

    /**
     * The instance is cached even when this returns false through the scheme check.
     */
    override fun isAvailable(context: Context): Boolean {
        val instance = (StartRoute.getComponentSnapshot("/component/qq") as? TencentApi)
                ?.createTencentInstance(appId, context)
        // Stored before the install check so login can use it later. It is null when the route
        // gives no TencentApi.
        tencent = instance
        if (instance?.isQQInstalled(context) == true) {
            return true
        }
        // QQ not detected: check whether the quick-login scheme can still be handled
        val service = Intent(Intent.ACTION_VIEW, Uri.parse("wtloginmqq://ptlogin/qlogin"))
        // True only if some activity on the device resolves the quick-login intent.
        return service.resolveActivity(context.packageManager) != null
    }

    override fun setListener(listener: LoginListener) {
        this.listener = listener
    }

    override fun login(activity: Activity?, arguments: Map<String, String>?) {
        runAsync {
            // Reached when isAvailable never ran or produced no instance.
            if (tencent == null) {
                listener?.onError(LoginType.QQ_CODE, Exception("Error when Tencent.createInstance"))
            } else {
                (StartRoute.getComponentSnapshot("/component/qq") as? TencentApi)
                        ?.setIsPermissionGranted(true, deviceMatrix.getModel())
                tencent?.loginServerSide(activity, SCOPE_GET_SIMPLE_USERINFO, this)
            }
        }
    }

    override fun loginWithQrCode(listener: LoginListener, qrListener: QrCodeListener) {}

    /**
     * Without this forwarding, the SDK could not deliver the login outcome to this object's
     * callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (StartRoute.getComponentSnapshot("/component/qq") as? TencentApi)
                ?.onActivityResultData(requestCode, resultCode, data, this)
    }

    override fun setQrListener(listener: QrCodeListener) {}

    override fun logout(context: Context) {
        tencent?.logout(context)
    }

    override fun recycle() {
        listener = null
    }

    override fun onWarning(warningCode: Int) {}

    /**
     * A null or non-JSONObject value, or a missing access_token, throws and is wrapped as a
     * QQ_CODE error. For example, {"access_token":"abc"} yields a token whose code is "abc".
     */
    override fun onComplete(obj: Any?) {
        try {
            val loginToken = parseLoginToken(obj as JSONObject)
            listener?.onSuccess(LoginResult(loginType = LoginType.QQ_CODE,
                    loginToken = loginToken))
        } catch (e: Throwable) {
            listener?.onError(loginType = LoginType.QQ_CODE, error = Exception(e))
        }
    }

    override fun onError(code: Int?, msg: String?, detail: String?) {
        // The three parts are joined with dashes, so code 5, msg null and detail "x" give
        // "5-null-x".
        listener?.onError(LoginType.QQ_CODE, Exception("$code-$msg-$detail"))
    }

    /**
     * With no listener set, this simply returns Unit.
     */
    override fun onCancel() = listener?.onCancel() ?: Unit

    @Throws(JSONException::class)
    private fun parseLoginToken(o: JSONObject): LoginToken {
        val accessToken = o.getString(KEY_ACCESS_TOKEN)
        return QQCodeLoginToken(accessToken)
    }

    private data class QQCodeLoginToken(override val code: String): LoginToken(code)

    companion object {
        private const val SCOPE_GET_SIMPLE_USERINFO = "get_simple_userinfo"
        private const val KEY_ACCESS_TOKEN = "access_token"
    }
}
