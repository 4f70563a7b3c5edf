/*
 * Drives a page's placeholder, error and content visibility through three observable flags that
 * data binding can read, and fetches popup windows for a game's detail page.
 * requestGamePopupWindow waits for a token on the IO dispatcher and asks the api for window info
 * under the single "game_detail_page" key. PopupWindowRepository then parses the reply, and any
 * non-empty result is posted on the default EventBus. Failures are logged and may log the user
 * out. The enter hook switches to content, and the exit hook only logs. The class is open, and
 * HomeViewModel extends it.
 */
package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.PopupWindowRepository
import app.binding.BindingCommand
import app.errormsg.ErrorMessages
import app.event.EventSDKGamePopupWindow
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.listener.CGPopupWindowListener
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class GeneralJalderelViewModel(val instance: InstanceCollection) : BaseViewModel2(instance),
    KoinComponent {
    companion object {
        const val TAG = "GeneralJalderelViewModel"
    }

    /**
     * Starts with only the placeholder visible; showContent and showError each clear it and raise
     * one of the other two flags.
     */
    val placeholderVisible: ObservableBoolean = ObservableBoolean(true)
    val errorVisible: ObservableBoolean = ObservableBoolean(false)
    val contentVisible: ObservableBoolean = ObservableBoolean(false)
    val popupCommand = ObservableField<BindingCommand>()

    fun showContent() {
        placeholderVisible.set(false)
        contentVisible.set(true)
    }

    /**
     * contentVisible is not touched here, only the placeholder and error flags.
     */
    fun showError() {
        placeholderVisible.set(false)
        errorVisible.set(true)
    }

    fun requestGamePopupWindow(gameId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // awaitToken suspends inside the IO coroutine, so the request is sent only once a
            // token is available.
            val token = userAuthManager.awaitToken()
            api.requestWindowInfo(0, token, "[\"game_detail_page\"]", gameId, "", object : CGPopupWindowListener {
                override fun onError(endorseType: Int, msgCode: Int, errorCode: Int) {

                    // When ErrorMessages.isRecoverableError accepts the three codes, the user is
                    // logged out; in every case the error code is then logged.
                    if (ErrorMessages.isRecoverableError(endorseType, msgCode, errorCode)) {
                        userAuthManager.logout()
                    }

                    Logger2.log("$TAG requestGamePopupWindow in gameDetail onError: $errorCode")
                }

                override fun onSuccess(mapStr: String?) {
                    Logger2.log("$TAG requestGamePopupWindow in gameDetail onSuccess: $mapStr")
                    // A null reply skips parsing and posting, leaving only the log line above.
                    mapStr?.let {
                        val pRepo = get<PopupWindowRepository>()
                        // 解析
                        val resultList = pRepo.queryPopupWindows("game_detail_page", it)
                        // 发给 UI
                        if (!resultList.isNullOrEmpty()) {
                            EventBus.getDefault().post(EventSDKGamePopupWindow("game_detail_page", resultList))
                        } else {
                            Logger2.log("$TAG requestGamePopupWindow in gameDetail onSuccess but empty")
                        }
                    }
                }
            })
        }
    }

    /** The page has opened: its content replaces the placeholder. */
    fun onJalderelPageEnter() {
        showContent()
    }

    /** The page has closed; the screen keeps what it shows. */
    fun onJalderelPageExit() {
        Logger2.info("$TAG onJalderelPageExit")
    }

    fun setPopupCommand(command:BindingCommand){
        this.popupCommand.set(command)
    }
}
