/*
 * A landscape version of the reward task page, opened by RewardAdSceneTaskActivity's helper when
 * landscape is true. On resume it sends the same stats report when the user is logged in. It does
 * not subscribe to EventBus, so float ball finish events never close it.
 */
package com.tencent.start.web

import android.os.Bundle

class RewardAdSceneTaskLandActivity : WebViewActivity() {

    private val pageType = 54

    var gameId: String = ""

    companion object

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
        super.shouldRefreshOnResume()
        return if (!checkLoginStatus()) {
            false
        } else {
            requestRewardTask()
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameId = intent.getStringExtra("gameId").orEmpty()
    }

    override val pageName get() = "RewardAdSceneTaskLandActivity"
}
