/*
 * Opens an ad reward task web page, reports a stats event each time it resumes while the user is
 * logged in, and closes itself when a float ball finish event arrives. The companion helper builds
 * the URL on an IO coroutine and waits for the auth token. It then switches to the main thread and
 * starts either this activity or its landscape variant with url, cookie, source and gameId extras.
 * The EventBus subscription lasts from onCreate to onDestroy. onPrepare and the back-press paths
 * stop the connection monitor.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.auth.FloatBallType
import app.auth.UserAuthManager
import app.common.StringUtil
import app.config3.AppUrls
import app.event.FloatBallFinishEvent
import org.greenrobot.eventbus.EventBus
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get

class RewardAdSceneTaskActivity : WebViewActivity() {

    private val pageType = 54

    var gameId: String = ""

    companion object {

        const val LOG_TAG = "RewardAdSceneTaskActivity:"
        const val GAME_ID_KEY = "game_id"
        const val ZONE_ID_KEY = "zone_id"
        const val TASK_ID_KEY = "task_id"
        const val FILTER_KEY = "filter"

        fun Activity.openRewardSceneTaskActivity(
            source: Int = -1,
            taskId: String,
            filter: String,
            gameId: String,
            zoneId: String,
            landscape: Boolean = false
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = get<AppUrls>()
                val userAuth = get<UserAuthManager>()
                var url = appUrls.advUrl()
                // The task id is appended as a ready-made key=value string, while the next three
                // values go through addQueryParam by key and value.
                url = StringUtil.appendParamToUrl(url, "$TASK_ID_KEY=$taskId")
                url = StringUtil.addQueryParam(url, FILTER_KEY, filter)
                url = StringUtil.addQueryParam(url, ZONE_ID_KEY, zoneId)
                url = StringUtil.addQueryParam(url, GAME_ID_KEY, gameId)
                // This suspends until a token is available; a null token is still put into the
                // cookie map under start_token.
                val startToken: String? = userAuth.awaitToken()
                val cookies = hashMapOf<String, Any?>(
                    "start_token" to startToken,
                    "source" to source
                )
                Logger2.g("$LOG_TAG resultUrl is $url")
                // Intent creation and startActivity run on the main thread after the IO work, so
                // the URL and cookies are complete before launch.
                GlobalScope.launch(Dispatchers.Main) {
                    // The landscape class gets the same extras but never registers with EventBus,
                    // so only this portrait page reacts to float ball finish events.
                    val klass = if (landscape) RewardAdSceneTaskLandActivity::class.java else RewardAdSceneTaskActivity::class.java
                    val intent = Intent(this@openRewardSceneTaskActivity, klass)
                    intent.putExtras(
                        bundleOf(
                            "url" to url,
                            "cookie" to cookies,
                            "source" to source,
                            "gameId" to gameId
                        )
                    )
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 此处1固定代表客户端
     */
    private fun requestRewardTask() {
        val params = mapOf(
            "client_type" to "1"
        )
        statsReporter.reportErrorWithPayload(29502, source, params, 0, "")
    }

    override fun getDefaultUiFlag() = pageType

    override fun shouldRefreshOnResume(): Boolean {
        // The base result is ignored; this override alone decides whether to refresh.
        super.shouldRefreshOnResume()
        // If the user is not logged in, nothing is reported and no refresh happens; otherwise
        // every resume sends one report and refreshes.
        return if (!checkLoginStatus()) {
            false
        } else {
            requestRewardTask()
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        gameId = intent.getStringExtra("gameId").orEmpty()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPrepare() {
        super.onPrepare()
        Logger2.g("$LOG_TAG finishEvent")
        connectionMonitor.stopMonitoring(this)
    }

    override fun onBackPressed() {
        Logger2.g("$LOG_TAG onBackPressed")
        connectionMonitor.stopMonitoring(this)
        super.onBackPressed()
    }

    override fun handleBackPressed() {
        Logger2.g("$LOG_TAG onBackPressedBySelf")
        connectionMonitor.stopMonitoring(this)
        super.handleBackPressed()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even if the event is posted from it, so the
     * handler runs after the poster returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventFloatBallFinish(event: FloatBallFinishEvent) {
        Logger2.g("$LOG_TAG onEventFloatBallFinish event is $event")
        finish()
        // The float ball flag is the negation of event.finish, so an event with finish=true passes
        // false.
        connectionMonitor.updateFloatBall(!event.finish, event.type)
    }

    override fun onResume() {
        super.onResume()
        // Closes the queue's float ball on resume whenever a float ball is on.
        if (connectionMonitor.hasFloatBall()) {
            connectionMonitor.updateFloatBall(false, FloatBallType.QUEUE)
        }
    }

    override val pageName get() = "RewardAdSceneTaskActivity"
}
