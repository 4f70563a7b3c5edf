package app.auth

import game.launch.RealInterceptorChain
import game.launch.intercept.CheckAccountInterceptor
import game.launch.intercept.LaunchEnvInterceptor
import game.launch.intercept.LaunchGameInfoInterceptor
import game.launch.intercept.LaunchMaintainInterceptor
import game.launch.intercept.LaunchZoneInterceptor
import gamelaunch.GameLaunchRequest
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

    /** A launch that needs no more checks (a queue that has come to its turn) opens the launch page at once. */
    fun launchGameDirect(request: GameLaunchRequest) {
        Logger2.info("GameLaunchManager launchGameDirect ${request.gameId}")
        RealInterceptorChain(emptyList(), request).proceed(request)
    }
}
