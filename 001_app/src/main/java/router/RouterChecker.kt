package router

import android.content.Context
import app.event.EventGameRouterStatusChanged
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.sdk.StartCGSettings
import org.greenrobot.eventbus.EventBus

/**
 * Checks whether play goes through the accelerating router: the Wi-Fi gateway answers on the
 * settings' router_check_port (its default when empty or not positive) within router_check_timeout
 * milliseconds (500 when empty or not positive). The result is posted as
 * EventGameRouterStatusChanged. Runs off the main thread.
 */
object RouterChecker {
    fun check(context: Context, settings: StartCGSettings) {
        val timeout = settings.getExtra("game", "router_check_timeout")?.toIntOrNull()?.takeIf { it > 0 } ?: 500
        val port = settings.getExtra("game", "router_check_port")?.toIntOrNull()?.takeIf { it > 0 } ?: 0
        val isStartRouter = NetworkUtils.isRouterReachable(context, timeout, port)
        EventBus.getDefault().post(EventGameRouterStatusChanged(isStartRouter))
    }
}
