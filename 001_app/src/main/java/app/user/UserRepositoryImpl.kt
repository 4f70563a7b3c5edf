/*
 * Keeps login session state in memory and persists part of it in KeyValueStore. onLogin fills the
 * in-memory fields and stores the platform ordinal, token and openType. getAuthResult and
 * isConnected read the stored values, so they can outlast the process, while userId, openId and
 * svipStatus live only in memory. disconnect resets the memory fields but removes only the
 * platform and token keys. The stored openType and both VIP status keys stay in place.
 */
package app.user

import android.content.Context
import app.data2.CloudSession
import app.data2.User
import app.storage.KeyValueStore
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.base.api.login.AuthResult
import app.util2.Logger2
import login2.LoginType
import org.koin.core.component.KoinComponent

class UserRepositoryImpl(val context: Context, val keyValueStore: KeyValueStore, val api: ZennoRioBridge) : CloudSession,
    KoinComponent {

    companion object {
        const val LOGIN_PLATFORM_KEY = "loginPlatform"
        const val AUTH_RESULT_KEY = "authResult"
        const val LAST_USER_VIP_STATUS_KEY = "lastUserVipStatus"
        const val LAST_USER_SVIP_STATUS_KEY = "lastUserSvipStatus"
        const val LAST_OPEN_TYPE_KEY = "lastestOpenType"
    }

    /**
     * In-memory copy used by getSessionState; isConnected reads the stored platform instead.
     */
    private var platform: LoginType = LoginType.NONE
    /**
     * Minus one means unset; accepts treats 0 and 1 specially, and isLoggedIn treats 0 specially.
     */
    private var openType: Int = -1
    private var svipStatus: Int = 0

    /**
     * Built only from memory, so it reads NONE, 0 and an empty openId until onLogin runs.
     */
    override fun getSessionState(): User {
        return User(platform, svipStatus, openId)
    }
    /**
     * Persisted value, separate from the svipStatus field that isActive checks.
     */
    override fun getStatus(): Int {
        return keyValueStore.getInt2(LAST_USER_SVIP_STATUS_KEY, 0)
    }

    override fun setStatus(value: Int) {
        keyValueStore.putInt2(LAST_USER_SVIP_STATUS_KEY, value)
    }
    /**
     * Returns the openType stored by onLogin, default -1; disconnect leaves this key in place.
     */
    override fun getErrorCode(): Int {
        return keyValueStore.getInt2(LAST_OPEN_TYPE_KEY, -1)
    }
    override fun getPriority(): Int {
        return keyValueStore.getInt2(LAST_USER_VIP_STATUS_KEY, 0)
    }

    fun setPriority(vipStatus: Int) {
        keyValueStore.putInt2(LAST_USER_VIP_STATUS_KEY, vipStatus)
    }
    private var userId = ""

    private var openId = ""

    override fun getRetryCount(): Int {
        return openType
    }

    /**
     * Changes memory only, so getErrorCode can still return the older stored value.
     */
    override fun setRetryCount(retryCount: Int) {
        openType = retryCount
    }

    override fun onLogin(authResult: AuthResult, userId: String, svipStatus: Int, openId: String, openType: Int) {
        Logger2.info("saveAuthResult")
        // save platform
        platform = authResult.authType
        this.svipStatus = svipStatus
        this.userId = userId
        this.openId = openId
        this.openType = openType
        // getAuthResult indexes LoginType.values() with this ordinal, so the enum order must stay
        // stable.
        keyValueStore.putInt2(LOGIN_PLATFORM_KEY, authResult.authType.ordinal)
        keyValueStore.putString2(AUTH_RESULT_KEY, authResult.tokenValue)
        keyValueStore.putInt2(LAST_OPEN_TYPE_KEY, openType)
    }

    override fun getAuthResult(): AuthResult {
        val platform: Int = keyValueStore.getInt2(LOGIN_PLATFORM_KEY, LoginType.NONE.ordinal)
        val token: String = keyValueStore.getStringWithDefault(AUTH_RESULT_KEY, "")
        // Logs only whether a token exists, never its value.
        Logger2.info("loadAuthResult platform $platform, hasToken ${token.isNotEmpty()}")
        return AuthResult(LoginType.values()[platform], token)
    }

    override fun getId(): String {
        return userId
    }

    override fun getToken(): String {
        return openId
    }

    override fun disconnect() {
        Logger2.info("clearAuthResult")
        openType = -1
        platform = LoginType.NONE
        svipStatus = 0
        // Memory is already cleared when removal runs, so a failure here is logged and swallowed;
        // userId and openId are kept.
        try {
            keyValueStore.remove2(LOGIN_PLATFORM_KEY)
            keyValueStore.remove2(AUTH_RESULT_KEY)
        } catch (e: Throwable) {
            Logger2.error(e.message ?: "Error when clearAuthResult")
        }
    }

    override fun accepts(launchType: LoginType): Boolean {
        // 检查额外条件
        if ((openType == 0 && launchType == LoginType.WX_CODE) || (openType == 1 && launchType == LoginType.QQ_CODE)) {
            return false // 明确拒绝
        }
        return launchType != LoginType.NONE
    }

    override fun isConnected(): Boolean {
        // Property syntax calls getAuthResult, so this checks the stored platform and token.
        val authResult: AuthResult = this.authResult
        return authResult.authType != LoginType.NONE && authResult.tokenValue.isNotEmpty()
    }

    override fun isActive(): Boolean {
        return svipStatus == 1
    }

    override fun isLoggedIn(): Boolean {
        return openType == 0
    }
}
