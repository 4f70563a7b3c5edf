package game.route

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.auth.PopupWindowRepository
import app.auth.UserAuthManager
import app.binding.BindingCommand
import app.errormsg.ErrorMessages
import app.event.EventClickOperate
import app.util2.Logger2
import com.tencent.start.sdk.listener.CGPopupWindowListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import zennorio.bridge.ZennoRioBridge

/**
 * The home page's pendant: the image of the platform's "phone_home_pendant" slot, floating over
 * the page. A click opens its target as a home click does; its close button hides it until the next
 * load. It is shown while valid and no float ball is on screen. Loads asked for while the tab is
 * hidden or paused wait until it is back on screen.
 */
class HomeBizPendantManager : KoinComponent {

    companion object {
        const val TAG = "HomeBizPendantManager"
        const val SCENE_ID = "phone_home_pendant"
    }

    @get:JvmName("getIsValid")
    val isValid = ObservableBoolean(false)
    val imgUrl = ObservableField<String>()
    val clickCommand = ObservableField<BindingCommand>()
    val closeCommand = ObservableField<BindingCommand>(BindingCommand { isValid.set(false) })
    val hasFloatBall = ObservableBoolean(false)

    private var attached = false
    private var hidden = false
    private var resumed = true
    private var loadPending = false

    fun attach(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        attached = true
        load()
    }

    fun refresh() {
        if (attached) load()
    }

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        if (loadPending) load()
    }

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
        if (loadPending) load()
    }

    private fun load() {
        loadPending = hidden || !resumed
        if (loadPending) return
        val authManager = get<UserAuthManager>()
        GlobalScope.launch(Dispatchers.IO) {
            val token = authManager.awaitToken()
            get<ZennoRioBridge>().requestWindowInfo(0, token, "[\"$SCENE_ID\"]", "", "", object : CGPopupWindowListener {
                override fun onError(endorseType: Int, msgCode: Int, errorCode: Int) {
                    if (ErrorMessages.isRecoverableError(endorseType, msgCode, errorCode)) {
                        authManager.logout()
                    }
                    Logger2.info("$TAG load onError: $errorCode")
                }

                override fun onSuccess(mapStr: String?) {
                    val item = mapStr?.let { get<PopupWindowRepository>().queryPopupWindows(SCENE_ID, it) }?.firstOrNull()
                    Logger2.info("$TAG load onSuccess: $item")
                    if (item == null || item.imgUrl.isEmpty()) {
                        isValid.set(false)
                        return
                    }
                    imgUrl.set(item.imgUrl)
                    clickCommand.set(BindingCommand { EventBus.getDefault().post(EventClickOperate(target = item.url)) })
                    isValid.set(true)
                }
            })
        }
    }
}
