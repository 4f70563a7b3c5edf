package app.bindcallback

import android.app.Activity
import android.content.Context
import app.auth.UserAuthManager
import com.tencent.start.sdk.listener.CGHttpRequestListener
import com.tencent.start.vo.BindAccountItem
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginType
import org.json.JSONObject
import zennorio.bridge.ZennoRioBridge
import kotlin.concurrent.thread
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * 绑定帐号: signs in with the platform of the account to bind (WeChat or QQ code login) and tells the
 * listener how it ended.
 */
class BindAccountHelper : KoinComponent {

    private var loginApi: LoginApi? = null

    fun bindLogin(activity: Activity, loginType: LoginType, bind: Boolean, listener: LoginListener) {
        val api = get<LoginApi>(named(loginType.name))
        loginApi = api
        api.initialize(activity)
        // as the login screens do: a platform that is not there (and its SDK not set up) is not asked
        if (!api.isAvailable(activity)) return listener.onLoginFailed(loginType, IllegalStateException("$loginType not available"))
        api.setListener(listener)
        api.login(activity, mapOf("bind" to bind.toString()))
    }

    /**
     * Asks which account is bound to the one of [startToken]: the answer goes to onBound, a missing
     * token or a failed request to onFailed.
     */
    fun requestBindAccount(startToken: String?, callback: BindStatusCallback) {
        if (startToken.isNullOrEmpty()) {
            callback.onFailed(-1)
            return
        }
        get<ZennoRioBridge>().queryBindAccount(startToken, object : CGHttpRequestListener {
            override fun onSuccess(jsonObj: String) {
                callback.onBound(parseBindAccount(jsonObj))
            }

            override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                callback.onFailed(errorMsgId, errorId, bzError)
            }
        })
    }

    /** Looks up the account bound to the signed-in user again, so that it can be signed in. */
    fun loginBoundAccount(context: Context, callback: BindStatusCallback) {
        val startToken = get<UserAuthManager>().getStartToken()
        thread { requestBindAccount(startToken, callback) }
    }

    /**
     * Signs in with the platform of [accountType], binds that account to the signed-in user and
     * hands on the bound account as the server then reports it.
     */
    fun chooseAccount(context: Activity, accountType: LoginType, newSession: Boolean, callback: BindStatusCallback) {
        bindLogin(context, accountType, newSession, object : LoginListener {
            override fun onLoginSucceeded(loginResult: LoginResult) {
                val startToken = get<UserAuthManager>().getStartToken()
                thread {
                    get<ZennoRioBridge>().bindAccount(startToken, loginResult.loginToken.code, object : CGHttpRequestListener {
                        override fun onSuccess(jsonObj: String) {
                            requestBindAccount(startToken, callback)
                        }

                        override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                            callback.onFailed(errorMsgId, errorId, bzError)
                        }
                    })
                }
            }

            override fun onLoginFailed(loginType: LoginType, e: Exception) {
                callback.onFailed(-1)
            }

            override fun onLoginCancelled() {
                callback.onFailed(-2)
            }
        })
    }

    /** Reads the bound account (status 1) from the server's answer; its fields are absent otherwise. */
    private fun parseBindAccount(result: String): BindAccountItem {
        val json = JSONObject(result)
        return BindAccountItem(
            json.optString("user_id"),
            json.optString("start_token"),
            json.optInt("open_type", -1),
            json.optInt("status"),
            json.optString("nick_name"),
            json.optString("figure_url")
        )
    }

    fun release() {
        loginApi = null
    }
}
