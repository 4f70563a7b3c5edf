package app.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.auth.GameLaunchManager
import app.common.StringUtil
import app.config3.AppUrls
import app.constants.RouteKeys
import app.event.EventOpenInPlayMenu
import app.hangup.VmStateManager2
import app.manager.AppManager
import app.route2.ActivityRoutes
import com.tencent.start.pc.ui.ObnoDexLaunchActivity.Companion.launch
import com.tencent.start.common.utils.FeedbackHelper
import com.tencent.start.pc.ui.QuickLaunchConfig
import com.tencent.start.pc.web.CoinsActivity.Companion.openCoinsActivity
import com.tencent.start.pc.web.DiskManagerActivity.Companion.openDiskManagerActivity
import com.tencent.start.pc.web.FreeTimeActivity.Companion.openFreeTimeActivity
import com.tencent.start.pc.web.PlayHistoryActivity
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.web.BindPhoneActivity.Companion.openPhoneBindActivityForZennoRio
import com.tencent.start.web.DurationDetailActivity.Companion.openDurationDetailActivity
import com.tencent.start.web.GiftCenterPageActivity.Companion.openGiftCenterPageActivity
import com.tencent.start.web.InformationActivity.Companion.openInformationActivity
import com.tencent.start.web.InternalMessageActivity.Companion.openInternalMessageActivityForZennoRio
import com.tencent.start.web.MultipleVersionListActivity.Companion.openMultipleVersionActivity
import com.tencent.start.web.MyAssetsActivity
import com.tencent.start.web.NewUserBenefitCenterActivity
import com.tencent.start.web.PointMallActivity
import com.tencent.start.web.QuickObnoDexIndexActivity.Companion.openQuickObnoDexActivity
import com.tencent.start.web.RelatedGamesActivity
import com.tencent.start.web.StartArticleActivity.Companion.openStartArticlePage
import com.tencent.start.web.VipBenefitPageActivity.Companion.openVipBenefitPageActivity
import com.tencent.start.web.VipCenterActivity.Companion.openSvipCenterActivity
import com.tencent.start.web.VipCenterV3Activity.Companion.openVipCenterV3Activity
import com.tencent.start.web.WebViewActivity.Companion.openUrl
import com.tencent.start.web.WelfareCenterActivity.Companion.openWelfareCenterActivity
import gamelaunch.GameLaunchRequest
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/**
 * 路由表: each path of RouteConstant with the handler that opens its screen. A screen is started
 * by its class name, with the extras that its own start function puts.
 */
class StartRouteMap {

    fun routeTable(): Map<String, (Context, Map<String, String?>?) -> Unit> = mapOf(
        RouteConstant.OPEN_PATH to { context, params -> openMain(context, params, TAB_HOME) },
        RouteConstant.HOME_PATH to { context, params -> openMain(context, params, TAB_HOME) },
        RouteConstant.USER_CENTER_PATH to { context, params -> openMain(context, params, TAB_USER_CENTER) },
        RouteConstant.ALL_GAME_LIST_PATH to { context, params -> openMain(context, params, TAB_ALL_GAME) },
        RouteConstant.SEARCH_PATH to { context, params ->
            startScreen(context, UI_PACKAGE + "SearchActivity", "source" to source(params), "query" to params?.get("query"))
        },
        RouteConstant.GAME_DETAIL_PATH to { context, params -> openGameDetail(context, params) },
        RouteConstant.THIRD_GAME_DETAIL_PATH to { context, params -> openGameDetail(context, params) },
        RouteConstant.MOBILE_GAME_DETAIL_PATH to { context, params ->
            startScreen(
                context,
                UI_PACKAGE + ActivityRoutes.MOBILE_GAME_DETAIL_ACTIVITY,
                "gameId" to params?.get("gameId"),
                "source" to source(params)
            )
        },
        RouteConstant.LAUNCH_GAME_PATH to { context, params -> launchGame(context, params) },
        RouteConstant.PRE_PLAY_GAME_PATH to { context, params -> openPrePlay(context, params) },
        RouteConstant.DIALOG_PATH to { context, params ->
            startScreen(
                context,
                UI_PACKAGE + "SceneDialogActivity",
                "scene" to params?.get("scene"),
                "gameId" to params?.get("gameId")
            )
        },
        RouteConstant.DOWNLOAD_MANAGER_PATH to { context, params ->
            startScreen(
                context,
                UI_PACKAGE + ActivityRoutes.DOWNLOAD_MANAGER_ACTIVITY,
                "source" to source(params),
                "apkUrl" to params?.get("apkUrl"),
                "apkIcon" to params?.get("apkIcon"),
                "apkName" to params?.get("apkName"),
                "apkSize" to params?.get("apkSize")?.toLongOrNull(),
                "apkPackageName" to params?.get("apkPackageName"),
                "md5" to params?.get("md5"),
                "appId" to params?.get("appId")
            )
        },
        RouteConstant.FEEDBACK_PATH to { context, params ->
            startScreen(
                context,
                UI_PACKAGE + "StartFeedbackActivity",
                "url" to params?.get("url"),
                "screenShotPath" to params?.get("screenShotPath")
            )
        },
        RouteConstant.FEEDBACK_SEND_PATH to { context, params -> openFeedbackPage(context, params, FeedbackHelper.PRODUCT_SEND) },
        RouteConstant.FEEDBACK_LIST_PATH to { context, params -> openFeedbackPage(context, params, FeedbackHelper.PRODUCT_LIST) },
        RouteConstant.FEEDBACK_FAQ_PATH to { context, params -> openFeedbackPage(context, params, FeedbackHelper.PRODUCT_FAQ_DETAIL) },
        RouteConstant.SETTING_PATH to { context, params ->
            startScreen(context, UI_PACKAGE + "SettingsActivity", "source" to source(params))
        },
        RouteConstant.UPGRADE_PATH to { context, params ->
            startScreen(
                context,
                UI_PACKAGE + ActivityRoutes.UPGRADE_ACTIVITY,
                "source" to source(params),
                "errorWhenLatestVersion" to (params?.get("errorWhenLatestVersion") == "true")
            )
        },
        RouteConstant.OPEN_JALDEREL_PATH to { context, params -> openJalderelPage(context, params) },
        RouteConstant.RANK_PATH to { context, params -> openJalderelPage(context, params, "RankPage") },
        RouteConstant.GAMESTORE_PATH to { context, params -> openJalderelPage(context, params, "GameStorePage") },
        RouteConstant.FREE_PLAY_PATH to { context, params -> openJalderelPage(context, params, "FreePlayPage") },
        RouteConstant.OPEN_IN_BROWSER_PATH to { context, params -> openInBrowser(context, params) },
        RouteConstant.H5_PATH to { context, params -> openWebPage(context, params, WEB_PACKAGE + "WebViewActivity") },
        RouteConstant.OPEN_IN_START_BROWSER_PATH to { context, params ->
            openWebPage(context, params, WEB_PACKAGE + "WebViewActivity")
        },
        RouteConstant.CLOUD_PC_H5_PATH to { context, params ->
            openWebPage(context, params, WEB_PACKAGE + "WebViewActivity")
        },
        RouteConstant.VIP_CENTER_PATH to { context, params ->
            screen(context)?.openSvipCenterActivity(
                source(params), pageType = params?.get("pageType")?.toIntOrNull() ?: 4, requestData = query(params)
            )
        },
        RouteConstant.SVIP_CENTER_PATH to { context, params ->
            screen(context)?.openSvipCenterActivity(source(params), pageType = 1, requestData = query(params))
        },
        RouteConstant.VIP_RENEWAL_PATH to { context, params ->
            screen(context)?.openSvipCenterActivity(source(params), pageType = 4, requestData = query(params))
        },
        RouteConstant.TIME_CARD_PATH to { context, params ->
            screen(context)?.openSvipCenterActivity(source(params), pageType = 3, requestData = query(params))
        },
        RouteConstant.VIP_CENTER_NEW_PATH to { context, params ->
            screen(context)?.openVipCenterV3Activity(source(params), map = query(params))
        },
        RouteConstant.VIP_BENEFIT_LIST_PATH to { context, params ->
            screen(context)?.openVipBenefitPageActivity(true, "", "", source(params))
        },
        RouteConstant.VIP_BENEFIT_DETAIL_PATH to { context, params ->
            screen(context)?.openVipBenefitPageActivity(
                false, params?.get("benefitId").orEmpty(), params?.get("vipLevel").orEmpty(), source(params)
            )
        },
        RouteConstant.MY_ASSETS_PATH to { context, params ->
            screen(context)?.let {
                MyAssetsActivity.openMyAssetsActivity(it, source(params), params?.get("anchor").orEmpty(), params = query(params))
            }
        },
        RouteConstant.POINTS_MALL_PATH to { context, params ->
            screen(context)?.let { PointMallActivity.openPointMallActivity(it, source(params), extraParams = query(params)) }
        },
        RouteConstant.DURATION_PATH to { context, _ -> screen(context)?.openDurationDetailActivity() },
        RouteConstant.WELFARE_CENTER_PATH to { context, params ->
            screen(context)?.openWelfareCenterActivity(source(params), query(params))
        },
        RouteConstant.MAIN_PAGE_WELFARE_CENTER_PATH to { context, params ->
            screen(context)?.openWelfareCenterActivity(source(params), query(params))
        },
        RouteConstant.NEW_USER_CENTER_PATH to { context, params ->
            screen(context)?.let { NewUserBenefitCenterActivity.openNewUserBenefitCenterActivity(it, source(params), query(params)) }
        },
        RouteConstant.INTERNAL_MESSAGE_PATH to { context, params ->
            screen(context)?.openInternalMessageActivityForZennoRio(source(params))
        },
        RouteConstant.BIND_PHONE_PATH to { context, params ->
            screen(context)?.openPhoneBindActivityForZennoRio(source(params), query(params))
        },
        RouteConstant.GIFT_CENTER_PATH to { context, params ->
            screen(context)?.openGiftCenterPageActivity(params?.get("gameId").orEmpty(), source(params))
        },
        RouteConstant.ARTICLE_PATH to { context, params ->
            screen(context)?.openStartArticlePage(source(params), params?.get("articleId").orEmpty(), params?.get("gameId"))
        },
        RouteConstant.RELATE_GAME_PATH to { context, params ->
            screen(context)?.let { RelatedGamesActivity.openRelatedGamesActivity(it, params?.get("gameId").orEmpty(), source(params)) }
        },
        RouteConstant.MULTIPLE_VERSION_PATH to { context, params ->
            screen(context)?.openMultipleVersionActivity(params?.get("gameBaseId").orEmpty(), source(params))
        },
        RouteConstant.VIP_PAY_LOG_PATH to { context, params ->
            screen(context)?.openUrl(GlobalContext.get().get<AppUrls>().vipLogUrl(), source(params), extraParams = query(params))
        },
        RouteConstant.CDKEY_PATH to { context, params ->
            screen(context)?.openUrl(GlobalContext.get().get<AppUrls>().cdkeyUrl(), source(params), extraParams = query(params))
        },
        RouteConstant.OPEN_IN_PLAY_MENU_PATH to { _, params ->
            EventBus.getDefault().post(
                EventOpenInPlayMenu(params?.get("scene")?.toIntOrNull() ?: -1, params?.get("url").orEmpty())
            )
        },
        RouteConstant.QUICK_COMPUTER_DESK_PATH to { context, params ->
            screen(context)?.openQuickObnoDexActivity((params?.get("w_gameid") ?: params?.get("game_id")).orEmpty(), source(params))
        },
        RouteConstant.CLOUD_PC_HOME_PATH to { context, params -> openCloudPcMain(context, params, TAB_HOME) },
        RouteConstant.CLOUD_PC_USER_CENTER_PATH to { context, params ->
            openCloudPcMain(context, params, TAB_CLOUD_PC_USER_CENTER)
        },
        RouteConstant.CLOUD_PC_LAUNCH_DESKTOP_PATH to { context, params -> launchDesktop(context, params) },
        RouteConstant.CLOUD_PC_SETTING_PATH to { context, params ->
            startScreen(context, PC_UI_PACKAGE + "ObnoDexSettingsActivity", "source" to source(params))
        },
        RouteConstant.CLOUD_PC_PERMISSION_MANAGER_PATH to { context, params ->
            startScreen(context, PC_UI_PACKAGE + "ObnoDexPermissionActivity", "source" to source(params))
        },
        RouteConstant.CLOUD_PC_COIN_PATH to { context, params -> screen(context)?.openCoinsActivity(source(params)) },
        RouteConstant.CLOUD_PC_DISK_PATH to { context, params -> screen(context)?.openDiskManagerActivity(source(params)) },
        RouteConstant.CLOUD_PC_FREE_TIME_PATH to { context, params ->
            screen(context)?.openFreeTimeActivity(source(params), params?.get("anchor").orEmpty(), extra = query(params)?.minus("anchor"))
        },
        RouteConstant.CLOUD_PC_USE_HISTORY_PATH to { context, params ->
            screen(context)?.let { PlayHistoryActivity.launch(it, source(params)) }
        },
        RouteConstant.CLOUD_PC_INTERNAL_MESSAGE_PATH to { context, params ->
            screen(context)?.openInternalMessageActivityForZennoRio(source(params))
        },
        RouteConstant.CLOUD_PC_BIND_PHONE_PATH to { context, params ->
            screen(context)?.openPhoneBindActivityForZennoRio(source(params), query(params))
        },
        RouteConstant.CLOUD_PC_USER_INFORMATION_PATH to { context, params -> screen(context)?.openInformationActivity(source(params)) },
        RouteConstant.CLOUD_PC_FEEDBACK_PATH to { context, params -> openFeedbackPage(context, params, FeedbackHelper.PRODUCT_HOME) },
        RouteConstant.CLOUD_PC_FEEDBACK_SEND_PATH to { context, params ->
            openFeedbackPage(context, params, FeedbackHelper.PRODUCT_SEND)
        },
        RouteConstant.CLOUD_PC_FEEDBACK_LIST_PATH to { context, params ->
            openFeedbackPage(context, params, FeedbackHelper.PRODUCT_LIST)
        },
        RouteConstant.CLOUD_PC_FEEDBACK_FAQ_PATH to { context, params ->
            openFeedbackPage(context, params, FeedbackHelper.PRODUCT_FAQ_DETAIL)
        },
        RouteConstant.CLOUD_PC_DIALOG_PATH to { context, params ->
            startScreen(
                context,
                PC_UI_PACKAGE + "ObnoDexSceneDialogActivity",
                "scene" to params?.get("scene"),
                "gameId" to params?.get("gameId")
            )
        },
    )

    private fun openMain(context: Context, params: Map<String, String?>?, tab: Int) {
        startScreen(
            context,
            UI_PACKAGE + ActivityRoutes.MAIN_ACTIVITY,
            "tab" to tab,
            "source" to source(params),
            "no_pop_dialog" to noPopDialog(params)
        )
    }

    /** The pre-play page is the game tab: it gets the game, and launchNow=1 has it launch the game at once. */
    private fun openPrePlay(context: Context, params: Map<String, String?>?) {
        startScreen(
            context,
            UI_PACKAGE + ActivityRoutes.MAIN_ACTIVITY,
            "tab" to TAB_PRE_PLAY,
            "source" to source(params),
            "no_pop_dialog" to noPopDialog(params),
            RouteKeys.LAUNCH_GAME_ID to params?.get("gameId"),
            RouteKeys.LAUNCH_GAME_NOW to (params?.get("launchNow") == "1")
        )
    }

    private fun openCloudPcMain(context: Context, params: Map<String, String?>?, tab: Int) {
        startScreen(
            context,
            PC_UI_PACKAGE + "ObnoDexMainActivity",
            "tab" to tab,
            "source" to source(params),
            "no_pop_dialog" to noPopDialog(params)
        )
    }

    /** A game's launch starts from the page that asked for it (else the top page), through the launch steps. */
    private fun launchGame(context: Context, params: Map<String, String?>?) {
        val activity = context as? BaseStartActivity ?: AppManager.activities.lastOrNull() as? BaseStartActivity ?: return
        GameLaunchManager.launchGame(
            GameLaunchRequest(activity, params?.get("gameId").orEmpty(), params?.get("zoneId").orEmpty(), source(params))
        )
    }

    /**
     * A cloud desktop starts through the launch screen: the one of "gameId", else the user's
     * current (or running) desktop, else the first kind of desktop on offer.
     */
    private fun launchDesktop(context: Context, params: Map<String, String?>?) {
        val activity = screen(context) ?: return
        val desktops = GlobalContext.get().get<VmStateManager2>()
        val gameId = params?.get("gameId") ?: (desktops.getCurrentItem() ?: desktops.findActiveItem())?.gameId
            ?: desktops.getConfigIds().firstOrNull().orEmpty()
        val vmId = desktops.findItemById(gameId)?.vmId.orEmpty()
        activity.launch(QuickLaunchConfig.Builder().setGameAndVm(gameId, vmId).build())
    }

    /**
     * The page name comes in "pageName" (or is the route's own page); the other parameters are
     * handed to the page as its data.
     */
    private fun openJalderelPage(context: Context, params: Map<String, String?>?, pageName: String? = params?.get("pageName")) {
        val pageData = JSONObject()
        params?.filterKeys { it != "pageName" && !it.startsWith("start_android_") }?.forEach { (key, value) ->
            pageData.put(key, value)
        }
        startScreen(
            context,
            UI_PACKAGE + "GeneralJalderelRenderActivity",
            "pageName" to pageName,
            "pageData" to pageData.toString()
        )
    }

    /** The detail screen, with the extras that its launch puts. */
    private fun openGameDetail(context: Context, params: Map<String, String?>?) {
        startScreen(
            context,
            UI_PACKAGE + "GameDetailV3Activity",
            "gameId" to params?.get("gameId"),
            "source" to source(params),
            "no_pop_dialog" to noPopDialog(params)
        )
    }

    /**
     * The page address comes in "url"; the route's other parameters are added to its query, as
     * the browser screens' own start functions do. "need_token" is the browser's needToken.
     */
    private fun openWebPage(context: Context, params: Map<String, String?>?, className: String) {
        var url = params?.get("url") ?: return
        params.forEach { (key, value) ->
            if (key != "url" && !key.startsWith("start_android_") && value != null) {
                url = StringUtil.addQueryParam(url, key, value)
            }
        }
        startScreen(
            context, className, "url" to url, "cookie" to null, "source" to source(params),
            "needToken" to params["need_token"]?.toIntOrNull()
        )
    }

    /**
     * The platform's feedback page of the product (the FAQ detail one of "faq_id"); the route's
     * other parameters go with the feedback.
     */
    private fun openFeedbackPage(context: Context, params: Map<String, String?>?, product: String) {
        val activity = screen(context) ?: return
        val extras = query(params)?.filterKeys { !it.startsWith("start_android_") && it != "faq_id" }.orEmpty()
        FeedbackHelper.openFeedback(activity, extras, product, params?.get("faq_id"))
    }

    private fun openInBrowser(context: Context, params: Map<String, String?>?) {
        val url = params?.get("url") ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun startScreen(context: Context, className: String, vararg extras: Pair<String, Any?>) {
        val intent = Intent().setClassName(context, className).putExtras(bundleOf(*extras))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The browser screens start from the page that asked for them, else from the top page. */
    private fun screen(context: Context): Activity? = context as? Activity ?: AppManager.activities.lastOrNull()

    /** The route's parameters, handed on to a browser screen's page address (its start function leaves out the app's own). */
    private fun query(params: Map<String, String?>?): Map<String, String>? =
        params?.filterValues { it != null }?.mapValues { it.value!! }

    private fun source(params: Map<String, String?>?): Int =
        params?.get("start_android_source")?.toIntOrNull() ?: -1

    private fun noPopDialog(params: Map<String, String?>?): Boolean =
        params?.get("start_android_no_pop_dialog") == "true"

    companion object {
        private const val UI_PACKAGE = "com.tencent.start.ui."
        private const val PC_UI_PACKAGE = "com.tencent.start.pc.ui."
        private const val WEB_PACKAGE = "com.tencent.start.web."

        const val TAB_HOME = 0
        const val TAB_PRE_PLAY = 1
        const val TAB_USER_CENTER = 3
        const val TAB_ALL_GAME = 4
        const val TAB_CLOUD_PC_USER_CENTER = 1
    }
}
