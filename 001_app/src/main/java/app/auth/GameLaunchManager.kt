package app.auth

import game.launch.RealInterceptorChain
import game.launch.intercept.CheckAccountInterceptor
import game.launch.intercept.LaunchEnvInterceptor
import game.launch.intercept.LaunchGameInfoInterceptor
import game.launch.intercept.LaunchMaintainInterceptor
import game.launch.intercept.LaunchZoneInterceptor
import gamelaunch.GameLaunchRequest
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2

/**
 * Starts a game launch: the request goes through the launch steps (environment and sign-in, game
 * information, maintenance and entitlement, bound account, zone) and then opens the launch page.
 */
object GameLaunchManager {

    fun launchGame(request: GameLaunchRequest) {
        Logger2.info("GameLaunchManager launchGame ${request.gameId} from ${request.fromSource}")
        val interceptors = listOf(
            LaunchEnvInterceptor(),
            LaunchGameInfoInterceptor(),
            LaunchMaintainInterceptor(),
            CheckAccountInterceptor(),
            LaunchZoneInterceptor()
        )
        RealInterceptorChain(interceptors, request).proceed(request)
    }

    /** Another game than the one queueing was asked for: the launch starts again for it. */
    fun launchFromQueue(activity: BaseStartActivity, gameId: String, zoneId: String, gameName: String) {
        Logger2.info("GameLaunchManager launchFromQueue $gameId-$zoneId ($gameName)")
        launchGame(GameLaunchRequest(activity, gameId, zoneId))
    }

    /** A launch that needs no more checks (a queue that has come to its turn) opens the launch page at once. */
    fun launchGameDirect(request: GameLaunchRequest) {
        Logger2.info("GameLaunchManager launchGameDirect ${request.gameId}")
        RealInterceptorChain(emptyList(), request).proceed(request)
    }
}
