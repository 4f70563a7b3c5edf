/*
 * Starts a third-party login on a BaseSupportLoginActivity and reports the outcome through a
 * per-call callback. launchLogin picks a LoginApi from Koin by the integer type and checks that it
 * is supported. It then installs that API and a LoginCallback on the activity and triggers
 * executeLoginAction with the appid and proxy token; when the API is unsupported, it only logs and
 * shows a toast. LoginCallback receives the listener events and moves every toast and the success
 * callback onto the UI thread. Only a QQ open-id token supplies openId and payToken; other tokens
 * give just the code.
 */
package login

import android.widget.Toast
import app.login2.QQDelegateLogin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.tencent.start.AppResources
import com.tencent.start.ui.BaseSupportLoginActivity
import com.tencent.start.ui.WXLoginProxyActivity
import app.util2.Logger2 as Logger
import org.koin.core.qualifier.named
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginType

object ExecuteLoginHelper : KoinComponent {
    const val TAG = "GamePlayViewModel-ExecuteLoginHelper"
    const val TYPE_NONE = 0
    const val TYPE_WX_CODE = 1
    const val TYPE_QQ_DELEGATE = 2

    /**
     * Any type other than TYPE_WX_CODE or TYPE_QQ_DELEGATE is handled like TYPE_NONE, for both the
     * Koin lookup and the unsupported-toast message. callback may be null, in which case success
     * is only logged.
     */
    fun launchLogin(
        activity: BaseSupportLoginActivity, type: Int, appId: String, proxyToken: String?,
        callback: ((token: String, openId: String, payToken: String) -> Unit)? = null
    ) {
        // The login implementation is looked up in Koin by a qualifier matching the login type
        val loginApi: LoginApi = when (type) {
            TYPE_WX_CODE -> get(named("WX_CODE"))
            TYPE_QQ_DELEGATE -> get(named("QQ_DELEGATE_LOGIN"))
            else -> get(named("NONE"))
        }
        val context = activity.applicationContext
        if (loginApi.isSupported(context)) {
            // The API and listener are set on the activity before executeLoginAction, so the
            // listener is in place when results arrive.
            activity.setLoginApi(loginApi)
            activity.setLoginListener(LoginCallback(activity, callback))
            // A null proxyToken is sent as an empty string, so both keys are always present in
            // params.
            val params = mapOf("appid" to appId, "proxy_token" to (proxyToken ?: ""))
            // Only the WX code flow runs WXLoginProxyActivity's start on the activity, and it does
            // so before executeLoginAction.
            if (type == TYPE_WX_CODE) {
                WXLoginProxyActivity.run { activity.start() }
            }
            activity.executeLoginAction(params)
        } else {
            Logger.warn("${TAG} executeLaunchLogin not supported")
            // For example, type 2 with an unsupported API shows qq_login_not_supported, while type
            // 5 shows login_failed.
            Toast.makeText(
                activity, when (type) {
                    TYPE_WX_CODE -> AppResources.ColorIds.wx_login_not_supported
                    TYPE_QQ_DELEGATE -> AppResources.ColorIds.qq_login_not_supported
                    else -> AppResources.ColorIds.login_failed
                }, Toast.LENGTH_SHORT
            ).show()
        }
    }

    private class LoginCallback(
        private val activity: BaseSupportLoginActivity,
        private val callback: ((token: String, openId: String, payToken: String) -> Unit)?
    ) : LoginListener {
        override fun onLoginCancelled() {
            Logger.info("${TAG} executeLaunchLogin onLoginCancel")
            // Cancellation shows the same login_failed message as a failure.
            activity.runOnUiThread { showCancelToast(activity) }
        }

        override fun onLoginFailed(
            loginType: LoginType, e: Exception
        ) {
            Logger.info("${TAG} executeLaunchLogin onLoginFailed")
            activity.runOnUiThread { showFailedToast(activity) }
        }

        override fun onLoginSucceeded(loginResult: LoginResult) {
            var token = ""
            var openId = ""
            var payToken = ""
            // Inside apply, this is the login token. A token that is not a QQ open-id token leaves
            // openId and payToken as empty strings.
            loginResult.loginToken.apply {
                if (this is QQDelegateLogin.QQOpenIdLoginToken) {
                    token = this.code
                    openId = this.openId
                    payToken = this.payToken
                } else {
                    token = this.code
                }
                // Token and payToken are masked in the log, while openId is printed.
                Logger.info("${TAG} executeLaunchLogin onLoginSuccess delegateCode=***,openId is ${openId},payToken is ***")
            }
            // The callback runs on the UI thread after the token fields are filled.
            activity.runOnUiThread { invokeCallback(callback, token, openId, payToken) }
        }

        companion object {
            private fun invokeCallback(
                callback: ((token: String, openId: String, payToken: String) -> Unit)?,
                token: String,
                openId: String,
                payToken: String
            ) {
                callback?.invoke(token, openId, payToken)
            }

            private fun showCancelToast(activity: BaseSupportLoginActivity) {
                Toast.makeText(activity, AppResources.ColorIds.login_failed, Toast.LENGTH_SHORT)
                    .show()
            }

            private fun showFailedToast(activity: BaseSupportLoginActivity) {
                Toast.makeText(activity, AppResources.ColorIds.login_failed, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
