/*
 * Switches the launch screen to another game in a fixed order: record the switch, fetch that
 * game's merged launch config, store it on the view model, then wait for a user token. After that
 * it starts the game on the main thread, but only if the activity is still alive.
 */
package com.tencent.start.ui

import com.tencent.start.vo.GameItem
import app.download2.MainThreadUtils
import app.game.store.GameInfo
import app.common.LaunchCloudConfigMerger
import ui.MultiBizSwitchLaunch

class OnChangedSuspendLambda(private val gameInfo: GameInfo, private val activity: LaunchActivity) {
    suspend fun run() {
        // 切换游戏
        MultiBizSwitchLaunch().setGameInfo(
            gameInfo.gameId,
            activity.activityViewModel.currentGameId,
            gameInfo.bizType
        )
        // 重新拉取游戏启动配置
        val launchCloudData =
            LaunchCloudConfigMerger().requestMergeConfig(gameInfo.gameId)
        activity.activityViewModel.updateLaunchCloudData(launchCloudData)
        // This suspends until a token is available, and the activity may finish during the wait,
        // which is why liveness is checked afterwards.
        val token = activity.activityViewModel.userAuthManager.awaitToken()
        // 拿到token后,页面仍存活时在主线程初始化游戏
        if (!(activity.isFinishing || activity.isDestroyed)) {
            MainThreadUtils.runOnMainThread {
                LaunchActivity.initGameStatic(
                    activity,
                    GameItem(gameInfo),
                    token
                )
            }
        }
    }
}
