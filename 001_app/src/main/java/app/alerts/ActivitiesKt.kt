/*
 * Helpers that extend Activity with UI-thread dispatch, permission checks, screen-ratio math,
 * immersive mode, a two-button dialog and building a launch deep link for a game.
 * computeScreenRatio does the ratio work for the three ratio getters, which differ only in how
 * much notch height they take off the long side. startSdkActivity reads the command line from the
 * SDK settings, builds per-game parameters, URL-encodes them into a query string and hands the
 * link to openUrl. It shows a toast if no handler starts.
 */
package app.alerts

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.errormsg.md5String
import app.ui.compat.openUrl
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.vo.GameItem
import config.AppConfig
import app.util2.Logger2
import org.koin.android.ext.android.get
import kotlin.math.max
import kotlin.math.min

const val ROUTE_201 = 201
const val ROUTE_202 = 202
const val ROUTE_203 = 203
const val ROUTE_204 = 204
const val ROUTE_205 = 205
const val CODE_99 = 99
const val PERMISSION_REQUEST_CODE = 1111
const val CODE_2222 = 2222
const val CODE_8888 = 8888
const val CODE_9999 = 9999
const val CODE_MINUS_1 = -1
const val CODE_0 = 0
const val CODE_1 = 1
const val CODE_2 = 2
const val CODE_3 = 3
const val CODE_4 = 4
const val CODE_5 = 5
const val CODE_6 = 6
const val CODE_7 = 7
const val CODE_8 = 8
const val CODE_9 = 9
const val CODE_10 = 10
const val CODE_11 = 11
const val CODE_12 = 12
const val CODE_13 = 13
const val CODE_14 = 14
const val CODE_100 = 100
const val CODE_101 = 101
const val CODE_200 = 200

/**
 * 触控板指导视频
 */
private val touchPadGuideVideos = listOf(
    "https://media-cdn.example/cdn/androidphone.client/video/guide/touch_pad/01.mp4",
    "https://media-cdn.example/cdn/androidphone.client/video/guide/touch_pad/02.mp4",
    "https://media-cdn.example/cdn/androidphone.client/video/guide/touch_pad/03.mp4"
)

/**
 * 点击触控指导视频
 */
private val touchClickGuideVideos = listOf(
    "https://media-cdn.example/cdn/androidphone.client/video/guide/touch_click/01.mp4",
    "https://media-cdn.example/cdn/androidphone.client/video/guide/touch_click/02.mp4",
)

/**
 * Runs the action at once on the main thread, or posts it there from other threads. A true result
 * from a background caller only means the action was queued. The posted block checks the activity
 * again and skips the action if it has finished by then.
 */
fun Activity.runOnUiIfAlive(action: (Activity) -> Unit): Boolean {
    return when {
        isFinishing || isDestroyed -> false
        Looper.myLooper() == Looper.getMainLooper() -> {
            if (isFinishing || isDestroyed) {
                false
            } else {
                action(this)
                true
            }
        }
        else -> {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                    // 再次检查 activity 状态，防止 post 后状态已经改变
                    if (!isFinishing && !isDestroyed) {
                        action(this)
                    }
                }
            true
        }
    }
}

/**
 * Returns false at the first permission not granted. With no arguments it returns true.
 */
fun Activity.hasPermissions(vararg permissions: String): Boolean {
    for (p in permissions) {
        if (checkCallingOrSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false
    }
    return true
}

fun Activity.getScreenRatio(): Float {
    return computeScreenRatio(0)
}

fun getTouchClickVideos(): List<String> = touchClickGuideVideos

fun getTouchPadVideos(): List<String> = touchPadGuideVideos

/**
 * The notch height is taken off the long side once. getDoubleNotchScreenRatio takes it off twice.
 */
fun Activity.getNotchedScreenRatio(): Float {
    return computeScreenRatio(CompatUtil.getNotchHeight(this))
}

/**
 * 安全读取 int extra，读取时抛出异常则返回默认值
 */
fun Intent.getIntExtraSafe(name: String, default: Int): Int {
    // If getIntExtra throws, the exception is swallowed and the caller's default is returned.
    var type = default
    try {
        type = this.getIntExtra(name, default)
    } catch (e: java.lang.Exception) {
    }
    return type
}

fun Activity.getDoubleNotchScreenRatio(): Float {
    return computeScreenRatio(CompatUtil.getNotchHeight(this) * 2)
}

/**
 * Divides the long side of the real display, minus topNotchHeight, by the short side, so
 * orientation does not matter. For example, 2400x1080 with no notch gives about 2.222, and with a
 * notch of 80 it gives 2320/1080, about 2.148.
 */
fun Activity.computeScreenRatio(topNotchHeight: Int): Float {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    windowManager?.let {
        val metrics = DisplayMetrics()
        it.defaultDisplay.getRealMetrics(metrics)
        val longestSide = (max(
            metrics.widthPixels,
            metrics.heightPixels
        ) - topNotchHeight) * 1.0f / min(metrics.widthPixels, metrics.heightPixels).toFloat()
        return longestSide
    }
    // Reached only when no window manager is available.
    return 0.0f
}

/**
 * Returns (long side minus twice the notch height, short side). For example, 1080x2400 with a
 * notch of 80 gives (2240, 1080).
 */
fun Activity.getScreenSize(): Pair<Int, Int> {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getRealMetrics(metrics)

    val widthPixels =
        Math.max(metrics.widthPixels, metrics.heightPixels) - 2 * CompatUtil.getNotchHeight(this)
    val heightPixels = Math.min(metrics.widthPixels, metrics.heightPixels)

    return Pair(widthPixels, heightPixels)
}

fun Activity.hideSystemUi() {
    window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
}

/**
 * Compares only class names, taking the top activity of the first task getRunningTasks returns. It
 * gives false if the list is empty or has no top activity.
 */
fun Activity.isTopActivity(): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val recentTaskInfo = am.getRunningTasks(1)
    return if (recentTaskInfo.isNotEmpty()) {
        val topActivity = recentTaskInfo[0].topActivity
        if (topActivity != null) {
            val topActivityName = topActivity.className
            val thisActivityName = componentName.className
            Logger2.info("Activities topActivity $topActivityName thisActivityName $thisActivityName")
            topActivityName == thisActivityName
        } else {
            Logger2.warn("Activities topActivity is null")
            false
        }
    } else {
        Logger2.warn("Activities RunningTasks is empty")
        false
    }
}

/**
 * 检测permission列表权限是否通过，如果没有通过，则向activity发起请求；
 * 如果通过，则直接返回
 */
fun Activity.requestPermissionsIfMissing(vararg permission: String): Boolean {
    // Stops at the first permission that is missing. It then requests the whole list, not only the
    // missing ones, and returns false. The grant result arrives later in
    // onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
    for (name in permission) {
        if (this.checkCallingOrSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permission, PERMISSION_REQUEST_CODE)
            return false
        }
    }
    return true
}

/**
 * 显示一个2个按钮的dialog
 * @param titleText dialog的标题内容
 * @param firstText 按钮1的文案
 * @param secondText 按钮2的文案
 * @param btn1Act 按钮1的效果，在dialog关闭的时候执行
 * @param btn2Act 按钮2的效果，在dialog关闭的时候执行
 */
fun Activity.showTwoButtonDialog(
    titleText: String,
    firstText: String,
    secondText: String,
    btn1Act: (() -> Unit)? = null,
    btn2Act: (() -> Unit)? = null
) {
    // The dialog cannot be cancelled, so it closes only through one of its two buttons.
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(AppResources.LayoutIds.LAYOUT_TWO_BUTTON_DIALOG)
    dialog.window?.setBackgroundDrawableResource(AppResources.DrawableRes.DRAWABLE_DIALOG_BACKGROUND)
    dialog.setCancelable(false)
    dialog.show()
    val txt = dialog.findViewById<TextView>(AppResources.ViewIds.TITLE_TEXT)
    val btn1 = dialog.findViewById<Button>(AppResources.ViewIds.FIRST_BUTTON)
    val btn2 = dialog.findViewById<Button>(AppResources.ViewIds.SECOND_BUTTON)
    txt.text = titleText
    btn1.text = firstText
    btn2.text = secondText
    // Each button dismisses the dialog before its optional callback runs.
    btn1.setOnClickListener { view ->
        dialog.dismiss()
        btn1Act?.invoke()
    }
    btn2.setOnClickListener { view ->
        dialog.dismiss()
        btn2Act?.invoke()
    }
}

/**
 * Only the else branch passes gameZoneId through as zoneId. The named game ids use their own
 * parameter sets. mapOf keeps insertion order, so the query string lists the keys in the order
 * written in each branch.
 */
fun Activity.startSdkActivity(
    game: GameItem,
    gameZoneId: String,
    userId: String,
    token: String
) {
    Logger2.info("startSDKActivity ${game} with gameZoneId $gameZoneId")

    val settings: IStartCGSettings = StartCGSettings()
    val appConfig = get<AppConfig>()
    val selectedGameId = game.id
    var cmdLine = settings.getExtra("game", "cmd_line")
    appConfig.isTestEnv()
    val params = when (selectedGameId) {
        "200001" -> {
            var account = ""
            var skey = ""
            // Reads space-separated KEY:VALUE tokens. If a key appears more than once, the last
            // ACCOUNT or SKEY wins, and a key that is missing leaves its value empty.
            cmdLine.split(" ").forEach {
                val item = it.split(":")
                if (item[0] == "ACCOUNT") {
                    account = item[1]
                }
                if (item[0] == "SKEY") {
                    skey = item[1]
                }
            }
            // The lowercased md5String of the prefixed account and skey is appended to the SDK
            // command line as a SIGN token.
            val sign = "x52_start,$account,$skey".md5String.lowercase()
            cmdLine += " SIGN:$sign"
            mapOf(
                "gameId" to selectedGameId,
                "cmdLine" to cmdLine
            )
        }
        "200002" -> mapOf(
            "gameId" to selectedGameId,
            "cmdLine" to cmdLine
        )
        "200018" -> {
            val (name, gameServer, zoneId) = Triple("正式服", "203.0.113.1:30100", "16777502")
            // This and the branches below discard the SDK command line. They build a new one from
            // the fixed server and zone plus the caller's userId and token.
            cmdLine =
                "-src=start -zone_id $zoneId -game_server $gameServer -login_type 1 -start_userid $userId -start_session $token"

            startToast(name)
            mapOf(
                "gameId" to selectedGameId,
                "startToken" to token,
                "cmdLine" to cmdLine
            )
        }
        // 边缘计算测试专用通道
        // 默认连接测试服
        "699900" -> {
            val (gameServer, zoneId) = Pair("203.0.113.2:10100", "16843018")
            cmdLine =
                "-src=start -zone_id $zoneId -game_server $gameServer -login_type 1 -start_userid $userId -start_session $token"
            mapOf(
                "gameId" to selectedGameId,
                "startToken" to token,
                "cmdLine" to cmdLine
            )
        }
        // 默认连接体测服
        "699901" -> {
            val (gameServer, zoneId) = Pair("203.0.113.2:12100", "16777484")
            cmdLine =
                "-src=start -zone_id $zoneId -game_server $gameServer -login_type 1 -start_userid $userId -start_session $token"
            mapOf(
                "gameId" to selectedGameId,
                "startToken" to token,
                "cmdLine" to cmdLine
            )
        }
        // 默认连接首测服
        "699902" -> {
            val (gameServer, zoneId) = Pair("203.0.113.2:13100", "33554701")
            cmdLine =
                "-src=start -zone_id $zoneId -game_server $gameServer -login_type 1 -start_userid $userId -start_session $token"
            mapOf(
                "gameId" to selectedGameId,
                "startToken" to token,
                "cmdLine" to cmdLine
            )
        }
        else -> mapOf(
            "gameId" to selectedGameId,
            "zoneId" to gameZoneId,
            "startToken" to token,
            "cmdLine" to cmdLine
        )
    }
    // Only values are passed through Uri.encode; keys are used as written. For example, gameId to
    // "1 2" becomes gameId=1%202.
    val queryString = params.entries.joinToString("&") { (key, value) ->
        "$key=${Uri.encode(value)}"
    }
    // openUrl returns false when the link could not be started. That case shows a failure toast.
    val started = openUrl("start://start.demo.com/game_launch?$queryString", openInNewTask = true)
    if (!started) {
        // Any exception from the string lookup or the toast is logged rather than thrown.
        runCatching {
            val ret = getString(AppResources.ColorIds.LAUNCH_FAILED_TEXT)
            startToast(ret)
        }.onFailure {
            Logger2.e(it, "Context.startToast")
        }
    }
    Logger2.info("!!!!!!!!!! Launching Game $selectedGameId !!!!!!!!!!")
}
