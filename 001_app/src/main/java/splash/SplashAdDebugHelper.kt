/*
 * Debug-only helpers for the splash ad flow. Context and AppConfig come from Koin. The helper
 * shows the foreground and background interval as a toast, and it holds a table of numeric codes
 * with Chinese descriptions of ad cap and cache states.
 */
package splash

import android.content.Context
import app.alerts.currentToast
import app.toast.TextToastComponent
import app.ui.compat.runOnUiThread
import app.ui2.CustomToastBuilder
import com.tencent.start.AppResources
import com.tencent.start.ui.BaseStartActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import config.AppConfig

object SplashAdDebugHelper : KoinComponent {

    /**
     * Both values are resolved from Koin once, when the object is first touched, so Koin must
     * already be started by then.
     */
    private val context: Context = get()

    private val debugSettings: AppConfig = get()

    private val errorMessages = mapOf(
        1 to "当周广告展示总次数已超上限",
        2 to "当日广告总次数已超上限",
        3 to "START广告周次数已超上限",
        4 to "START广告日次数已超上限",
        5 to "GDT周广告次数超上限",
        6 to "GDT 日广告次数超上限",
        7 to "需要展示START广告但当前没有缓存",
        8 to "广点通拉取广告失败",
        9 to "当条START广告的展示次数已超上限",
        10 to "START广告选单失败，本地没有找到合适的广告缓存",
        11 to "广告次数限制未知",
        12 to "当前需要展示START广告",
        13 to "当前需要展示GDT广告",
        14 to "当前可展示START或GDT广告",
        15 to "当前广告还没有到曝光时间",
        16 to "当前没有找到合适的START广告",
        17 to "当前没有找到合适的缓存广告",
        18 to "当前没有缓存的视频广告"
    )

    fun logMessage(code: Int, extra: String? = "") {
    }

    fun runIntervalToastIfEnabled(interval: Long) {
        if (debugSettings.isDebug()) {
            // The toast is built on the UI thread, because toast views must be created and shown
            // there.
            context.runOnUiThread {
                val message = "前后台时间间隔是： $interval 秒"
                // A BaseStartActivity context sends a 2000 ms, priority 10 toast through its
                // startViewHelper. Any other context uses the shared currentToast instead.
                if (context is BaseStartActivity) {
                    context.startViewHelper.showToast(
                        TextToastComponent(
                            text = message,
                            duration = 2000,
                            priority = 10
                        )
                    )
                } else {
                    // The previous shared toast is cancelled before a new one is stored, so
                    // repeated calls replace it instead of stacking toasts.
                    currentToast?.cancel()
                    val builder = CustomToastBuilder(context, AppResources.LayoutIds.customToast).apply {
                        setText(message)
                    }
                    currentToast = builder.build().show()
                }
            }
        }
    }
}
