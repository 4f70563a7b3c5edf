package app.auth

import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.data2.CloudSession
import app.data2.User
import app.obnodex.model.UserPCAssets
import app.ui.compat.runAsync
import app.user.AuthStageResult
import app.user.UserTimeInfo
import app.user.assets.UserAssetsUtils
import com.tencent.start.base.api.login.AuthResult
import com.tencent.start.sdk.listener.CGAuthorizedResultListener
import com.tencent.start.sdk.listener.CGStartUserInfoListener
import com.tencent.start.sdk.listener.CGStartUserVipInfoListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import login2.LoginResult
import login2.LoginToken
import login2.LoginType
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zennorio.bridge.ZennoRioBridge
import kotlin.coroutines.resume

/**
 * 鉴权管理类: signs the user in with the platform, holds the session (kept by the CloudSession),
 * the start token that the platform issued for it and the VIP state, and tells observers when the
 * user changes.
 */
class UserAuthManager(private val userRepository: CloudSession) : KoinComponent {

    companion object {
        /**
         * How long awaitToken waits for an authentication still running.
         */
        const val TOKEN_WAIT_MS = 10_000L
    }

    private val api by inject<ZennoRioBridge>()

    val isVip = ObservableBoolean(false)
    val isSvip = ObservableBoolean(false)
    val isAnyVip = ObservableBoolean(false)

    /**
     * The user holds VIP or SVIP time: the queue ball's and the Mine page's member style.
     */
    val isGodUser: ObservableBoolean get() = isAnyVip

    /**
     * The user had VIP or SVIP time and it has run out, as last loaded.
     */
    val isVipExpired = ObservableBoolean(false)

    /**
     * The platform accepted the session; the user's nick and avatar, as last loaded.
     */
    val validAuthed = ObservableBoolean(false)
    val nickName = ObservableField("")
    val avatar = ObservableField("")

    /**
     * The VIP times of the user, after each load.
     */
    val userTimeLiveData = MutableLiveData<UserTimeInfo>()

    /**
     * The user's cloud-PC assets, as the cloud-PC state manager last loaded them.
     */
    val vipInfoLiveData = MutableLiveData<UserPCAssets>()

    private val userLiveData = MutableLiveData(userRepository.sessionState)

    @Volatile
    private var startToken = ""

    @Volatile
    private var authenticated = false

    /**
     * The platform of a login whose account check passed, until its check code is used.
     */
    @Volatile
    private var checkedType = LoginType.NONE

    /**
     * Completed when an authentication ends; awaitToken waits on it.
     */
    @Volatile
    private var authDone = CompletableDeferred<Unit>()

    fun observeUser(owner: LifecycleOwner, observer: (User) -> Unit) {
        userLiveData.observe(owner) { observer(it) }
    }

    /**
     * A login (platform and token) is stored.
     */
    fun isLoggedIn(): Boolean = userRepository.isConnected

    /**
     * The stored login was accepted by the platform in this run.
     */
    fun isAuthenticated(): Boolean = authenticated && isLoggedIn()

    /** The sign-in state as reports give it: 1 signed in, 0 not. */
    val authStatusCode: Int get() = if (isAuthenticated()) 1 else 0

    fun currentUser(): CloudSession = userRepository

    /** The signed-in account (its id names the user's stored settings). */
    val account: CloudSession get() = userRepository

    fun getUserInfo(): CloudSession = userRepository

    fun getStartToken(): String = startToken

    fun getToken(): String = startToken

    /**
     * The start token, once the authentication under way has ended; empty when there is none.
     */
    suspend fun awaitToken(): String {
        withTimeoutOrNull(TOKEN_WAIT_MS) { authDone.await() }
        return startToken
    }

    /**
     * Authenticates with the platform: with the given login result (an anonymous one for a
     * logged-out user, or the check code of a checked account), else with the stored token. Runs
     * off the main thread.
     */
    suspend fun autoAuth(businessSource: Int = 0, loginResult: LoginResult? = null): AuthStageResult {
        if (authDone.isCompleted) authDone = CompletableDeferred()
        val stored = userRepository.authResult
        val type = loginResult?.loginType ?: stored.authType
        if (type == LoginType.NONE || (loginResult == null && stored.tokenValue.isEmpty())) {
            // Nothing to sign in with (an anonymous token, or no stored login): the user stays
            // logged out.
            authDone.complete(Unit)
            return AuthStageResult()
        }
        val token = loginResult?.loginToken
        val result = platformCall { listener ->
            when {
                token == null -> api.loginByToken(type.ordinal, stored.tokenValue, listener)
                token is CheckCodeLoginToken ->
                    api.loginByCheckCode(checkedType.ordinal, token.code, token.flag == 1, businessSource, listener)
                else -> api.loginByCode(type.ordinal, token.code, 0, businessSource, listener)
            }
        }
        if (result.success) {
            val platform = if (type == LoginType.START_CHECK_CODE) checkedType else type
            onAuthenticated(platform, JSONObject(result.message))
        } else if (loginResult == null) {
            // The stored token was refused: the user is logged out.
            logout()
        }
        authDone.complete(Unit)
        return result
    }

    /**
     * Checks the account of a finished login with the platform. A success carries the reason
     * (0: go on, 1: ask the user first), the check code and its flag.
     */
    suspend fun checkAccountState(loginResult: LoginResult): AuthStageResult {
        val result = platformCall { listener ->
            api.checkAccountStatus(loginResult.loginToken.code, loginResult.loginType.name, 0, listener)
        }
        if (result.success) {
            checkedType = loginResult.loginType
            val status = JSONObject(result.message)
            result.reason = status.optInt("reason")
            result.flag = status.optInt("flag")
            result.tempToken = status.optString("tempToken")
            result.message = status.optString("message")
        }
        return result
    }

    /**
     * Answers a held authentication: 1 goes on with the check code, 0 gives it up.
     */
    suspend fun confirmAuth(tempToken: String, confirm: Int): AuthStageResult {
        if (confirm == 0) return AuthStageResult()
        return autoAuth(0, LoginResult(LoginType.START_CHECK_CODE, CheckCodeLoginToken(tempToken, confirm)))
    }

    suspend fun authByToken(): AuthStageResult = autoAuth()

    /**
     * Loads the VIP times from the platform (off the main thread) and applies them.
     */
    fun loadUserVipInfo(force: Boolean) {
        if (startToken.isEmpty() || (!force && userTimeLiveData.value != null)) return
        runAsync { api.getVipInfo(0, startToken, object : CGStartUserVipInfoListener {
            override fun onSuccess(respStr: String) {
                UserAssetsUtils.parseVipInfoJson(respStr)?.let { updateUserTime(it) }
            }

            override fun onError(code: Int, subCode: Int, detail: Int) {}
        }) }
    }

    /**
     * Loads the user's nick and avatar from the platform (off the main thread).
     */
    fun refreshUserInfo() {
        if (startToken.isEmpty()) return
        runAsync { api.getUserInfoV3(startToken, object : CGStartUserInfoListener {
            override fun onSuccess(respStr: String?) {
                val info = runCatching { JSONObject(respStr ?: "") }.getOrNull() ?: return
                nickName.set(info.optString("nick"))
                avatar.set(info.optString("avatar"))
            }

            override fun onError(code: Int, subCode: Int, detail: Int) {}
        }) }
    }

    fun updateUserTime(userTimeInfo: UserTimeInfo) {
        setBusinessIds(userTimeInfo.vipFlag, userTimeInfo.svipFlag)
        isVipExpired.set(!isAnyVip.get() && (userTimeInfo.vipCloseTs > 0L || userTimeInfo.svipCloseTs > 0L))
        userTimeLiveData.postValue(userTimeInfo)
    }

    fun setBusinessIds(vipFlag: Int, svipFlag: Int) {
        isVip.set(vipFlag == 1)
        isSvip.set(svipFlag == 1)
        isAnyVip.set(vipFlag == 1 || svipFlag == 1)
    }

    /**
     * Forgets the stored login and the session; observers see a user with platform NONE.
     */
    /**
     * A recoverable sign-in error (the stored login no longer holds): the login is dropped, so that
     * the next check asks for a new one.
     */
    fun handleRecoverableError() = logout()

    fun logout() {
        userRepository.disconnect()
        api.logout()
        startToken = ""
        authenticated = false
        validAuthed.set(false)
        nickName.set("")
        avatar.set("")
        setBusinessIds(0, 0)
        isVipExpired.set(false)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userTimeLiveData.value = null
        } else {
            userTimeLiveData.postValue(null)
        }
        publishUser()
    }

    private fun onAuthenticated(platform: LoginType, session: JSONObject) {
        startToken = session.optString("startToken")
        val svipFlag = session.optInt("svipFlag")
        if (platform != LoginType.NONE) {
            userRepository.onLogin(AuthResult(platform, startToken), session.optString("userId"), svipFlag,
                session.optString("startOpenId"), session.optInt("openType", -1))
        }
        authenticated = platform != LoginType.NONE
        validAuthed.set(authenticated)
        setBusinessIds(session.optInt("vipFlag"), svipFlag)
        refreshUserInfo()
        publishUser()
    }

    /**
     * One platform request as a suspend call: a success carries the answer in message, an error
     * its module, code and subcode.
     */
    private suspend fun platformCall(request: (CGAuthorizedResultListener) -> Unit): AuthStageResult =
        suspendCancellableCoroutine { continuation ->
            request(object : CGAuthorizedResultListener {
                override fun onSuccess(streamToken: String) {
                    continuation.resume(AuthStageResult(success = true, message = streamToken))
                }

                override fun onError(errorId: Int, errorMsgId: Int, bzError: Int, otherMsg: String) {
                    continuation.resume(AuthStageResult(errorId, errorMsgId, bzError, message = otherMsg))
                }
            })
        }

    private fun publishUser() {
        val user = userRepository.sessionState
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userLiveData.value = user
        } else {
            userLiveData.postValue(user)
        }
    }

    /**
     * The temporary token and flag of an account check, used to finish that login.
     */
    data class CheckCodeLoginToken(override val code: String, val flag: Int) : LoginToken(code)
}
