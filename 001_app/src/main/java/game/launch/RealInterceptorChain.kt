/*
 * Passes a game launch request through a list of interceptors, one chain object per step. Each
 * proceed call gives the interceptor at index a new chain whose index is one higher, and once
 * index reaches the list size a FinalInterceptor runs. When the request sets isStopChain, the
 * remaining interceptors are skipped and the chain goes straight to FinalInterceptor.
 */
package game.launch

import android.text.TextUtils
import app.download2.MainThreadUtils
import game.launch.intercept.FinalInterceptor
import game.launch.intercept.Interceptor2
import gamelaunch.GameLaunchRequest
import app.util2.Logger2

class RealInterceptorChain(
    private val interceptors: List<Interceptor2>,
    override val request: GameLaunchRequest,
    private val index: Int = 0
) : Interceptor2.Chain {

    override fun proceed(request: GameLaunchRequest) {
        if (TextUtils.isEmpty(request.gameId)) {
            Logger2.log("GameLaunch proceed gameId is null")
            return
        }
        // An index equal to size is still valid and runs FinalInterceptor. Only a chain made after
        // that, such as index 4 with 3 interceptors, stops here.
        if (index > interceptors.size) {
            Logger2.log("GameLaunch","proceed $index out of size")
            return
        }
        var i = index + 1
        if (request.isStopChain) {
            i = interceptors.size
        }
        val interceptor = if (index == interceptors.size) {
            FinalInterceptor()
        } else {
            interceptors[index]
        }
        interceptor.intercept(
            RealInterceptorChain(interceptors, this.request, i)
        )
    }

    override fun finish() {
        MainThreadUtils.runOnMainThread { finishActivity(this) }
    }

    private fun finishActivity(chain: RealInterceptorChain) {
        if (chain.request.isNeedFinishHostPage) {
            chain.request.activity.finish()
        }
    }

}
