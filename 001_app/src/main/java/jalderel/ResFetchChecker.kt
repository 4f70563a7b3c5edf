package jalderel

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.auth.UserAuthManager
import app.bindcallback.BindAccountHelper
import app.bindcallback.BindStatusCallback
import app.model2.CommonModule
import app.model2.DeviceModule
import app.model2.GameModule
import app.model2.ShareCacheModule
import app.model2.UserModule
import app.data2.GameDataResource
import app.ui.compat.runAsync
import app.user.UserTimeInfo
import app.user.assets.UserAssetsUtils
import com.tencent.kuikly.core.module.CallbackFn
import com.tencent.start.sdk.listener.CGStartUserAssetsListener
import org.koin.core.context.GlobalContext
import zennorio.bridge.ZennoRioBridge
import app.alerts.startToast
import app.alerts.startToastLong
import app.common.ShareHelper
import app.download2.DeviceInfo
import app.download2.SystemUtils
import app.hostapi.ClientEnv
import app.sdk.CommonHeaderProvider
import app.route.StartRoute
import app.storage.KeyValueStore
import com.tencent.kuikly.core.module.NativeModules
import com.tencent.kuikly.core.module.NotifyModule
import com.tencent.start.sdk.envinfo.CGEnvInfo
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import app.components.BaseJalderelPager
import com.tencent.kuikly.core.pager.Pager
import com.tencent.kuikly.core.pager.PagerManager
import com.tencent.kuikly.core.render.PageRenderView
import com.tencent.kuikly.core.render.adapter.RenderAdapters
import app.platform.JalderelPageNavigator
import com.tencent.start.common.utils.GeneralCloudSwitch
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.vo.BindAccountItem
import login2.LoginType
import qm.LoginOpenType
import config.AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import qm.ToastLength
import report2.BeaconApi

/**
 * Shows a dynamic page in a screen's container and tells the screen how it goes.
 */
class ResFetchChecker(private val context: Context, private val container: ViewGroup, private val callback: SceneEditComponent) : KoinComponent {
    private var renderView: PageRenderView? = null

    fun onCreate() {
        // the app's page navigator: a page's router opens and closes its screens through it
        RenderAdapters.pageNavigator = JalderelPageNavigator
        renderView = PageRenderView(context).also { view ->
            view.onClosePage = { callback.onPageClosed() }
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        registerCommonModule()
        registerUserModule(context)
        registerDeviceModule(context)
        registerGameModule()
        registerShareCacheModule()
        // The screen loads its page once the container is laid out.
        container.post { callback.startPage() }
    }

    /** The render screen's way in: the screen watches its user itself before it opens its page. */
    fun openPage(moduleName: String, pageName: String, pageData: Map<String, Any?>?) = loadPage(moduleName, pageName, pageData, false)

    /** Opens the named page of the resource module with its data; an unknown page is an error. The tabs' fragments have their user watched from here. */
    fun loadPage(resName: String, pageName: String, params: Map<String, Any?>?, observeUser: Boolean = true) {
        val view = renderView ?: return
        registerPage(pageName)
        if (view.showPage(pageName, JSONObject(params ?: emptyMap<String, Any?>()))) {
            callback.onPageEnter()
            if (observeUser) callback.observeUserData()
            callback.onPageError()
        } else {
            callback.onPageClosed()
        }
    }

    // A page's common module is answered by the app: its links open through the app's routes, its back closes
    // the screen, its toasts, share panel, reports, environment and request header are the app's own.
    // The screen shown last answers: each registers again when it comes back to the front.
    private fun registerCommonModule() = NativeModules.register(CommonModule.MODULE_NAME) { method, param, _ ->
        val args = org.json.JSONObject(param ?: "{}")
        when (method) {
            CommonModule.NAVIGATE -> StartRoute.navigate(context, args.optString("pageUrl"))
            CommonModule.NAVIGATE_BACK -> (context as? android.app.Activity)?.finish()
            CommonModule.SHOW_TOAST -> if (args.optInt("length") == ToastLength.LONG.value) context.startToastLong(args.optString("message"))
                else context.startToast(args.optString("message"))
            CommonModule.SHARE_PAGE -> (context as? BaseStartActivity)?.let {
                ShareHelper().show(it, args.optInt("pageSource"), args.optString("pageUrl"), args.optString("gameId"))
            }
            CommonModule.REPORT_WITH_DATA -> get<BeaconApi>().reportEvent(args.optInt("eventId"), args.optInt("eventCode"),
                args.optJSONObject("eventData")?.let { data -> data.keys().asSequence().associateWith { data.optString(it) } }.orEmpty())
            CommonModule.REPORT_ERROR -> get<BeaconApi>().reportError(args.optInt("code"), args.optInt("subCode"), mapOf("msg" to args.optString("msg")))
            CommonModule.GET_CLIENT_ENV -> if (get<AppConfig>().isTestEnv()) ClientEnv.TEST.name else ClientEnv.PROD.name
            CommonModule.GET_START_HTTP_HEADER -> CommonHeaderProvider().getCommonHeader()
            else -> null
        }
    }

    // A page's game module: a game's info as the platform gives it (asked off the main thread), with the error codes of a refusal.
    private fun registerGameModule() = NativeModules.register(GameModule.MODULE_NAME) { method, param, callback ->
        when (method) {
            GameModule.GET_GAME_INFO -> runAsync {
                val info = GameDataResource(get(), get()).loadGameInfo(org.json.JSONObject(param ?: "{}").optString("gameId"),
                    get<UserAuthManager>().getStartToken(), SystemUtils.versionName, get<AppConfig>().getSupplyId(), "")
                answer(callback, JSONObject().put("gameInfo", info.data.orEmpty())
                    .put("errorModule", info.module).put("errorCode", info.errorCode).put("errorSubCode", info.subCode))
            }
            else -> null
        }
    }

    /**
     * A page's share cache keeps its choices in the app's key-value store: the user's zone of a game under the keys
     * that the app's zone readers use (`<user id>_zone_id_<game>`, `_zone_name_`; its IDIP under `_zone_idip_`), by
     * the signed-in user's id (the pages name the user by its open id or its user id), a game's launch way and bind
     * account type, and a page's storage (under the user's id where it asks for the user's namespace).
     */
    private fun registerShareCacheModule() = NativeModules.register(ShareCacheModule.MODULE_NAME) { method, param, _ ->
        val store = get<KeyValueStore>()
        val args = org.json.JSONObject(param ?: "{}")
        val user = get<UserAuthManager>().currentUser().id
        val zoneKey = { name: String -> user + "_zone_" + name + "_" + args.optString("gameId") }
        val storageKey = (if (args.optBoolean("userNamespace")) user + "_" else "") + args.optString("key")
        when (method) {
            ShareCacheModule.GET_CACHE_ZONE_INFO -> JSONObject().put("zoneId", store.getString(zoneKey("id"), ""))
                .put("zoneName", store.getString(zoneKey("name"), "")).put("idipValue", store.getString(zoneKey("idip"), "")).toString()
            ShareCacheModule.SAVE_ZONE_INFO -> {
                store.putString(zoneKey("id"), args.optString("zoneId"))
                store.putString(zoneKey("name"), args.optString("zoneName"))
                store.putString(zoneKey("idip"), args.optString("idipValue"))
            }
            ShareCacheModule.GET_CACHE_GAME_LAUNCH_WAY -> JSONObject().put("launchWay", store.getInt(args.optString("gameId") + "_launch_way", 0)).toString()
            ShareCacheModule.SAVE_CACHE_GAME_LAUNCH_WAY -> store.putInt(args.optString("gameId") + "_launch_way", args.optInt("launchWay"))
            ShareCacheModule.GET_BIND_ACCOUNT_TYPE -> JSONObject().put("loginOpenType", store.getInt(args.optString("gameId") + "_bind_account_type", -1)).toString()
            ShareCacheModule.SAVE_BIND_ACCOUNT_TYPE -> store.putInt(args.optString("gameId") + "_bind_account_type", args.optInt("loginOpenType"))
            ShareCacheModule.GET_STORAGE -> store.getString(storageKey)
            ShareCacheModule.SAVE_STORAGE -> store.putString(storageKey, args.optString("data"))
            else -> null
        }
    }

    /** The back key: the page's back-press listeners hear it first; the page took it when what they posted reached one of its views (an open sheet closing). */
    fun onBackPressed(): Boolean {
        val pager = renderView?.pager as? BaseJalderelPager ?: return false
        val heard = NotifyModule.heard(pager.pagerId)
        pager.backPressHandler().dispatch()
        return NotifyModule.heard(pager.pagerId) > heard
    }
    fun onResume() {
        registerCommonModule(); registerUserModule(context); registerDeviceModule(context); registerGameModule(); registerShareCacheModule(); renderView?.onResume()
        pendingLogin?.let { pendingLogin = null; answer(it, null) }
    }
    fun onPause() { renderView?.onPause() }
    fun onDestroy() {
        if (renderView?.pager != null) callback.onPageExit()
        renderView?.onDestroy()
        renderView = null
    }

    companion object {
        /** A page's login request: answered when its screen shows again, after the login screen closes. */
        private var pendingLogin: CallbackFn? = null

        /** A page's user module answers from the signed-in user (its session, nick and avatar; its VIP info from the user's assets, off the main thread); its login opens the login screen, its logout signs the user out, and its account bind signs in with the platform of the account to bind and binds it to the user. */
        private fun registerUserModule(context: Context) = NativeModules.register(UserModule.MODULE_NAME) { method, param, callback ->
            // (no answer where no app runs: a page shown on its own)
            val authManager = GlobalContext.getOrNull()?.get<UserAuthManager>() ?: return@register null
            when (method) {
                UserModule.GET_START_TOKEN -> authManager.getStartToken()
                UserModule.GET_USER_INFO -> authManager.currentUser().let { session ->
                    answer(callback, JSONObject().put("userId", session.id).put("startToken", authManager.getStartToken())
                        .put("userOpenType", session.retryCount).put("loginPlatform", session.sessionState.platform.ordinal)
                        .put("userType", session.sessionState.type).put("userOpenId", session.sessionState.openId)
                        .put("nickName", authManager.nickName.get()).put("avatar", authManager.avatar.get()))
                }
                UserModule.GET_USER_VIP_INFO -> runAsync {
                    GlobalContext.get().get<ZennoRioBridge>().getUserAssets(authManager.getStartToken(), object : CGStartUserAssetsListener {
                        override fun onSuccess(assetList: String) = answer(callback, UserAssetsUtils.parseUserAssetInfo(assetList).first?.let { vipReply(it) })
                        override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) = answer(callback, null)
                    })
                }
                UserModule.OPEN_LOGIN_PAGE -> (context as? android.app.Activity)?.let {
                    pendingLogin = callback
                    com.tencent.start.ui.LoginDialogActivity.startLoginActivity(it, 10004, 0)
                }
                UserModule.LOGOUT -> authManager.logout()
                UserModule.BIND_ACCOUNT -> (context as? android.app.Activity)?.let { activity ->
                    // the account type's value as the page sends it (WX 0, QQ 1) picks the platform's code login
                    val loginType = when (org.json.JSONObject(param ?: "{}").optInt("bindAccountType", -1)) {
                        LoginOpenType.WX.value -> LoginType.WX_CODE
                        LoginOpenType.QQ.value -> LoginType.QQ_CODE
                        else -> return@let answer(callback, bindReply(false, "bindAccountType invalid"))
                    }
                    BindAccountHelper().chooseAccount(activity, loginType, true, object : BindStatusCallback.BindStatusCallbackAdapter() {
                        override fun onBound(bindItem: BindAccountItem) = answer(callback, bindReply(true, ""))
                        override fun onFailed(ErrorCode: Int, retCode: Int, ErrorMsg: Int, status: Int) =
                            answer(callback, bindReply(false, "bind failed: $ErrorCode"))
                    })
                }
                else -> null
            }
        }

        /**
         * A page's device module answers from the app: the supply ids of the app config, the package's version (and
         * the version that a hot fix runs), the client, device type and device id that the SDK was set up with, and
         * the phone's make and system; a switch from the switch config that the app fetches (its default where none is held).
         */
        private fun registerDeviceModule(context: Context) = NativeModules.register(DeviceModule.MODULE_NAME) { method, param, _ ->
            val koin = GlobalContext.getOrNull() ?: return@register null
            when (method) {
                DeviceModule.GET_DEVICE_INFO_SYNC -> {
                    val config = koin.get<AppConfig>()
                    val device = koin.get<DeviceInfo>()
                    val env = CGEnvInfo.getInstance()
                    JSONObject().put("supplyID", config.getSupplyId()).put("buildSupplyID", config.getBuildInSupplyId())
                        .put("versionCode", SystemUtils.versionCode).put("versionName", SystemUtils.versionName)
                        .put("hotfixVersionCode", SystemUtils.getEffectiveVersionCode()).put("hotfixVersionName", SystemUtils.getEffectiveVersionName())
                        .put("clientType", env.clientType).put("deviceType", env.deviceType)
                        .put("brand", device.getBrand()).put("model", device.getModel()).put("hardware", device.getHardware())
                        .put("osVersion", device.getRelease()).put("sysSdkVersion", Build.VERSION.SDK_INT).put("deviceId", env.deviceId)
                        .put("specialGameId", checker.ResFetchChecker.specialAppName()).put("isSpecialAppStatus", checker.ResFetchChecker.isSpecialApp())
                        .put("showVersion", SystemUtils.versionName).toString()
                }
                DeviceModule.GET_SWITCH_CONFIG_SYNC -> org.json.JSONObject(param ?: "{}").let { args ->
                    JSONObject().put("switchValue", koin.get<GeneralCloudSwitch>().isOpenWithSwitch(args.optString("switchKey"), args.optBoolean("defaultValue"))).toString()
                }
                else -> null
            }
        }

        /** A bind's result, as the user module reads it. */
        private fun bindReply(success: Boolean, message: String) = JSONObject().put("success", success).put("message", message)

        /** The VIP and SVIP times and the raw VIP info, as the user module reads them. */
        private fun vipReply(info: UserTimeInfo) = JSONObject()
            .put("vip", JSONObject().put("closeTs", info.vipCloseTs).put("expireDays", info.vipExpireDays).put("openTs", info.vipOpenTs).put("vipFlag", info.vipFlag))
            .put("svip", JSONObject().put("closeTs", info.svipCloseTs).put("expireDays", info.svipExpireDays).put("openTs", info.svipOpenTs).put("vipFlag", info.svipFlag))
            .put("originInfo", info.vipInfoObj?.let { JSONObject(it.toString()) })

        private fun answer(callback: CallbackFn?, reply: JSONObject?) {
            Handler(Looper.getMainLooper()).post { callback?.invoke(reply) }
        }

        /** The pages built into the app, by name. */
        private val PAGES = mapOf(
            "HomePage" to "app.gamedetail2.HomePage",
            "GameDetailPage" to "app.gamedetail2.GameDetailPage",
            "IxteNorPage" to "app.ixtenor.IxteNorPage",
            "AboutAppPage" to "app.gamedetail2.AboutAppPage",
            "UserVipCardPage" to "app.gamedetail2.UserVipCardPage",
            "RankPage" to "app.gamedetail2.RankPage",
            "GameStorePage" to "app.gamedetail2.GameStorePage",
            "FreePlayPage" to "app.gamedetail2.FreePlayPage",
            "BindAccountPage" to "app.gamedetail2.BindAccountPage",
            "TabBarPage" to "app.gamedetail2.TabBarPage",
            "ColorBannerPage" to "pages.test.ColorBannerPage",
            "ZoneDemoPage" to "pages.test.ZoneDemoPage",
        )

        private fun registerPage(pageName: String) {
            val className = PAGES[pageName] ?: return
            if (PagerManager.hasPage(pageName)) return
            val cls = try { Class.forName(className) } catch (e: ClassNotFoundException) { return }
            PagerManager.registerPageRouter(pageName) {
                cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance() as Pager
            }
        }
    }
}
