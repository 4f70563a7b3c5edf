package com.tencent.start.common.extension

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.util2.Logger2 as AppLogger
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.core.lib.provider.StartAppProvider
import com.tencent.start.core.lib.util.Md5Util
import com.tencent.start.core.lib.view.CustomToast
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.ui.StartBaseActivity
import com.tencent.start.vo.GameItem
import com.tencent.start.widget.toast.StartToast
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.browse
import org.koin.android.ext.android.get

const val REQUEST_OPEN_LAUNCH_ACTIVITY = 8888
/**
 * requestPermissions passes this code, so an onRequestPermissionsResult handler must match it.
 */
const val REQUEST_CODE_PERMISSIONS_REQUEST = 1111
const val REQUEST_CODE_UPGRADE_REQUEST = 2222

/**
 * Returns true only when every listed permission is granted, and also when no permissions are
 * passed.
 */
fun Activity.checkPermissions(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

/**
 * A false result means a request was sent, not that it was denied; the answer arrives later
 * through onRequestPermissionsResult with REQUEST_CODE_PERMISSIONS_REQUEST.
 */
fun Activity.requestPermissions(vararg permissions: String): Boolean {
    var isDenied = false
    for (permission in permissions) {
        if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            isDenied = true
            break
        }
    }
    return if (isDenied) {
        // The whole array is passed, so permissions that are already granted are included in the
        // request again.
        ActivityCompat.requestPermissions(
            this, permissions, REQUEST_CODE_PERMISSIONS_REQUEST
        )
        false
    } else {
        true
    }
}

fun Activity.hideSystemUI() {
    val decorView: View = window.decorView
    // The LAYOUT flags let content draw under the system bars, so the layout does not shift when
    // the bars reappear after an IMMERSIVE swipe.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LOW_PROFILE
}

fun Activity.getFullRatio(): Float {
    // Ratio of the long side to the short side of the full display, with no inset subtracted.
    return this.getSafeRatio(0)
}

fun Activity.getOneSideSafeRatio(): Float {
    // Subtracts the notch height once, from one end of the long side.
    return this.getSafeRatio(CompatUtil.getNotchHeight(this))
}

fun Activity.getSafeRatio(): Float {
    // Subtracts the notch height twice, once for each end of the long side.
    return this.getSafeRatio(CompatUtil.getNotchHeight(this) * 2)
}

/**
 * Real metrics include the system-bar areas, and max/min make the result the same in either
 * orientation; for example, 2340x1080 with unsafe 80 gives (2340-80)/1080 ≈ 2.09. Returns 0 when
 * no WindowManager is returned.
 */
fun Activity.getSafeRatio(unsafe: Int): Float {
    val w = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    w?.run {
        val metrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(metrics)
        return ((max(metrics.widthPixels, metrics.heightPixels) - unsafe) * 1.0f
                / min(metrics.widthPixels, metrics.heightPixels))
    }
    return 0F
}

/**
 * Uses the same arithmetic as getSafeRatio(): the pair is (long side minus twice the notch, short
 * side) whatever the rotation, so 2340x1080 with notch 80 gives (2180, 1080).
 */
fun Activity.getSafeSize(): Pair<Int, Int> {
    val w = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = DisplayMetrics()
    w.defaultDisplay.getRealMetrics(metrics)
    val realWidth = Math.max(metrics.widthPixels, metrics.heightPixels) - CompatUtil.getNotchHeight(this) * 2
    val realHeight = Math.min(metrics.widthPixels, metrics.heightPixels)
    return realWidth to realHeight
}


/**
 * Returns false if the weak reference was cleared or the activity is finishing or destroyed; true
 * only means the block was posted.
 */
inline fun <reified T : Activity> AnkoAsyncContext<T>.activityUiThreadSafe(
    crossinline f: (activity: T) -> Unit
): Boolean {
    val activity: T = weakRef.get() ?: return false
    if (activity.isFinishing || activity.isDestroyed) {
        return false
    }
    activity.runOnUiThread {
        // Checked again on the UI thread because the activity may finish between posting and
        // running; f is then skipped even though true was already returned.
        if (activity.isFinishing || activity.isDestroyed) {
            return@runOnUiThread
        }
        f(activity)
    }
    return true
}

val GUIDE_MOUSE_TOUCH_PAD_URLS = mutableListOf(
    "https://media.example/cdn/androidphone.client/video/guide/touch_pad/01.mp4",
    "https://media.example/cdn/androidphone.client/video/guide/touch_pad/02.mp4",
    "https://media.example/cdn/androidphone.client/video/guide/touch_pad/03.mp4"
)

val GUIDE_MOUSE_TOUCH_CLICK_URLS = mutableListOf(
    "https://media.example/cdn/androidphone.client/video/guide/touch_click/01.mp4",
    "https://media.example/cdn/androidphone.client/video/guide/touch_click/02.mp4"
)

fun Activity.showLeftRewardAd(
    titleText: String,
    firstText: String,
    secondText: String,
    leftAction: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null
) {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.layout_float_view_alert)
    dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_bg_v2)
    // Not cancelable, so back presses and outside taps do not close it; only the two buttons do.
    dialog.setCancelable(false)
    dialog.show()
    val label: TextView = dialog.findViewById(R.id.tv_title)
    val firstBtn: Button = dialog.findViewById(R.id.btn_first)
    val secondBtn: Button = dialog.findViewById(R.id.btn_second)
    label.text = titleText
    firstBtn.text = firstText
    secondBtn.text = secondText
    // Each button dismisses the dialog first and then runs its optional callback; a null callback
    // only dismisses.
    firstBtn.setOnClickListener {
        dialog.dismiss()
        leftAction?.invoke()
    }

    secondBtn.setOnClickListener {
        dialog.dismiss()
        cancelAction?.invoke()
    }
}

const val ACTIVITY_EXIT_CODE_UNKNOWN = -1
const val ACTIVITY_EXIT_CODE_NORMAL = 0
const val ACTIVITY_EXIT_CODE_ERROR = 1
const val ACTIVITY_EXIT_CODE_KILL = 2
const val ACTIVITY_EXIT_CODE_BROADCAST = 3
const val ACTIVITY_EXIT_CODE_BACKGROUND = 4
const val ACTIVITY_EXIT_CODE_OUT_OF_TIME = 5
const val ACTIVITY_EXIT_CODE_EXIT_NO_FRAME = 6
const val ACTIVITY_EXIT_CODE_EXIT_TOO_QUICK = 7
const val ACTIVITY_EXIT_CODE_LOGIN_OTHER_SIDE = 8
const val ACTIVITY_EXIT_CODE_MAINTAIN = 9
const val ACTIVITY_EXIT_CODE_CHILD_PROTECT = 10
const val ACTIVITY_EXIT_CODE_PRIVACY = 11
const val ACTIVITY_EXIT_CODE_CANCEL_AUTH = 12
const val ACTIVITY_EXIT_CODE_VIP_EXPIRE = 13
const val ACTIVITY_EXIT_CODE_LOGIN_UNAUTHORIZED = 100
const val ACTIVITY_EXIT_CODE_LOGIN_EXPIRED = 101
const val ACTIVITY_EXIT_CODE_ABORT = 200
const val ACTIVITY_EXIT_CODE_ARCHIVE = 201
const val ACTIVITY_EXIT_CODE_DEVICE = 202
const val ACTIVITY_EXIT_QUITTING = 203
const val ACTIVITY_EXIT_LONG_TIME_NO_INPUT = 204

fun Activity.isForeground(): Boolean {
    // getRunningTasks(1) asks for just the top task.
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val list = am.getRunningTasks(1)

    if (list.isNotEmpty()) {
        val topActivity: ComponentName? = list[0].topActivity
        topActivity?.run {
            val topActivityName = this.className
            val thisActivityName = componentName.className
            AppLogger.info("Activities topActivity $topActivityName thisActivityName $thisActivityName")
            // Only class names are compared, so another instance of the same activity class on top
            // also counts as foreground. An empty list or a null top activity yields false.
            return topActivityName == thisActivityName
        }

        AppLogger.warn("Activities topActivity is null")
    } else {
        AppLogger.warn("Activities RunningTasks is empty")
    }

    return false
}

/**
 * cmdLine starts from the settings extra ("game", "cmd_line"). Each game-id branch keeps it,
 * appends a signature to it or replaces it entirely before it is packed into the launch URL.
 */
fun Activity.startSDKActivity(game: GameItem, gameZoneId: String, userId: String, token: String) {
    AppLogger.info("startSDKActivity $game with gameZoneId $gameZoneId")
    val startCGSettings: IStartCGSettings = StartCGSettings()
    val settingsProvider: StartAppProvider = get<StartAppProvider>()
    var localGameId = game.gameId
    var cmdLine = startCGSettings.getExtra("game", "cmd_line")
    settingsProvider.isTestEnv()
    val params = when (localGameId) {
        "200001" -> {
            var uid = ""
            var skey = ""
            // Parses space-separated KEY:VALUE tokens, and the last ACCOUNT and SKEY win. For
            // "ACCOUNT:42 SKEY:ab" the signing input becomes "x52_start,42,ab"; a missing key
            // leaves an empty string.
            cmdLine.split(" ").forEach {
                val subs = it.split(":")
                if (subs[0] == "ACCOUNT") {
                    uid = subs[1]
                }
                if (subs[0] == "SKEY") {
                    skey = subs[1]
                }
            }
            // The lowercased digest is appended to the original command line as a SIGN token.
            val sign = Md5Util.getMD5("x52_start,$uid,$skey").toLowerCase(Locale.ROOT)
            cmdLine = "$cmdLine SIGN:$sign"
            mapOf("gameId" to localGameId, "cmdLine" to cmdLine)
        }
        "200002" -> {
            mapOf("gameId" to localGameId, "cmdLine" to cmdLine)
        }
        "200018" -> {
            // Nested pair: first.first is the toast label, first.second the server address and
            // second the zone id.
            val genshinIp = "正式服" to "203.0.113.10:30100" to "16777502"
            val server = genshinIp.first.second
            // Replaces the settings command line entirely; userId and token go in raw, because
            // encoding happens later for the whole value.
            cmdLine = "-src=start -zone_id ${genshinIp.second} -game_server $server -login_type 1 -start_userid $userId -start_session $token"
            // 提示正在连接正式服/测试服
            if (this is StartBaseActivity) {
                this.startToastManager.showToast(
                    StartToast(
                        text = genshinIp.first.first,
                        duration = 2000,
                        anchorY = 10
                    )
                )
            } else {
                toastShowing?.cancel()
                toastShowing = CustomToast(this, R.layout.layout_custom_toast)
                    .apply { setText(genshinIp.first.first) }
                    .build()
                    .showToast()
            }
            // From here on the branches send startToken but no zoneId; gameZoneId is used only by
            // the else branch.
            mapOf("gameId" to localGameId, "startToken" to token, "cmdLine" to cmdLine)
        }
        "600084" -> {
            // A flat pair of (server address, zone id), one level less nested than the branch
            // above.
            val honkaiIp = "203.0.113.10:28100" to "65820"
            val server = honkaiIp.first
            cmdLine = "-src=start -zone_id ${honkaiIp.second} -game_server $server -login_type 1 -start_userid $userId -start_session $token"
            mapOf("gameId" to localGameId, "startToken" to token, "cmdLine" to cmdLine)
        }

        "699900" -> {
            val honkaiErduo = "203.0.113.20:10100" to "16843018"
            val server = honkaiErduo.first
            cmdLine = "-src=start -zone_id ${honkaiErduo.second} -game_server $server -login_type 1 -start_userid $userId -start_session $token"
            mapOf("gameId" to localGameId, "startToken" to token, "cmdLine" to cmdLine)
        }
        "699901" -> {
            val honkaiErduo = "203.0.113.20:12100" to "16777484"
            val server = honkaiErduo.first
            cmdLine = "-src=start -zone_id ${honkaiErduo.second} -game_server $server -login_type 1 -start_userid $userId -start_session $token"
            mapOf("gameId" to localGameId, "startToken" to token, "cmdLine" to cmdLine)
        }
        "699902" -> {
            val honkaiErduo = "203.0.113.20:13100" to "33554701"
            val server = honkaiErduo.first
            cmdLine = "-src=start -zone_id ${honkaiErduo.second} -game_server $server -login_type 1 -start_userid $userId -start_session $token"
            mapOf("gameId" to localGameId, "startToken" to token, "cmdLine" to cmdLine)
        }
        else -> {
            // This is the only branch that forwards gameZoneId, and it leaves cmdLine as read from
            // settings.
            mapOf(
                "gameId" to localGameId,
                "zoneId" to gameZoneId,
                "startToken" to token,
                "cmdLine" to cmdLine
            )
        }
    }

    // Each value goes through Uri.encode, so the spaces and colons in cmdLine stay inside one
    // query parameter; keys are not encoded. Parameters follow mapOf insertion order, such as
    // gameId=200002&cmdLine=....
    val url = "start://launch.example/game_launch?${params.map {
        "${it.key}=${Uri.encode(it.value)}"
    }.joinToString("&")}"

    // Anko's browse with newTask true returns false when no activity can open the URL; runCatching
    // means a failure while showing the toast is only logged.
    if (!browse(url, true)) {
        kotlin.runCatching {
            val content: String = getString(R.string.unsupported_operation)
            if (this is StartBaseActivity) {
                this.startToastManager.showToast(
                    StartToast(
                        text = content,
                        duration = 2000,
                        anchorY = 10
                    )
                )
            } else {
                toastShowing?.cancel()
                toastShowing = CustomToast(this, R.layout.layout_custom_toast)
                    .apply { setText(content) }
                    .build()
                    .showToast()
            }
        }.onFailure {
            AppLogger.error(it, "Context.startToast")
        }
    }
    // Logged whether or not the URL was handled.
    AppLogger.info("!!!!!!!!!! Launching Game $localGameId !!!!!!!!!!")
}
