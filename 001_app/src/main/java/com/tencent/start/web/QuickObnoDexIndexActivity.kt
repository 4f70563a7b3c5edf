/*
 * Hosts a web page for quick desk sessions and lets that page start games through JS commands. The
 * companion extension opens the screen. It redirects to the main activity when the user is queued
 * or the hangup manager reports hanging. Otherwise, on IO, it builds the URL, awaits a token and
 * starts this activity with url, cookie, source and gameId extras. A first creation checks login
 * and then loads the page. A recreation only re-applies cookies with a fresh token. Content
 * appears on the page's webReady message, or 10 seconds after progress reaches 100, unless the
 * error state is showing.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.auth.GameLaunchManager
import app.auth.UserAuthManager
import app.game.queue.GameQueueComponent as QueueComponent
import app.common.StringUtil
import app.config3.AppUrls
import app.download2.SystemUtils
import app.hangup.ObnoDexHangupManager
import app.storage.KeyValueStore
import app.ui.binding.GameLaunchBinding
import app.webview.StartCookieManager
import app.webview.StartJsBridge
import app.webview.StartWebViewClient
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.baselayout.utils.WeakHandler
import com.tencent.start.pc.ui.ObnoDexMainActivity
import com.tencent.start.ui.BaseStartActivity
import gamelaunch.GameLaunchRequest
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.ContentStateViewModel
import kotlinx.serialization.json.Json as JsonCodec
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class QuickObnoDexIndexActivity : BaseWebViewActivity(),
    StartJsBridge.JsCallback,
    StartWebViewClient.WebViewCallback {

    companion object {
        private const val LOG_TAG = "QuickObnoDexActivity"
        private const val CMD_QUICK_LAUNCH_GAME = "quickLaunchGame"
        private const val CMD_WEB_READY = "webReady"
        private const val WEB_READY_DELAY_MS = 10000L

        /**
         * 打开快速云电脑首页，[gameId]作为跳转参数
         * */
        fun Activity.openQuickObnoDexActivity(gameId: String, source: Int = -1) {
            // The queue check runs before the hangup check, and each check redirects with its own
            // tips message and returns without opening this screen.
            val queueComponent = get<QueueComponent>()
            if (queueComponent.isInQueue()) {
                // 排队中
                Logger2.warn("QuickObnoDexActivity can't openQuickObnoDexActivity withQueue")
                with(ObnoDexMainActivity) {
                    start(
                        source = source,
                        tipsMsg = getString(R.string.st_obnodex_from_mobile)
                    )
                }
                return
            }

            val hangupManager = get<ObnoDexHangupManager>()
            if (hangupManager.isHanging()) {
                // 挂起使用中
                Logger2.warn("QuickObnoDexActivity can't openQuickObnoDexActivity withHangup")
                with(ObnoDexMainActivity) {
                    start(
                        source = source,
                        tipsMsg = getString(R.string.st_pc_start_game_from_web)
                    )
                }
                return
            }

            // URL building and the token wait run off the main thread, and only startActivity is
            // posted back to Main. The query parameters are added in order: client_version first,
            // then w_gameid.
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = get<AppUrls>()
                val userAuthManager = get<UserAuthManager>()
                val quickObnoDexUrl = StringUtil.addQueryParam(
                    appUrls.quickComputerDeskUrl(),
                    "client_version",
                    SystemUtils.getVersionName()
                )
                val quickObnoDexUrlWithGameId = StringUtil.addQueryParam(quickObnoDexUrl, "w_gameid", gameId)
                val token = userAuthManager.awaitToken()
                // The token is stored under start_token. The recreation path in onPostCreate
                // replaces only this key and keeps source as it is.
                val cookieMap = hashMapOf<String, Any>(
                    "start_token" to token,
                    "source" to source
                )
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openQuickObnoDexActivity, QuickObnoDexIndexActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "url" to quickObnoDexUrlWithGameId,
                            "cookie" to cookieMap,
                            "source" to source,
                            "gameId" to gameId
                        )
                    )
                    startActivity(intent)
                }
            }
        }

        private fun launchQuickObnoDex(
            activity: BaseStartActivity,
            gameId: String,
            zoneId: String,
            launchSource: String
        ) {
            val request = GameLaunchRequest(
                activity,
                gameId,
                zoneId,
                0,
                launchSource = launchSource
            )
            // The zone id may still be empty here, because onJsMessage falls back to an empty
            // string when no zone is found.
            request.requestCodeLoginDialog = 10004
            GameLaunchManager.launchGame(request)
        }

        /**
         * Showing content only while no error is visible keeps the delayed fallback and webReady
         * from hiding an error page.
         */
        private fun showPageIfIdle(activity: QuickObnoDexIndexActivity) {
            if (!activity.activityViewModel.errorVisible.get()) {
                activity.activityViewModel.showContent()
            }
        }
    }

    private val viewModel by viewModel<ContentStateViewModel>()
    private val handler = WeakHandler()
    /**
     * A single runnable instance is needed so that webReady can cancel the pending delayed post
     * through removeCallbacks.
     */
    private val readyRunnable = Runnable {
        showPageIfIdle(this)
    }
    private lateinit var _binding: GameLaunchBinding

    override val activityViewModel: ContentStateViewModel
        get() = viewModel

    override fun initLayout() {
        _binding = DataBindingUtil.setContentView<GameLaunchBinding>(this, R.layout.activity_quick_cloud_pc)
        _binding.lifecycleOwner = this
        _binding.viewModel = activityViewModel
    }

    override fun onDestroy() {
        // Clearing all queued runnables stops readyRunnable from touching the view model after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override val pageName: String
        get() = "QuickObnoDexIndexActivity"

    override val container: ViewGroup?
        get() = _binding.webLayout

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A null bundle means a fresh start. A non-null bundle means recreation, where this code
        // sets cookies and shows content but does not load the URL here.
        if (savedInstanceState == null) {
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                if (checkLoginStatus()) {
                    loadUrlAndSetCookie()
                }
            }
        } else {
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                // This is the HashMap put under "cookie" by openQuickObnoDexActivity. When the
                // extra is absent, cookie setup is skipped but content is still shown.
                val cookieMap = intent.getSerializableExtra("cookie") as HashMap<String, Any>?
                cookieMap?.let {
                    val manager = get<StartCookieManager>()
                    if (it.containsKey("start_token")) {
                        // startToken重新取
                        it["start_token"] = this@QuickObnoDexIndexActivity.accountRepo.awaitToken()
                    }
                    manager.setCookies(it, url)
                }
                // The view model is updated on Main. Unlike showPageIfIdle, this path shows
                // content without checking errorVisible.
                launch(Dispatchers.Main) {
                    activityViewModel.showContent()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CompatUtil.fitNotch(this)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // 加载完成后延时兜底显示页面，H5未通知webReady时也能显示
        if (newProgress == 100) {
            // This is a fallback for pages that never send webReady. After 10000 ms, readyRunnable
            // shows the content if no error is visible.
            handler.postDelayed(readyRunnable, WEB_READY_DELAY_MS)
        }
    }

    override fun onLoadFailed() {
        Logger2.info("QuickObnoDexActivity: showErrorPage")
        // 异常界面还是显示,不清除掉当前界面
        if (activityViewModel.errorVisible.get()) {
            Logger2.info("QuickObnoDexActivity: showErrorPage current is showing, ignore it")
            return
        }
        // The WebView back/forward list is cleared before the error state is shown.
        webView?.clearHistory()
        activityViewModel.showError()
    }

    override fun onJsMessage(cmd: String, jsonParams: String): Boolean {
        if (cmd == CMD_QUICK_LAUNCH_GAME) {
            val keyValueStore = get<KeyValueStore>()
            val userAuthManager = get<UserAuthManager>()
            val jsonObject = JsonCodec.Default.parseToJsonElement(jsonParams)
            // A missing gameId becomes an empty string. It is reported and the message is treated
            // as handled by returning true, so no launch happens.
            val gameId = jsonObject.jsonObject["gameId"]?.jsonPrimitive?.content ?: ""
            if (gameId.isEmpty()) {
                Logger2.error(LOG_TAG, "gameId is empty")
                get<ZennoRioBridge>().reportError(0, 8, 70015, 0, "gameId is empty")
                return true
            }
            // When the page sends no zone, the zone is read from the key value store using the key
            // user id + "_zone_id_" + gameId. For example, user "u1" and game "g9" give
            // "u1_zone_id_g9". A missing entry leaves the zone empty.
            var zoneId = jsonObject.jsonObject["zoneId"]?.jsonPrimitive?.content ?: ""
            if (zoneId.isEmpty()) {
                zoneId =
                    keyValueStore.getString(userAuthManager.currentUser().id + "_zone_id_" + gameId)
                        ?: ""
            }
            val launchSource = jsonObject.jsonObject["launch_source"]?.jsonPrimitive?.content ?: ""
            // The launch is posted to the UI thread, and the method returns true at once without
            // waiting for it.
            runOnUiThread {
                launchQuickObnoDex(this, gameId, zoneId, launchSource)
            }
            return true
        } else if (cmd == CMD_WEB_READY) {
            // webReady cancels any pending delayed fallback and posts the runnable immediately. It
            // then falls through to the base class, whose result is returned.
            handler.removeCallbacks(readyRunnable)
            handler.post(readyRunnable)
        }
        return super.onJsMessage(cmd, jsonParams)
    }

    override fun isLoginDialogRequired(): Boolean {
        // This screen always asks for the login dialog.
        return true
    }
}
