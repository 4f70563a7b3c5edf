/*
 * Acts as the launch-chain step that checks the environment before a game starts. If a
 * PlayActivity or LaunchActivity page is already open, it shows a hint and ends the chain. If the
 * user is not authenticated, it reports the event, opens the login dialog and ends the chain. Only
 * when both checks pass does the request proceed.
 */
package game.launch.intercept

import app.alerts.currentToast
import app.auth.UserAuthManager
import app.manager.AppManager
import app.toast.TextToastComponent
import app.toast.ToastManager
import app.ui2.CustomToastBuilder
import com.tencent.start.AppResources
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.ZennoRioBaseActivity
import com.tencent.start.ui.LoginDialogActivity
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/**
 * 执行环境检查拦截器
 */
class LaunchEnvInterceptor : Interceptor2, KoinComponent {

    companion object {
        private const val TAG = "GameLaunch-Env"
    }

    /**
     * Only ZennoRioBaseActivity instances in AppManager.activities whose pageName is exactly one
     * of those two names count; the first match returns true.
     */
    private fun hasRunningGame(): Boolean {
        AppManager.activities.forEach {
            if (it is ZennoRioBaseActivity && (it.pageName == "PlayActivity" || it.pageName == "LaunchActivity")) {
                return true
            }
        }
        return false
    }


    override fun intercept(chain: Interceptor2.Chain) {
        Logger2.info("$TAG start")
        val request = chain.request()
        val activity = request.activity
        val gameId = request.gameId
        val fromSource = request.fromSource
        val requestCodeLoginDialog = request.requestCodeLoginDialog
        // 是否已有启动游戏页面，有则提示并结束流程
        if (hasRunningGame()) {
            val hasPlayingHint = activity.getString(AppResources.ColorIds.has_playing_hint)
            // A BaseStartActivity queues the hint through its startViewHelper at PRIORITY_HIGH for
            // 2000 ms. Any other activity gets a plain toast instead.
            when (activity) {
                is BaseStartActivity -> {
                    activity.startViewHelper.enqueue(
                        TextToastComponent(
                            hasPlayingHint,
                            priority = ToastManager.PRIORITY_HIGH,
                            duration = ToastManager.SHORT_DURATION
                        )
                    )
                }
                else -> {
                    // The previous shared toast is cancelled so the new one replaces it rather
                    // than stacking behind it.
                    currentToast?.cancel()
                    CustomToastBuilder(activity, AppResources.LayoutIds.custom_toast).apply {
                        setText(hasPlayingHint)
                        val toast = build()
                        currentToast = toast.show()
                    }
                }
            }
            // The chain is finished in both branches, so no later interceptor runs while a game
            // page is open.
            chain.finish()
            return
        }
        // 检查登录
        if (!get<UserAuthManager>().isAuthenticated()) {
            Logger2.info("$TAG startGame, user has not login in")
            reportLoginRequired(fromSource, gameId)
            // The request code lets the caller match the login dialog's result. The launch is not
            // resumed here, because the chain finishes immediately after.
            LoginDialogActivity.startLoginActivityWithScene(
                activity,
                requestCodeLoginDialog,
                fromSource,
                gameId,
                loginScene = "startgame"
            )
            chain.finish()
            return
        }
        chain.proceed(request)
    }

    private fun reportLoginRequired(fromSource: Int, gameId: String) {
        // The activity_id field is always sent as an empty string, together with the game id and
        // fromSource.
        val params = mapOf("game_id" to gameId, "activity_id" to "")
        get<BeaconApi>().reportErrorWithPayload(29010, fromSource, params)
    }
}
