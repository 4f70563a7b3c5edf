package app.webview

import android.webkit.WebView
import com.tencent.start.ui.BaseStartActivity
import login2.LoginListener
import login2.LoginResult
import login2.LoginType
import org.json.JSONObject

/**
 * Tells the page that asked to bind an account how the bind login ended: result 0 with the login's
 * code, 1 on failure, 2 when cancelled.
 */
class BindLoginCallback(
    private val activity: BaseStartActivity,
    private val bridge: JsBridgeImpl,
    private val webView: WebView?,
    private val cmd: String,
    private val loginType: LoginType
) : LoginListener {

    override fun onLoginSucceeded(loginResult: LoginResult) {
        answer(0, loginResult.loginToken.code)
    }

    override fun onLoginFailed(loginType: LoginType, e: Exception) {
        answer(1, "")
    }

    override fun onLoginCancelled() {
        answer(2, "")
    }

    private fun answer(result: Int, code: String) {
        val params = JSONObject()
            .put("result", result)
            .put("bindAccountType", if (loginType == LoginType.WX_CODE) 0 else 1)
            .put("code", code)
        activity.runOnUiThread {
            bridge.callJs(webView, "sendMessageToJs('$cmd', '$params')")
        }
    }
}
