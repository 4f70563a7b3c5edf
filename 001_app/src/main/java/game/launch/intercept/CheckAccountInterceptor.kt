/*
 * Acts as the launch-chain step that checks the game's bound account before the launch continues.
 * A request without a game item ends the chain. The check is skipped when funcType is not 0 or
 * when the request asks to skip it. Otherwise the component runs its bind-account flow, and the
 * chain resumes from inside its callback: it finishes if the user picks no binding or the flow
 * fails, and otherwise proceeds with the chosen account attached to the request.
 */
package game.launch.intercept

import app.bindcallback.BindCallback
import app.bindcallback.GameBindAccountComponent
import com.tencent.start.vo.BindAccountItem
import app.util2.Logger2
import login2.LoginType
import org.koin.core.component.KoinComponent

/**
 * 账号检查拦截器（检查绑定账号）
 */
class CheckAccountInterceptor : Interceptor2, KoinComponent {


    override fun intercept(chain: Interceptor2.Chain) {
        Logger2.info("$TAG start")
        val request = chain.request()
        val activity = request.activity
        val gameItem = request.gameItem
        if (gameItem == null) {
            Logger2.warn("$TAG gameItem is null")
            // finish ends the launch flow without passing the request to later interceptors.
            chain.finish()
            return
        }
        val funcType = request.funcType
        // Only funcType 0 goes through the account check; every other value proceeds unchanged.
        if (funcType != 0) {
            Logger2.info("$TAG funcType=$funcType needn't checkAccount")
            chain.proceed(request)
            return
        }
        // 是否执行检查绑定账号
        if (request.isSkipCheckBindAccount) {
            Logger2.info("$TAG skipCheckBindAccount")
            chain.proceed(request)
            return
        }
        // 检查绑定账号
        val gameBindAccountComponent = GameBindAccountComponent()
        // The same component instance supplies the launch account type, looked up by the game id.
        gameBindAccountComponent.checkLaunchFlowWithBindAccount(
            activity,
            gameItem,
            gameBindAccountComponent.getLaunchAccountType(gameItem.id),
            object : BindCallback {
                // Whether the chain proceeds or finishes is decided here, inside the callback,
                // rather than when intercept returns.
                override fun onSuccess(selectBindType: LoginType, loginInfo: BindAccountItem?) {
                    // 选了不绑定，结束启动流程
                    Logger2.info("$TAG selectBindType=$selectBindType")
                    if (selectBindType == LoginType.NONE) {
                        chain.finish()
                        return
                    }
                    // The chosen account, which may be null, is stored on the request for later
                    // steps.
                    request.bindAccountItem = loginInfo
                    chain.proceed(request)
                }

                override fun onUnbound(unBindUserId: String) {
                }

                override fun onFailed() {
                    chain.finish()
                }
            })
    }

    companion object {
        private const val TAG = "GameLaunch-CheckAccount"
    }
}
