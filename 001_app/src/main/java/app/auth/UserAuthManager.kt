package app.auth

import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.data2.CloudSession
import app.data2.User
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import login2.LoginToken
import org.koin.core.component.KoinComponent

/**
 * 鉴权管理类: holds the session of the signed-in user (kept by the CloudSession), the start token
 * that the platform issued for it, the VIP flags, and tells observers when the user changes.
 */
class UserAuthManager(private val userRepository: CloudSession) : KoinComponent {

    companion object {
        /**
         * How long awaitToken waits for an authentication still running.
         */
        const val TOKEN_WAIT_MS = 10_000L
    }

    val isVip = ObservableBoolean(false)
    val isSvip = ObservableBoolean(false)
    val isAnyVip = ObservableBoolean(false)

    private val userLiveData = MutableLiveData(userRepository.sessionState)

    @Volatile
    private var startToken = ""

    @Volatile
    private var authenticated = false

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

    fun currentUser(): CloudSession = userRepository

    fun getStartToken(): String = startToken

    /**
     * The start token, once the authentication under way has ended; empty when there is none.
     */
    suspend fun awaitToken(): String {
        withTimeoutOrNull(TOKEN_WAIT_MS) { authDone.await() }
        return startToken
    }

    fun setBusinessIds(vipFlag: Int, svipFlag: Int) {
        isVip.set(vipFlag == 1)
        isSvip.set(svipFlag == 1)
        isAnyVip.set(vipFlag == 1 || svipFlag == 1)
    }

    /**
     * Forgets the stored login and the session; observers see a user with platform NONE.
     */
    fun logout() {
        userRepository.disconnect()
        startToken = ""
        authenticated = false
        setBusinessIds(0, 0)
        publishUser()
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
