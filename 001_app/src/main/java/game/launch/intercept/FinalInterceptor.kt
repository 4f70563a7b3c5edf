package game.launch.intercept

import app.util2.Logger2
import com.tencent.start.ui.LaunchActivity.Companion.openLaunchActivity
import com.tencent.start.vo.ArmLaunchParam

/**
 * The last step of a launch: every check passed, so the launch page opens for the request's game
 * and zone, carrying what the steps gathered.
 */
class FinalInterceptor : Interceptor2 {

    override fun intercept(chain: Interceptor2.Chain) {
        val request = chain.request()
        Logger2.info("$TAG open launch page ${request.gameId}-${request.zoneId}")
        request.activity.openLaunchActivity(
            request.gameId,
            request.zoneId,
            request.funcType,
            request.scheduleResult,
            request.gameInstanceId,
            request.launchSource,
            request.customLaunchType,
            request.bindAccountItem,
            // A game that runs on a cloud phone (its ARM game tag and business) launches as one.
            request.gameItem?.let { ArmLaunchParam(it.armGameTag ?: "", it.armBizId ?: "", it.isArmTestEnv == true, it.gameId) }
        )
        chain.finish()
    }

    companion object {
        private const val TAG = "GameLaunch-Final"
    }
}
