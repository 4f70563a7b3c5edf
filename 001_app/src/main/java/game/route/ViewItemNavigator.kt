/*
 * Routes a search-operation click by its target string. Targets starting with http in any case,
 * which includes https, open through the browser route with the target as url. Targets starting
 * with start go through StartRoute.navigate with the event's source, anything else is only logged,
 * and a null target does nothing.
 */
package game.route

import app.event.EventClickSearchOperate as ClickSearchOperateEvent
import app.route.StartRoute
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2

/**
 * ViewItem 点击导航
 *
 * - http 开头：在浏览器中打开
 * - start 开头：交给路由跳转
 */
internal object ViewItemNavigator {

    fun navigate(
        activity: BaseStartActivity,
        operate: ClickSearchOperateEvent,
    ) {
        val targetValue = operate.target ?: return

        if (targetValue.startsWith("http", ignoreCase = true)) {
            val args = mapOf("url" to targetValue)
            StartRoute.dispatchNavigate(activity, "/open_in_browser", args)
            return
        }
        if (targetValue.startsWith("start", ignoreCase = true)) {
            val routeResult = StartRoute.navigate(activity, targetValue, operate.fromSource)
            // A resultType of 1 counts as success; any other value is only logged as an error,
            // with no retry or fallback.
            if (routeResult.resultType == 1) {
                Logger2.d("LoginRouteHelper ViewItemIntent navigate activity success target = $targetValue")
            } else {
                Logger2.e("LoginRouteHelper ViewItemIntent navigate activity error target = $targetValue")
            }
            return
        }
        Logger2.w("LoginRouteHelper ViewItemIntent unsupported target $targetValue")
    }
}
