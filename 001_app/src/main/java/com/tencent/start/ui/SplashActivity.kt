/*
 * Runs the app's cold-start sequence on one screen: protocol consent, pre-initialisation and
 * launch reporting, permission reporting, a network and upgrade check, SDK initialisation,
 * authentication, an optional splash ad, and then navigation to the next screen. Control passes
 * through chained calls: onCreate → checkProtocol → preInit → checkPermissions → checkUpgrade →
 * UpgradeCheckCallback or onActivityResult → initSDK. It then continues through EventBus
 * subscribers: onSDKReady → startAuth → onSDKAuthSuccess → fetchAd or openNextFromIntent. Blocking
 * work runs on initDispatcher or IO coroutines in the view model scope and comes back to the main
 * thread through runOnUiIfAlive, withContext(Dispatchers.Main) or MAIN-mode subscribers. The
 * canJump flag and the companion-level sLaunchStage are the state shared across these steps.
 */
package com.tencent.start.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.tencent.beacon.event.open.BeaconReport
import com.tencent.start.R
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.common.utils.GeneralCloudSwitch
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.business.ad.view.SplashAdContainer
import com.tencent.start.entry.CoreApplication
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.sdk.utils.BuglyUtils
import app.callback.LoadCallback
import ad.config.SplashAdState
import ad.model.AdPlatform
import ad.model.SplashAd as StartAd
import ad.model.StartSplashAd
import app.ui2.DialogBuilder
import app.manager.AppManager
import report2.BeaconApi
import app.config2.AppBuildConfig
import app.cloud.CloudConfigAPI
import app.auth.PersistentConnectionManager
import app.ui.binding.SplashBinding
import app.common.ImageCompressor
import app.common.PluginEventHelper
import debugsettings.SettingsHelper
import app.dialog.DialogPriority
import norrevex.utils.StartNorreVexEventHelper
import norrevex.utils.StartNorreVexTools
import app.event.EventAuthFinishFinal
import app.event.EventSDKReady
import app.event.EventGlobalMaintain as GlobalMaintainEvent
import app.alerts.fromHtml
import app.alerts.getIntExtraSafe
import app.alerts.hasPermissions
import app.alerts.runOnUiIfAlive
import launchsource.SourceTracker
import app.util2.Logger2
import login2.LoginApi
import login2.LoginListener
import login2.LoginResult
import login2.LoginType
import app.login2.NoLoginProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService
import app.route.RouteConstant
import app.route.StartRoute
import app.splash.SplashAdBridge
import app.storage.KeyValueStore
import app.download2.PermissionCheckUtil
import app.download2.SystemUtils
import theme.AppStrings
import crash.CrashReporter
import device.DeviceIdProvider
import tracking.LaunchReporter
import app.upgrade.UpgradeApi
import upgradeswitch.UpgradeSwitch
import viewmodel2.SplashAdViewModel

/**
 * 启动页
 *
 */
class SplashActivity : ZennoRioBaseActivity() {

    /**
     * PERMISSION_DENIED is a keyValueStore key; the LAUNCH_STAGE_* values are the only values
     * assigned to sLaunchStage.
     */
    companion object {
        const val PERMISSION_DENIED = "permission_denied"
        const val TAG = "SplashActivity"
        const val LAUNCH_STAGE_NONE = 0
        const val LAUNCH_STAGE_PRE_INIT = 1
        const val LAUNCH_STAGE_AUTH_DONE = 2
        /**
         * Request code for UpgradeActivity; its result is handled in onActivityResult, which
         * either continues to initSDK or finishes.
         */
        private const val REQ_UPGRAGDE = 2222
        /**
         * onRequestPermissionsResult acts only on results that carry this code.
         */
        private const val REQUEST_CODE_SPLASH_INIT = 1111
        /**
         * Lives in the companion, so it survives activity recreation within the same process.
         * preInit sets it to LAUNCH_STAGE_PRE_INIT and onSDKAuthSuccess sets it to
         * LAUNCH_STAGE_AUTH_DONE. A second preInit in the same process that finds it still at
         * PRE_INIT marks doubleInit.
         */
        private var sLaunchStage = 0
    }

    override val pageName = "SplashActivity"

    override fun shouldSkipObserve() = true

    override fun shouldRegisterMonitor() = false

    /**
     * 是否可以跳转，只有在当前界面resume的时候才允许跳转
     */
    private var canJump = false
    /**
     * Makes preInit run at most once per instance, whether it is reached directly from
     * checkProtocol or from the protocol dialog's agree button.
     */
    private var preInited = false
    /**
     * Set when this process had already reached the pre-init stage without finishing auth; it is
     * only logged, in onSDKReady.
     */
    private var doubleInit = false
    /**
     * Both views are bound in onCreate; fetchAd hands adSplashContainer to the ad loader.
     */
    private lateinit var splashFrame: FrameLayout
    private lateinit var adSplashContainer: SplashAdContainer
    private val viewModel: SplashAdViewModel by viewModel()
    override val activityViewModel: SplashAdViewModel
        get() = viewModel
    /**
     * Used only by reportLaunchInfo to read and default the local multi-channel option.
     */
    private val settings = StartCGSettings()

    private val keyValueStore: KeyValueStore = get()

    private val upgradeManager: UpgradeApi = get()

    private val reporter: BeaconApi by inject()
    /**
     * A private bus that this activity registers on next to the default one; the posts shown here
     * all go to EventBus.getDefault().
     */
    private val eventBusRegistry = EventBus()
    /**
     * Wraps the Koin-provided "initPipeLineDispatcher" executor. preInit, the upgrade check, ad
     * loading and SDK init run on it.
     */
    private val initDispatcher = get<ExecutorService>(
        named("initPipeLineDispatcher")
    ).asCoroutineDispatcher()

    /**
     * Ordering matters: the view bindings must exist before fetchAd can use adSplashContainer, and
     * both buses are registered before checkProtocol starts the chain, so events posted later by
     * that chain reach the subscribers below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.info("SplashActivity onCreate Bundle null = ${savedInstanceState == null}")
        super.onCreate(savedInstanceState)
        val mBindings = DataBindingUtil.setContentView<SplashBinding>(
            this,
            R.layout.activity_splash
        )
        mBindings.item = activityViewModel
        mBindings.lifecycleOwner = this
        splashFrame = mBindings.splashContainer
        adSplashContainer = mBindings.splashAdContainer
        CompatUtil.fitNotch(this, null)
        // EventBus throws if the same subscriber is registered twice, hence the isRegistered
        // guards on both buses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!eventBusRegistry.isRegistered(this)) {
            eventBusRegistry.register(this)
        }
        checkProtocol()
    }

    /**
     * While the view model reports the back key as blocked, BACK and HOME are consumed by
     * returning true. Otherwise the default handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> {
                if (activityViewModel.isBackBlocked()) {
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * If an earlier launch stored a denial, this reports "0" and continues. If the three network
     * permissions are held, it reports "1" and enables IMEI collection before continuing. When the
     * flag is unset and any of those permissions is missing, neither branch runs, and checkUpgrade
     * is reached only through onRequestPermissionsResult.
     */
    private fun checkPermissions() {
        Logger2.info("SplashActivity,checkPermissions")
        if (keyValueStore.getBoolean(PERMISSION_DENIED, false)) {
            reportPermissionStatus("0")
            checkUpgrade()
        } else if (this@SplashActivity.hasPermissions(
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.INTERNET
            )
        ) {
            reportPermissionStatus("1")
            BeaconReport.getInstance().setCollectImei(true)
            checkUpgrade()
        }
    }

    /**
     * Reports "0" if any requested permission was refused. Only READ_PHONE_STATE decides IMEI
     * collection; if it was not requested or was refused, PERMISSION_DENIED is stored, so later
     * launches take the first branch of checkPermissions. The chain then continues to checkUpgrade
     * whatever the outcome. Example: [READ_PHONE_STATE, RECORD_AUDIO] with [GRANTED, DENIED]
     * reports "0", enables IMEI and stores nothing.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_SPLASH_INIT) {
            if (grantResults.any {
                    it != PackageManager.PERMISSION_GRANTED
                }) {
                reportPermissionStatus("0")
            } else {
                reportPermissionStatus("1")
            }
            val phoneStateIndex = permissions.indexOf(Manifest.permission.READ_PHONE_STATE)
            if (phoneStateIndex >= 0 && grantResults[phoneStateIndex] == PackageManager.PERMISSION_GRANTED) {
                BeaconReport.getInstance().setCollectImei(true)
            } else {
                keyValueStore.putBoolean(PERMISSION_DENIED, true)
            }
            checkUpgrade()
        }
    }

    /**
     * Reached when crash reporting is disabled, when no upgrade is offered, when the upgrade check
     * fails, or, through onActivityResult, after UpgradeActivity returns 1; in every case it goes
     * straight to SDK init.
     */
    private fun checkOutUserTest() {
        Logger2.info("SplashActivity checkOutUserTest")
        initSDK()
    }

    /**
     * A logged-in user counts as having accepted the protocol, and the flag is persisted so it
     * stays true after logout. Otherwise a top-priority dialog is shown: exit finishes the
     * activity, and agree persists acceptance and runs preInit.
     */
    private fun checkProtocol() {
        val hasAcceptProtocol =
            if (activityViewModel.userSession.isLoggedIn()) {
                keyValueStore.putBoolean("accept_protocol", true)
                true
            } else {
                keyValueStore.getBoolean("accept_protocol", false)
            }
        Logger2.info("SplashActivity,checkProtocol  hasAcceptProtocol is $hasAcceptProtocol")
        if (hasAcceptProtocol) {
            preInit()
        } else {
            val protocolMessage = getString(R.string.tc_need_startaccount_protocol_alert_message)
            val message = protocolMessage.fromHtml()
            val titleRes = R.string.tc_is_need_agree_startaccount_protocol_alert

            val firstRes = R.string.tc_exit
            val secondRes = R.string.tc_agree
            DialogBuilder(
                this,
                R.layout.alert_centerview,
                AppStrings.DialogThemes.NORMAL_ZENNORIO,
                -1,
                -1,
                sessionManager,
                DialogPriority.TOP
            ).apply {
                setBodyRes(titleRes)
                setSpannedMessage(message)
                setFirstRes(firstRes)
                setSecondRes(secondRes)
                onFirstClick { finish() }
                onSecondClick {
                    keyValueStore.putBoolean("accept_protocol", true)
                    preInit()
                }
            }.build().showDialog()
        }
    }

    // Builds under a sub-package of the base one report their suffix with the upgrade app id
    private fun getUpgradeAppId(): String {
        // runCatching is inline, so the return inside it leaves getUpgradeAppId directly, and any
        // exception falls through to the base id. Example: package "com.tencent.start.beta" gives
        // "android-phone-upgrade-app-v3-beta". "com.tencent.start" (no trailing dot) and
        // "com.tencent.start." (empty suffix) both give the base id.
        runCatching {
            if (packageName.startsWith("com.tencent.start.")) {
                val suffix = packageName.removePrefix("com.tencent.start.")
                if (suffix.isNotEmpty()) {
                    return "android-phone-upgrade-app-v3-$suffix"
                }
            }
        }
        return "android-phone-upgrade-app-v3"
    }

    /**
     * Publishes host and plugin versions and device identifiers to the reporters before any
     * branch, so they are attached even when the launch stops at the no-network dialog.
     */
    private fun checkUpgrade() {
        val pluginVersionCode = CoreApplication.INSTANCE.getPluginVersionCode()
        val pluginVersionName = CoreApplication.INSTANCE.getPluginVersionName()
        val version = SystemUtils.versionName
        BuglyUtils.putUserData(this, "AppHostVersion", version)
        StartNorreVexEventHelper.uploadLoadResult()
        PluginEventHelper.checkAndUploadLoadResult(reporter)
        StartNorreVexTools.uploadSoVersion()
        // The non-null assertion requires the plugin version name to be present; a null value
        // throws here and the chain stops.
        reporter.putCommonParam("plugin_version_name", pluginVersionName!!)
        reporter.putCommonParam("plugin_version", pluginVersionCode.toString())

        reporter.putCommonParam("start_unique_id", DeviceIdProvider.getStartUniqueId())
        reporter.putCommonParam("virtual_device", (!DeviceIdProvider.isRealDevice()).toString())

        ImageCompressor.extraParams().put("pluginVersionName", pluginVersionName)
        ImageCompressor.extraParams().put("appHostVersion", version)

        // With no network, the chain stops here: the dialog's only button finishes the activity
        // rather than retrying.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            val messageRes = R.string.tc_no_network_message
            val firstRes = R.string.tc_reconnect
            DialogBuilder(
                this@SplashActivity,
                R.layout.alert_tip_content,
                AppStrings.DialogThemes.NORMAL_ZENNORIO,
                -1,
                -1,
                sessionManager,
                DialogPriority.TWO
            ).apply {
                setMessageRes(messageRes)
                setFirstRes(firstRes)
                onFirstClick { finish() }
            }.build().showDialog()
            return
        }
        UpgradeSwitch.reportSwitch()
        // When AppBuildConfig.crashReportEnabled is false, the upgrade check is skipped entirely
        // and launch goes straight to SDK init.
        if (!AppBuildConfig.crashReportEnabled) {
            checkOutUserTest()
            return
        }

        // The check runs on initDispatcher; UpgradeCheckCallback switches back to the UI with
        // runOnUiIfAlive before acting on the result.
        activityViewModel.viewModelScope.launch(initDispatcher) {
            upgradeManager.checkUpgrade(
                SystemUtils.versionCode,
                getUpgradeAppId(),
                DeviceIdProvider.getDeviceId(),
                UpgradeSwitch.isPluginUpgradeEnabled(),
                UpgradeCheckCallback(this@SplashActivity)
            )
        }
    }

    private fun fetchAd() {
        // The clicked and skipped flags belong to this one callback object, so they reset on every
        // fetchAd. They ensure the 29017 "completed" result (0) is sent on dismissal only when the
        // user neither clicked, flung nor skipped.
        val adCallback = object : LoadCallback<StartAd> {
            var clicked = false
            var skipped = false

            // Both branches use 29016 for a click. Non-GDT ads are cast to StartSplashAd and
            // opened in MainActivity, which finishes the splash; GDT ads are reported by id only.
            override fun onAdClick(startAd: StartAd) {
                Logger2.info("SplashActivity,onAdClick")
                clicked = true
                // Ads of the ad SDK (resource type GDT) are reported by ad id. All others use the
                // generic event codes.
                if (startAd.resourceType == AdPlatform.GDT) {
                    activityViewModel.reportGdtEvent(29016, startAd.id)
                } else {
                    openSplashWeb(startAd as StartSplashAd)
                    activityViewModel.reportEvent(29016, "0")
                }
            }

            // Dismissal advances the launch before reporting, so a reporting failure cannot hold
            // the user on the splash screen.
            override fun onAdDismissed(startAd: StartAd) {
                Logger2.info("SplashActivity,onAdDismissed")
                nextStepAfterShowAd()
                if (!clicked && !skipped) {
                    if (startAd.resourceType == AdPlatform.GDT) {
                        activityViewModel.reportGdtResult(startAd.id, 0)
                    } else {
                        activityViewModel.reportResult(29017, 0)
                    }
                }
            }

            override fun onAdExpose(startAd: StartAd) {
                Logger2.info("SplashActivity,onAdExpose")
                if (startAd.resourceType == AdPlatform.GDT) {
                    activityViewModel.reportGdtEvent(29015, startAd.id)
                } else {
                    // Non-GDT exposure carries the ad's exposeTimes as the payload, which requires
                    // the ad to be a StartSplashAd.
                    activityViewModel.reportEvent(29015, (startAd as StartSplashAd).exposeTimes.toString())
                }
            }

            override fun onAdFetch(startAd: StartAd) {
                Logger2.info("SplashActivity,onAdFetch")
            }

            // A fling counts as a click: it uses the same 29016 code with payload "1" instead of
            // "0" and opens the ad's jump URL.
            override fun onAdFling(startAd: StartAd) {
                Logger2.info("SplashActivity,onAdFling")
                clicked = true
                openSplashWeb(startAd as StartSplashAd)
                activityViewModel.reportEvent(29016, "1")
            }

            // Skipping reports result 1, against 0 for a natural dismissal, and sets skipped so
            // onAdDismissed does not report a second result.
            override fun onAdSkip(startAd: StartAd) {
                Logger2.info("SplashActivity,onAdSkip")
                nextStepAfterShowAd()
                skipped = true
                if (startAd.resourceType == AdPlatform.GDT) {
                    activityViewModel.reportGdtResult(startAd.id, 1)
                } else {
                    activityViewModel.reportResult(29017, 1)
                }
            }

            override fun onAdTick(startAd: StartAd) {
                Logger2.info("SplashActivity,onAdTick")
            }

            // Only GDT ads report a missing ad; for other types this is log-only.
            override fun onNoAd(startAd: StartAd) {
                Logger2.info("SplashActivity,onNoAd")
                if (startAd.resourceType == AdPlatform.GDT) {
                    activityViewModel.reportNoAd(startAd.id)
                }
            }
        }
        val callbackData = SplashAdState(
            adSplashContainer,
            adCallback
        )
        // The ad loads on initDispatcher and is shown on the main thread. A null ad or any
        // Throwable moves straight to nextStepAfterShowAd, so an ad failure never holds up launch.
        activityViewModel.viewModelScope.launch(initDispatcher) {
            try {
                val startAd = SplashAdBridge.loadSplashAd(callbackData)
                activityViewModel.startAd = startAd
                Logger2.info("SplashActivity,fetchAd startAd is $startAd ")
                withContext(Dispatchers.Main) {
                    if (startAd != null) {
                        SplashAdBridge.showSplashAd(callbackData, startAd)
                    } else {
                        nextStepAfterShowAd()
                    }
                }
            } catch (e: Throwable) {
                Logger2.exception(e, "Error when fetchAd ${e.message}")
                CrashReporter.reportError(e)
                runOnUiThread { nextStepAfterShowAd() }
            }
        }
    }

    /**
     * viewModelScope runs on the main dispatcher, so only initSdk is moved to initDispatcher. On
     * success nothing more happens here; the next step shown is onSDKReady, which handles
     * EventSDKReady. On failure a dialog offers relaunch or exit.
     */
    private fun initSDK() {
        activityViewModel.viewModelScope.launch {
            try {
                withContext(initDispatcher) { activityViewModel.initSdk() }
            } catch (t: Throwable) {
                Logger2.error("sdkInit", "Error when sdkInit ${t.message}", t)
                CrashReporter.reportError(t)
                withContext(Dispatchers.Main) {
                    DialogBuilder(
                        this@SplashActivity,
                        R.layout.alert_tip_content,
                        AppStrings.DialogThemes.NORMAL_ZENNORIO,
                        -1,
                        -1,
                        sessionManager,
                        DialogPriority.TWO
                    ).apply {
                        setMessageRes(R.string.tc_splash_sdk_error_message)
                        setFirstRes(R.string.tc_splash_retry)
                        setSecondRes(R.string.tc_splash_exit)
                        onFirstClick { ImageCompressor.relaunch(this@SplashActivity) }
                        onSecondClick { finish() }
                    }.build().showDialog()
                }
            }
        }
    }

    /**
     * Navigation needs two things: the ad is finished and the activity is resumed. Whichever comes
     * second navigates. Example: the ad ends while resumed (canJump true), so it navigates now.
     * The ad ends while paused (canJump false), so canJump becomes true, and the next onResume
     * sees it and navigates.
     */
    private fun nextStepAfterShowAd() {
        Logger2.debug("SplashActivity,nextStepAfterShowAd canJump is $canJump")
        if (canJump) {
            openNextFromIntent()
        } else {
            canJump = true
        }
    }

    /**
     * Clearing the flag stops an ad that ends in the background from navigating;
     * nextStepAfterShowAd then arms it for the next onResume instead.
     */
    override fun onPause() {
        super.onPause()
        canJump = false
        Logger2.info("SplashActivity,onPause canJump is $canJump")
    }

    /**
     * Called from IO coroutines after auto-auth. If the multi-channel build switch is on and no
     * option is stored, it defaults to "1"; getLocalExtra must return non-null there because of
     * the assertion. Event 29201 reports "1" only when the stored value is exactly "1"; anything
     * else, including null when the switch is off, reports "0".
     */
    private fun reportLaunchInfo() {
        val loginType = activityViewModel.userSession.authResult.authType
        reporter.reportErrorWithPayload(29004, -1, mapOf("login_type" to loginType.toString()))

        // 控制多通道代理上线
        val multiChannelSwitchKey = AppBuildConfig.enableMultiChannel

        if (multiChannelSwitchKey) {
            val enableOpt = settings.getLocalExtra("user_local", "enable_multi_channel_opt")
            if (enableOpt!!.isEmpty()) {
                // 默认设为优先多通道加速模式
                settings.putLocalExtra("user_local", "enable_multi_channel_opt", "1")
                Logger2.info("Enable multi channel by default cause ENABLE_MULTI_CHANNEL is $multiChannelSwitchKey")
            }
        }
        val enableMCOptType = settings.getLocalExtra("user_local", "enable_multi_channel_opt")
        val enableMCOpt = if (enableMCOptType == "1") "1" else "0"
        reporter.reportErrorWithPayload(29201, -1, mapOf("network_opt" to enableMCOpt))
    }

    /**
     * Forwards the launching intent's data URI, then finishes so the splash does not stay in the
     * back stack.
     */
    private fun openNextFromIntent() {
        openNextActivity(intent.data)
        finish()
    }

    /**
     * With a null gameId the activity finishes without opening anything.
     */
    private fun openThirdGameDetail(gameId: String?) {
        gameId?.let {
            openNextActivity(Uri.parse(RouteConstant.buildStartUrl("/third_game_detail") + "?gameId=" + gameId))
        }
        finish()
    }

    private fun openNextActivity(deepLinkUri: Uri?) {
        Logger2.debug("SplashActivity, openNextActivity uri is $deepLinkUri")
        val path = deepLinkUri?.path
        if (path != null) {
            when (path) {
                "/home" -> {
                    StartRoute.navigate(this@SplashActivity, deepLinkUri.toString(), 20, true)
                }
                else -> {
                    MainActivity.start(
                        this,
                        source = 20,
                        fromNotify = true,
                        deepLinkUri = deepLinkUri
                    )
                }
            }
        } else {
            MainActivity.start(
                this,
                source = intent.getIntExtraSafe("source", -1)
            )
        }
    }

    /**
     * Opens the ad's jumpUrl as a MainActivity deep link with source 35. Finishing here means the
     * ad callback's later dismissal has no splash screen to navigate from.
     */
    private fun openSplashWeb(startAd: StartSplashAd) {
        Logger2.debug("SplashActivity,openSplashWebActivity url is $startAd")
        MainActivity.start(
            this,
            source = 35,
            fromNotify = true,
            deepLinkUri = Uri.parse(startAd.jumpUrl)
        )
        finish()
    }

    /**
     * When exit is allowed, the dialog shows the given message, and its button opens the system
     * settings without finishing, leaving the user on the splash. Otherwise the stringRes argument
     * is ignored, a fixed message is shown, and the button finishes. Neither dialog can be
     * dismissed by touching outside.
     */
    private fun showPermissionTip(stringRes: Int) {
        if (AppManager.isExitAllowed()) {
            val titleRes = R.string.tc_cancel
            val message = getString(stringRes)
            val firstRes = R.string.tc_micro_phone_exit
            DialogBuilder(
                this,
                R.layout.alert_simple_dialog,
                AppStrings.DialogThemes.NORMAL_ZENNORIO,
                -1,
                -1,
                sessionManager,
                DialogPriority.TWO
            ).apply {
                setTitleRes(titleRes)
                setMessage(message)
                setFirstRes(firstRes)
                setOutsideCancelable(false)
                onFirstClick { SettingsHelper.openStartToSystemSettings(0, this@SplashActivity) }
            }.build().showDialog()
        } else {
            val titleRes = R.string.tc_cancel
            val message = getString(R.string.tc_quit_android_detail_btn_action)
            val firstRes = R.string.tc_reconnect
            DialogBuilder(
                this,
                R.layout.alert_simple_dialog,
                AppStrings.DialogThemes.NORMAL_ZENNORIO,
                -1,
                -1,
                sessionManager,
                DialogPriority.TWO
            ).apply {
                setTitleRes(titleRes)
                setMessage(message)
                setFirstRes(firstRes)
                setOutsideCancelable(false)
                onFirstClick { finish() }
            }.build().showDialog()
        }
    }

    private fun preInit() {
        if (preInited) {
            return
        }
        // The flag is set before any work, so a second call that arrives while this one runs still
        // returns at the guard.
        preInited = true
        Logger2.info("SplashActivity preInit: $sLaunchStage")
        val cloudConfigApi = get<CloudConfigAPI>()
        cloudConfigApi.reporter = reporter
        cloudConfigApi.refreshNetworkParams()
        AppManager.ready = true
        // DeviceIdProvider must be initialised before getDeviceId is read for the crash reporter
        // and beacon reporter.
        DeviceIdProvider.init(applicationContext)
        val startUniqueId = DeviceIdProvider.getDeviceId()

        CrashReporter.setUserId(this, startUniqueId)
        CrashReporter.setDeviceModel(this, Build.MODEL)
        activityViewModel.initLaunchState()

        reporter.updateDeviceId(startUniqueId)
        get<GeneralCloudSwitch>().startInit()
        activityViewModel.viewModelScope.launch(initDispatcher) {
            // Checking the stage before overwriting it is what detects a second pre-init in the
            // same process.
            if (sLaunchStage == LAUNCH_STAGE_PRE_INIT) {
                doubleInit = true
            }
            sLaunchStage = LAUNCH_STAGE_PRE_INIT
            val appId = activityViewModel.getAppId()
            // getAppId runs off the main thread, and the UI-bound work continues only if the
            // activity is still alive; checkPermissions then carries the launch chain forward.
            this@SplashActivity.runOnUiIfAlive {
                reporter.gameId = appId

                val source = intent.getIntExtraSafe("source", -1)
                SourceTracker.record(source)

                val installChannel = activityViewModel.startConfig.getBuildInSupplyId()
                val channelNow = activityViewModel.startConfig.getSupplyId()
                Logger2.debug("supplyId = $channelNow, builtInSupplyId = $installChannel")

                // "old" carries the current supply id and "new" the built-in one. Example:
                // built-in "A" and current "B" report changed "1", old "B", new "A"; equal ids
                // report changed "0".
                val data = mapOf(
                    "changed" to if (channelNow == installChannel) "0" else "1",
                    "old" to channelNow,
                    "new" to installChannel
                )
                reporter.reportErrorWithPayload(29013, -1, data)
                checkPermissions()
            }
            // Runs on initDispatcher right after posting the UI block, without waiting for it.
            LaunchReporter.reportLaunch(this@SplashActivity)
        }
    }

    private fun startAuth() {
        // Passes 1 to autoAuth when plugin upgrade is enabled, otherwise 0.
        val needCheckUpgrade = if (UpgradeSwitch.isPluginUpgradeEnabled()) 1 else 0
        if (activityViewModel.userSession.isLoggedIn()) {
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                val result = activityViewModel.authManager.autoAuth(needCheckUpgrade)
                reportLaunchInfo()
                EventBus.getDefault().post(EventAuthFinishFinal(result.success, result.module, result.errorCode, result.subCode))
            }
        } else {
            // Without a login, auth runs with an anonymous token, and failure is always posted
            // whatever autoAuth returns. reportLaunchInfo is not called on this path.
            // onSDKAuthSuccess still navigates after this event.
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                val result = LoginResult(LoginType.NONE, NoLoginProvider.AnonymousLoginToken())
                activityViewModel.authManager.autoAuth(needCheckUpgrade, result)
                EventBus.getDefault().post(EventAuthFinishFinal(false))
            }
        }
    }

    private fun checkThirdGameAuth() {
        // A stored auth for a different appId drops the session. When both the extra and the
        // stored value are null, they compare equal and the session is kept.
        if (intent.getStringExtra("appId") != keyValueStore.getString("third_game_auth")) {
            activityViewModel.userSession.disconnect()
        }
        if (activityViewModel.userSession.isLoggedIn()) {
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                val result = activityViewModel.authManager.autoAuth()
                reportLaunchInfo()
                // If auto-auth fails, the code falls back to an interactive third-party login,
                // called from this IO coroutine.
                if (result.success) {
                    EventBus.getDefault().post(EventAuthFinishFinal(true))
                } else {
                    thirdGameLogin()
                }
            }
        } else {
            thirdGameLogin()
        }
    }

    private fun thirdGameLogin() {
        // The login API is resolved by the "QQ_THIRD_GAME" qualifier, and its listener is replaced
        // on every call.
        val api = get<LoginApi>(named("QQ_THIRD_GAME"))
        api.setListener(
            object : LoginListener {
                override fun onLoginFailed(loginType: LoginType, e: Exception) {
                    val message = e.message
                    Logger2.exception(e, "onLoginFailed $loginType $message")
                    EventBus.getDefault().post(EventAuthFinishFinal(false))
                }

                override fun onLoginSucceeded(loginResult: LoginResult) {
                    activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        val result = activityViewModel.authManager.autoAuth(loginResult = loginResult)
                        reportLaunchInfo()
                        EventBus.getDefault().post(EventAuthFinishFinal(result.success, result.module, result.errorCode, result.subCode))
                    }
                }

                // Cancelling posts no EventAuthFinishFinal, so onSDKAuthSuccess never runs and the
                // user stays on the splash screen.
                override fun onLoginCancelled() {
                }
            }
        )
        api.login(this)
    }

    /**
     * Event 29002 carries the overall status given by the caller, plus "1"/"0" flags read now for
     * storage, record-audio and overlay permissions.
     */
    private fun reportPermissionStatus(status: String) {
        val storageStatus = if (PermissionCheckUtil.hasStoragePermission(this@SplashActivity)) "1" else "0"
        val audioStatus = if (PermissionCheckUtil.hasRecordAudioPermission(this@SplashActivity)) "1" else "0"
        val overlayStatus = if (PermissionCheckUtil.isOverlayAvailable(this@SplashActivity)) "1" else "0"
        reporter.reportErrorWithPayload(
            29002,
            -1,
            mapOf(
                "permission_status" to status,
                "storage_status" to storageStatus,
                "audio_status" to audioStatus,
                "overlay_status" to overlayStatus
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.info("onActivityResult requestCode=$requestCode resultCode=$resultCode")
        // Only resultCode 1 continues to SDK init; any other value, including RESULT_OK (-1) and
        // RESULT_CANCELED (0), finishes the splash.
        if (requestCode == REQ_UPGRAGDE) {
            if (resultCode != 1) {
                finish()
            } else {
                initSDK()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The notch fit is reapplied on each resume. A true canJump here means an ad finished while
     * paused, so navigation happens now; otherwise the flag is armed for the ad's end.
     */
    override fun onResume() {
        super.onResume()
        Logger2.info("SplashActivity,onResume canJump is $canJump")
        CompatUtil.fitNotch(this, null)
        if (canJump) {
            nextStepAfterShowAd()
        }
        canJump = true
    }

    override fun onDestroy() {
        // Both buses are unregistered to match the registrations in onCreate.
        EventBus.getDefault().unregister(this)
        eventBusRegistry.unregister(this)
        Logger2.info("SplashActivity onDestroy")
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. Success with needUpdate reports 29000 type "1" and shows the
     * update tip without starting auth. Plain success reports type "0", starts the persistent
     * connection and runs startAuth. Failure shows a retry or exit dialog whose message depends on
     * netWorkError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSDKReady(event: EventSDKReady) {
        if (doubleInit) Logger2.warn("SplashActivity onSDKReady doubleInit")
        reporter.useSdkReporting = true
        Logger2.info("SplashActivity onSDKReady success: ${event.success} ,update: ${event.needUpdate}")
        if (event.success) {
            if (event.needUpdate) {
                reporter.reportErrorWithPayload(29000, -1, mapOf("sdk_init_type" to "1"))
                // show update sdk dialog
                showPermissionTip(R.string.tc_update_sdk_text)
            } else {
                reporter.reportErrorWithPayload(29000, -1, mapOf("sdk_init_type" to "0"))
                // 开启PersistentConnection
                val persistent = get<PersistentConnectionManager>()
                persistent.start()
                startAuth()
            }
        } else {
            Logger2.error("SplashActivity onSDKReady init error")
            val message = if (event.netWorkError) {
                R.string.tc_splash_sdk_error_message_network
            } else {
                R.string.tc_splash_sdk_error_message
            }
            val first = R.string.tc_splash_retry
            val second = R.string.tc_splash_exit
            DialogBuilder(
                this,
                R.layout.alert_tip_content,
                AppStrings.DialogThemes.NORMAL_ZENNORIO,
                -1,
                -1,
                sessionManager,
                DialogPriority.TWO
            ).apply {
                setMessageRes(message)
                setFirstRes(first)
                setSecondRes(second)
                onFirstClick { ImageCompressor.relaunch(this@SplashActivity) }
                onSecondClick { finish() }
            }.build().showDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSDKAuthSuccess(eventFinal: EventAuthFinishFinal) {
        sLaunchStage = LAUNCH_STAGE_AUTH_DONE
        Logger2.info("SplashActivity onSDKAuthSuccess $eventFinal ,2")

        if (AppManager.isExitAllowed()) {
            // A skipSplashAd extra that is not a String, such as a Boolean, fails the cast and is
            // treated as "false", so the ad is still fetched. parseBoolean ignores case: "TRUE"
            // skips the ad, while "yes" does not.
            val skipString = try {
                (intent.extras?.get("skipSplashAd") ?: "false") as String
            } catch (exception: Exception) {
                Logger2.error("SplashActivity, get skipSplashAd exception")
                "false"
            }
            Logger2.info("SplashActivity,skipSplashAd is $skipString")
            // An ad is fetched only when isSplashAdEnabled() returns true and skipSplashAd does
            // not parse as true.
            if (activityViewModel.isSplashAdEnabled() && !java.lang.Boolean.parseBoolean(skipString)) {
                fetchAd()
            } else {
                // 如果这次不显示,则下次冷启动时要显示
                openNextFromIntent()
                keyValueStore.putBoolean("not_show_splash_ad", false)
            }
        } else {
            // When exit is not allowed, the ad and the not_show_splash_ad flag are both bypassed.
            openNextFromIntent()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalMaintain(event: GlobalMaintainEvent) {
        if (!event.target.isNullOrEmpty()) {
            StartRoute.navigate(this@SplashActivity, event.target)
        }
    }

    /**
     * Holds a strong reference to the activity. Both callbacks switch to the UI through
     * runOnUiIfAlive, so nothing happens if the activity has died.
     */
    private class UpgradeCheckCallback(private val activity: SplashActivity) : UpgradeApi.CheckUpgradeListener {
        override fun onUpgradeResult(
            upgrade: Boolean,
            md5: String,
            force: Boolean,
            latestVersion: String,
            url: String,
            platinum: Boolean,
            featuresInfo: String,
            cleanInstall: Boolean
        ) {
            activity.runOnUiIfAlive {
                Logger2.info("SplashActivity checkUpgrade upgrade $upgrade")
                // Event 29003 reports update_type "2" for a forced upgrade, "1" for an optional
                // one and "0" for none. When an upgrade exists, UpgradeActivity gets the details
                // and decides the outcome through onActivityResult.
                if (upgrade) {
                    activity.reporter.reportErrorWithPayload(
                        29003, -1, mapOf("update_type" to if (force) "2" else "1")
                    )
                    val intent = Intent(activity, UpgradeActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "force" to force,
                            "version" to SystemUtils.versionName,
                            "latestVersion" to latestVersion,
                            "featuresInfo" to featuresInfo,
                            "cleanInstall" to cleanInstall,
                            "url" to url,
                            "md5" to md5
                        )
                    )
                    activity.startActivityForResult(intent, REQ_UPGRAGDE)
                } else {
                    activity.reporter.reportErrorWithPayload(29003, -1, mapOf("update_type" to "0"))
                    activity.checkOutUserTest()
                }
            }
        }

        /**
         * An upgrade-check error is reported with its code, and launch still continues to SDK
         * init.
         */
        override fun onError(errorCode: Int) {
            activity.runOnUiIfAlive {
                Logger2.warn("Error when checkUpgrade error $errorCode")
                activity.reporter.reportErrorWithData(29003, -1, errorCode.toString())
                activity.checkOutUserTest()
            }
        }
    }
}
