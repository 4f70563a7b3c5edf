package app.auth

import androidx.lifecycle.MutableLiveData
import app.util2.Logger2
import com.tencent.start.sdk.listener.CGHttpRequestListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zennorio.bridge.ZennoRioBridge

/**
 * The user's interests (frame rate, picture quality, hang time) as the platform last gave them.
 */
class UserInterestsManager(private val startApi: ZennoRioBridge) : KoinComponent {

    companion object {
        private const val TAG = "UserInterestsManager"
        // 4: frame, 5: hang time, 7: fps
        val INTEREST_TYPES = arrayListOf(4, 5, 7)
    }

    private val userAuth: UserAuthManager by inject()

    /**
     * The platform's last answer, as it sent it.
     */
    val userInterests = MutableLiveData<String>()

    /**
     * Loads the user's interests again; without a token nothing is asked.
     */
    fun getUserInterests() {
        GlobalScope.launch(Dispatchers.IO) {
            val token = userAuth.awaitToken()
            if (token.isEmpty()) return@launch
            startApi.getUserInterests(0, token, emptyList(), "", INTEREST_TYPES, object : CGHttpRequestListener {
                override fun onSuccess(jsonObj: String) {
                    userInterests.postValue(jsonObj)
                }

                override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                    Logger2.error("$TAG getUserInterests onError $errorId $errorMsgId $bzError")
                }
            })
        }
    }
}
