package game.launch.intercept

import gamelaunch.GameLaunchRequest

/**
 * One step of a game launch. A step either hands the request on ([Chain.proceed]), which runs the
 * next step, or ends the launch ([Chain.finish]).
 */
interface Interceptor2 {
    fun intercept(chain: Chain)

    interface Chain {
        val request: GameLaunchRequest

        fun request(): GameLaunchRequest = request

        fun proceed(request: GameLaunchRequest)

        fun finish()
    }
}
