/*
 * Requests popup-window data for one scene and game on the IO dispatcher, then reports the outcome
 * to subscribers as an SdkGamePopupWindowEvent on the default EventBus. Each path through the
 * listener posts exactly one event tagged with sceneDialog. Errors, an empty response and an empty
 * filter result all post an empty list, so subscribers get a reply in those cases too. The visible
 * flag starts as true.
 */
package app.obnodex.home

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.listener.CGPopupWindowListener
import app.errormsg.ErrorMessages
import obnodex.event.SdkGamePopupWindowEvent
import app.auth.PopupWindowRepository as PopupFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.Logger2 as LogUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import viewmodel2.BaseViewModel2

/**
 * 云 PC 场景对话框视图模型
 *
 * MVVM 架构的 ViewModel 层，封装云 PC 场景对话框相关业务逻辑
 * 通过 DataBinding 与 UI 层绑定，实现响应式数据更新
 * 负责请求游戏弹窗数据并过滤接收到的 popup window 列表
 */
class ObnoDexSceneDialogViewModel(val instance: InstanceCollection) : BaseViewModel2(instance), KoinComponent {

    /**
     * 对话框可见性
     */
    val visible = ObservableBoolean(true)

    /**
     * 请求游戏弹窗数据并过滤接收到的 popup window 列表
     *
     * @param sceneDialog 场景对话框标识
     * @param gameId 游戏 ID
     */
    fun requestGamePopupWindow(sceneDialog: String, gameId: String) {
        // The network call and its token wait run off the main thread in viewModelScope, so the
        // work is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Wraps the single scene as a one-element JSON-style array string, e.g. a sceneDialog
            // of abc becomes ["abc"].
            val scenes = "[\"" + sceneDialog + "\"]"
            // The token is awaited inside the coroutine, so the request is sent only after
            // awaitToken returns.
            api.requestWindowInfo(1, userAuthManager.awaitToken(), scenes, gameId, "",
                object : CGPopupWindowListener {
                    override fun onError(type: Int, code: Int, subCode: Int) {
                        LogUtil.log("requestGamePopupWindow in ObnoDexSceneDialogViewModel onError: $subCode")
                        // When ErrorMessages.isRecoverableError accepts the error triple, the user
                        // is logged out before the empty event is posted.
                        if (ErrorMessages.isRecoverableError(type, code, subCode)) {
                            userAuthManager.logout()
                        }
                        EventBus.getDefault().post(SdkGamePopupWindowEvent(sceneDialog, ArrayList()))
                    }

                    override fun onSuccess(result: String?) {
                        LogUtil.log("requestGamePopupWindow in ObnoDexSceneDialogViewModel onSuccess: $result")
                        if (null == result || result.isEmpty()) {
                            LogUtil.log("requestGamePopupWindow in ObnoDexSceneDialogViewModel onSuccess but result empty")
                            EventBus.getDefault().post(SdkGamePopupWindowEvent(sceneDialog, ArrayList()))
                            return
                        }
                        // The filter is fetched from Koin on each successful response rather than
                        // kept in a field.
                        val filter: PopupFilter = get()
                        val event = filter.queryPopupWindows(sceneDialog, result)
                        // queryPopupWindows may return null, and null and empty both collapse to
                        // the same empty-list event.
                        if (null == event || event.isEmpty()) {
                            LogUtil.log("requestGamePopupWindow in ObnoDexSceneDialogViewModel onSuccess but empty")
                            EventBus.getDefault().post(SdkGamePopupWindowEvent(sceneDialog, ArrayList()))
                        } else {
                            EventBus.getDefault().post(SdkGamePopupWindowEvent(sceneDialog, event))
                        }
                    }
                })
        }
    }

}
