/*
 * Checks whether a game may be launched right now, and finishes the chain when request.gameItem is
 * missing. Unless isSkipCheckGameMaintain is set, it asks PluginManager for the game's status
 * asynchronously and reports that status through BeaconApi. A server or game maintenance status
 * shows a toast with the formatted start time and finishes the chain. Any other status moves on to
 * an ownership check, which either proceeds or opens the purchase page. resolveStatusCode turns
 * the status and flags into the numeric game_state sent in the report.
 */
package game.launch.intercept

import app.auth.PluginManager
import app.auth.UserAuthManager
import com.tencent.start.AppResources
import app.alerts.startToast
import com.tencent.start.vo.GameItem
import app.common.StringUtil
import game.search.GameStatus
import app.util2.Logger2
import app.route.StartRoute as Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LaunchMaintainInterceptor : Interceptor2, KoinComponent {

    companion object {
        const val TAG = "GameLaunch-Maintain"
    }

    override fun intercept(chain: Interceptor2.Chain) {
        Logger2.info("$TAG start")
        val request = chain.request()
        val activity = request.activity
        val gameItem = request.gameItem
        val fromSource = request.fromSource
        val gameId = request.gameId
        if (gameItem == null) {
            Logger2.warn("$TAG gameItem is null")
            chain.finish()
            return
        }
        // Skipping the maintenance check also skips the status report and the ownership check,
        // because both run inside the query callback.
        if (request.isSkipCheckGameMaintain) {
            Logger2.info("$TAG skipCheckGameMaintain")
            chain.proceed(request)
            return
        }
        PluginManager().queryGameStatus(gameId) { status, startTimeMs ->
            // 1.检查游戏维护状态
            reportLaunchStatus(fromSource, gameId, status, gameItem)
            when (status) {
                GameStatus.SERVER_MAINTAIN, GameStatus.GAME_MAINTAIN -> {
                    // The date pattern comes from a string resource and is formatted with the
                    // device's default locale; startTimeMs is read by Date as epoch milliseconds.
                    val resetTime = SimpleDateFormat(
                        activity.getString(AppResources.ColorIds.maintain_time_format),
                        Locale.getDefault()
                    ).format(Date(startTimeMs))
                    activity.startToast(resetTime, 2000, 10)
                    chain.finish()
                }
                else -> {
                    // 2.检查游戏授权状态
                    if (!gameItem.isSubscribe || gameItem.isTryGame || gameItem.isMyGame) {
                        chain.proceed(request)
                    } else {
                        // An ADTAG query parameter is added to the purchase target before
                        // navigating, and the chain then finishes instead of launching.
                        val jumpUrl = StringUtil.instance.addQueryParam(gameItem.buyGameTarget, "ADTAG", "ad.38")
                        Navigator.navigate(activity, jumpUrl, 21)
                        chain.finish()
                    }
                }
            }
        }
    }

    fun reportLaunchStatus(fromSource: Int, gameId: String, status: GameStatus, gameItem: GameItem) {
        val userAuthManager = get<UserAuthManager>()
        val reportBean = get<BeaconApi>()
        // activity_id is always sent empty, and login_state is the auth manager's status code
        // turned into a string.
        reportBean.reportStatusEvent(
            29008,
            fromSource, mapOf(
                "game_id" to gameId,
                "activity_id" to "",
                "login_state" to userAuthManager.authStatusCode.toString(),
                "game_state" to resolveStatusCode(status, gameItem.isSubscribe, gameItem.isTryGame).toString()
            )
        )
    }

    /**
     * Maintenance outranks the flags, so GAME_MAINTAIN with isSubscribe true gives 1. Otherwise a
     * subscription game gives 0 when it is a trial and 2 when it is not, and a non-subscription
     * game gives -1.
     */
    fun resolveStatusCode(status: GameStatus, isSubscribe: Boolean, isTryGame: Boolean): Int {
        return when {
            status == GameStatus.SERVER_MAINTAIN || status == GameStatus.GAME_MAINTAIN -> {
                1
            }

            isSubscribe -> {
                if (isTryGame) 0 else 2
            }

            else -> {
                -1
            }
        }
    }
}
