/*
 * Extends the detail-page view model with home-screen work: refreshing the game list, picking a
 * splash-ad configuration by login state and requesting home-page popups. requestHomePopupWindow
 * is throttled by the lastPopupTime field to one request per five seconds. It then follows the
 * same token, request, parse and EventBus post path as the game popup request, but with the
 * "entry_home_page" key and an empty game id.
 */
package viewmodel2

import ad.config.SplashAdPreConfig
import ad.model.AdSource as EntryType
import androidx.lifecycle.viewModelScope
import app.auth.PopupWindowRepository
import app.errormsg.ErrorMessages
import app.event.EventSDKGamePopupWindow
import app.splash.SplashAdBridge
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.get
import com.tencent.start.di.InstanceCollection
import com.tencent.start.entry.CoreApplication
import com.tencent.start.sdk.listener.CGPopupWindowListener
import app.download2.DeviceInfo
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(
    instance: InstanceCollection,
    val deviceMatrix: DeviceInfo
) : GeneralJalderelViewModel(instance) {

    companion object {
        const val HOME_TAG = "HomeViewModelV3"
        const val POPUP_INTERVAL_MS = 5000L
    }

    /**
     * token comes after the defaulted forceRefresh, so a caller that leaves out forceRefresh must
     * pass token by name; the plugin version name from CoreApplication is sent with it.
     */
    fun fetchGames(forceRefresh: Boolean = false, token: String) {
        Logger2.log("$HOME_TAG fetchGames")
        gameRepository.refreshGameList(
            token, CoreApplication.INSTANCE.pluginVersionName, forceRefresh
        )
    }

    /**
     * Zero means no popup request has been made yet, so the first call passes the interval check.
     */
    private var lastPopupTime = 0L

    fun dispatchFilterEvent() {
        // EntryType is the import alias for AdSource: START when the user is logged in, ALL
        // otherwise.
        val envType = if (userRepository.isLoggedIn()) EntryType.START else EntryType.ALL
        SplashAdBridge.setPreConfig(
            SplashAdPreConfig(applicationContext, envType)
        )
    }


    /**
     * 请求首页弹窗事件
     */
    fun requestHomePopupWindow() {
        val now = System.currentTimeMillis()
        val lastTimeCache = lastPopupTime
        // 如果距离上次弹窗不足 5 秒，直接跳过
        if (now - lastTimeCache < POPUP_INTERVAL_MS) {
            Logger2.log("$HOME_TAG requestHomePopupWindow skipped, interval too short: ${now - lastTimeCache}ms")
            return
        }
        // 更新时间
        lastPopupTime = now

        viewModelScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            api.requestWindowInfo(0, token, "[\"entry_home_page\"]", "", "", object : CGPopupWindowListener {
                override fun onError(endorseType: Int, msgCode: Int, errorCode: Int) {
                    if (ErrorMessages.isRecoverableError(endorseType, msgCode, errorCode)) {
                        userAuthManager.logout()
                    }

                    Logger2.log("$HOME_TAG requestHomePopupWindow onError: $errorCode")
                }

                override fun onSuccess(mapStr: String?) {
                    Logger2.log("$HOME_TAG requestHomePopupWindow onSuccess: $mapStr")
                    mapStr?.let {
                        val pRepo = get<PopupWindowRepository>()
                        val resultList = pRepo.queryPopupWindows("entry_home_page", it)
                        // 发给 UI
                        if (!resultList.isNullOrEmpty()) {
                            EventBus.getDefault().post(EventSDKGamePopupWindow("entry_home_page", resultList))
                        } else {
                            Logger2.log("$HOME_TAG requestHomePopupWindow onSuccess but empty")
                        }
                    }
                }
            })
        }
    }
}
