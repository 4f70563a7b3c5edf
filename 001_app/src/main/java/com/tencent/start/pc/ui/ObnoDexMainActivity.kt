/*
 * Hosts the main screen: a bottom tab bar, deep-link routing, event-bus handlers and the
 * back-to-exit rule. onCreate inflates the layout, wires the tab bar, picks the starting tab, then
 * registers listeners and observers; onDestroy undoes the registrations that are not tied to the
 * lifecycle. The intent extras "tab", "source" and "tipsMsg" are shared state read at different
 * times, and onNewIntent swaps in the new intent so later reads see the latest start. Tab changes
 * from gamepad keys, activity results and events all go through selectTab, which drives the tab
 * layout.
 */
package com.tencent.start.pc.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.data2.User
import app.binding.BindingCommand
import com.tencent.start.R
import com.tencent.start.baselayout.utils.StatusBarUtil
import com.tencent.start.fragment.StartBaseFragment
import com.tencent.start.pc.view.HomeTabLayout
import com.tencent.start.sdk.utils.BuglyUtils
import com.tencent.start.ui.SettingsActivity
import app.cloud.ObnoDexConfigAPI
import crash.CrashReporter
import app.ui.binding.MainActivityBinding2
import app.common.EnvGestureController
import app.ui2.DialogBuilder
import app.errormsg.keyEventToJson
import obnodex.event.ClickAdBannerEvent
import obnodex.event.ObnoDexEventLaunchMultiTimeout
import obnodex.event.ObnoDexEventTabShow
import obnodex.event.ObnoDexEventTabSwitch
import app.alerts.currentToast
import app.alerts.isTopActivity
import app.alerts.runOnUiIfAlive
import app.util2.Logger2
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import login2.LoginType
import app.manager.AppManager
import navigation.TabNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog.DialogPriority
import app.route.RouteConstant
import app.route.StartRoute
import app.solution.SolutionPathProvider
import theme.R as ThemeR
import app.toast.TextToastComponent
import app.hangup.ObnoDexPageManager
import app.hangup.ObnoDexStateHolder
import app.obnodex.home.ObnoDexNotificationViewModel
import app.obnodex.home.MainViewModel
import java.net.URL

class ObnoDexMainActivity : ObnoDexRecoverableActivity(), HomeTabLayout.OnTabClickListener {

    /**
     * Assigned only in onCreate after the splash-redirect check, so nothing may read it if
     * onCreate returned early.
     */
    private lateinit var binding: MainActivityBinding2
    private var tabIndex = 0
    /**
     * Last status-bar theme applied; starts at 0, so a first checkSwitchStatusBar call with theme
     * 0 changes nothing.
     */
    private var currentBgTheme = 0
    private var lastActiveTime = 0L
    /**
     * Stays null until onCreate binds it, and stays null after a splash redirect; every use goes
     * through ?. so tab calls then do nothing.
     */
    private var tabLayout: HomeTabLayout? = null
    /**
     * Starts at 0, so the first back press always falls outside the 2000 ms window and shows the
     * hint.
     */
    private var lastBackPressTime = 0L

    /**
     * Created on the first touch while the environment gesture is enabled, then reused.
     */
    private var touchHelper: EnvGestureController? = null

    /**
     * Registered with observeForever, so it outlives the lifecycle and must be removed in
     * onDestroy; messages are dropped unless the user is logged in and this screen is on top.
     */
    private val toastObserver = Observer<String> { msg ->
        if (activityViewModel.userAuthManager.isLoggedIn()) {
            if (isTopActivity()) {
                startViewHelper.showToast(TextToastComponent(msg, duration = 2000, priority = 10))
            }
        }
    }

    private val mainViewModel: MainViewModel by viewModel()

    override val activityViewModel
        get() = mainViewModel

    val configService2 by inject<ObnoDexConfigAPI>()

    val pcStateHolder by inject<ObnoDexStateHolder>()

    val pageManager by inject<ObnoDexPageManager>()

    private val tabViewModel: ObnoDexNotificationViewModel by viewModel()

    private val tabNavigator = TabNavigator()

    /**
     * Reports 0 while the tab layout is null or not yet measured.
     */
    val tabLayoutHeight
        get() = tabLayout?.height ?: 0

    companion object {
        const val TAG = "ObnoDexMainActivity"

        /**
         * Extras put here are the keys this class reads back: "tab" in restoreState and
         * onNewIntent, "source" and "tipsMsg" in onTabClick and handleIntent, and "no_pop_dialog"
         * removed in onStop.
         */
        @Suppress("LongParameterList")
        fun Activity.start(
            tab: Int = 0,
            source: Int = -1,
            noPopDialog: Boolean = false,
            tipsMsg: String? = ""
        ) {
            val intent = Intent(this, ObnoDexMainActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "tab" to tab,
                        "source" to source,
                        "no_pop_dialog" to noPopDialog,
                        "tipsMsg" to tipsMsg,
                    )
                )
            }
            startActivity(intent)
        }
    }

    /**
     * Source and tip come from the current intent, so after onNewIntent they are the new start's
     * values; the tip toast repeats on each tab click while that intent carries a non-empty
     * "tipsMsg", and null or "" shows nothing.
     */
    override fun onTabClick(position: Int) {
        Logger2.i("ObnoDexMainActivity onTabClickListener index: $position")
        tabIndex = position
        val source = intent.getIntExtra("source", -1)
        tabNavigator.switchTab(this, position, source)
        val tips = intent.getStringExtra("tipsMsg").orEmpty()
        if (tips.isNotEmpty()) {
            startViewHelper.showToast(TextToastComponent(tips, duration = 2000, priority = 10))
        }
    }

    /**
     * Returns at once when the theme has not changed; the cached theme is shared by all fragments
     * and updated before the fragment type is checked. For the home fragment, theme 1 gives dark
     * mode and any other value light mode; the mine fragment is always light.
     */
    fun checkSwitchStatusBar(fragment: StartBaseFragment, bgTheme: Int) {
        if (bgTheme == currentBgTheme) return
        Logger2.i("ObnoDexMainActivity checkSwitchStatusBar bgTheme: $bgTheme, currentBgTheme: $currentBgTheme")
        currentBgTheme = bgTheme
        when (fragment) {
            is ObnoDexHomeFragmentV2 -> {
                if (bgTheme == 1) {
                    StatusBarUtil.setDarkMode(this)
                } else {
                    StatusBarUtil.setLightMode(this)
                }
            }
            is ObnoDexMineFragment -> {
                StatusBarUtil.setLightMode(this)
            }
            else -> {}
        }
    }

    /**
     * Delegates to the tab layout; a no-op while it is null.
     */
    private fun selectTab(position: Int) {
        tabLayout?.clickTab(position)
    }

    /**
     * Observers are bound to this activity's lifecycle: a page change refreshes the page manager
     * and a private-mail change re-pulls message info. loadData is started once per onCreate.
     */
    private fun observeViewModels() {
        pcStateHolder.pageChanged.observe(this) {
            pageManager.update(this)
        }

        pcStateHolder.privateMailChanged.observe(this) {
            Logger2.i("ObnoDexMainActivity privateMailChangeNotify $it")
            tabViewModel.pullInternalMessageStaticInfo()
        }

        activityViewModel.loadData()
    }

    /**
     * The isRegistered guard keeps EventBus from rejecting a second registration of the same
     * subscriber. The launch intent is handled here, after the tab bar exists.
     */
    private fun registerListeners() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        handleIntent(intent)
        pcStateHolder.toastMessage.observeForever(toastObserver)
        // Every user change refreshes the VM data; VM info and desktop assets are loaded only when
        // the user has a login platform other than NONE.
        activityViewModel.userAuthManager.observeUser(this) { user: User ->
            activityViewModel.vmDataComponent.refreshVmDataInfo()
            if (user.platform != LoginType.NONE) {
                activityViewModel.vmStateManager.loadVmInfo()
                activityViewModel.vmStateManager.loadDesktopAssets()
            }
        }
        activityViewModel.finishCommand.set(BindingCommand { finish() })
    }

    /**
     * Allows the H5 route only when the "url" parameter's host is in the allow list and not in the
     * deny list. Built-in allow hosts depend on the test environment; a remote JSON such as
     * {"white":["a.example"],"black":["b.example"]} appends to both lists, and a parse failure is
     * logged and reported while the built-in list stays. A missing "url" parameter does nothing.
     */
    fun checkH5Navigate(uri: Uri) {
        val target = uri.getQueryParameter("url")
        if (target != null) {
            val whiteHosts = ArrayList<String>()
            val blackHosts = ArrayList<String>()
            if (configService.isTestEnv()) {
                whiteHosts.add("test.service.example")
                whiteHosts.add("my-test.service.example")
            } else {
                whiteHosts.add("service.example")
                whiteHosts.add("my.service.example")
            }
            val uid = activityViewModel.userInfo.id
            // The config fetch runs in the view model's scope, and the decision is applied through
            // runOnUiIfAlive, so it is dropped if the screen is gone.
            activityViewModel.viewModelScope.launch {
                // Remote config may extend the built-in host lists
                val configJson = configService2.getCfgString("phone-navigate-h5-host", uid, null, 3000L, 3000L)
                if (configJson != null) {
                    runCatching {
                        val element: JsonElement = Json.parseToJsonElement(configJson)
                        element.jsonObject.get("white")?.jsonArray?.forEach {
                            whiteHosts.add(it.jsonPrimitive.content)
                        }
                        element.jsonObject.get("black")?.jsonArray?.forEach {
                            blackHosts.add(it.jsonPrimitive.content)
                        }
                    }.exceptionOrNull()?.let { e ->
                        Logger2.exception(e, "Error when fetchMainPageConfig ${e.message}")
                        CrashReporter.report(e)
                    }
                }
                Logger2.d(
                    "${TAG} h5CheckNavigate white [${
                        whiteHosts.joinToString(",")
                    }] black [${
                        blackHosts.joinToString(",")
                    }]"
                )
                runOnUiIfAlive {
                    // URL throws on malformed input or an unknown protocol, which leaves the host
                    // null and rejects the link. Matching is exact: "x.service.example" does not
                    // match "service.example".
                    val targetHost = runCatching { URL(target).host }.getOrNull()
                    if (targetHost == null) {
                        Logger2.w("$TAG h5CheckNavigate $target forbidden cause not a valid url")
                    } else if (blackHosts.contains(targetHost)) {
                        Logger2.w("$TAG h5CheckNavigate $targetHost forbidden cause in black")
                    } else if (!whiteHosts.contains(targetHost)) {
                        Logger2.w("$TAG h5CheckNavigate $targetHost forbidden cause not in white")
                    } else {
                        // The whole incoming uri is navigated, not the inner target, with source
                        // 20.
                        StartRoute.navigate(this@ObnoDexMainActivity, uri.toString(), 20, true)
                    }
                }
            }
        }
    }

    /**
     * The gesture helper sees every event before normal dispatch. A failure in normal dispatch is
     * reported and swallowed, and returning true marks the event as consumed.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (activityViewModel.envConfig.isEnvGestureEnabled) {
            if (touchHelper == null) {
                touchHelper = EnvGestureController()
            }
            touchHelper?.onTouchEvent(this, event)
        }
        return try {
            super.dispatchTouchEvent(event)
        } catch (ex: Exception) {
            BuglyUtils.postCatchedException(ex)
            true
        }
    }

    /**
     * The tab navigator restores first, then the intent's "tab" extra (default 0) is selected.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        tabNavigator.restore(this, savedInstanceState, tabLayout)
        selectTab(intent.getIntExtra("tab", 0))
    }

    /**
     * Only intents with a data URI do anything. Unknown routes are logged; user-centre routes
     * while logged out show a login toast instead of navigating; "/cloud_pc_h5" with source 20
     * goes through the host check; anything else navigates directly. For example, "/cloud_pc_h5"
     * with source 7 skips the host check.
     */
    fun handleIntent(intent: Intent?) {
        val uri = intent?.data
        val source = intent?.getIntExtra("source", -1) ?: -1
        if (uri != null) {
            if (StartRoute.hasRoute(uri)) {
                Logger2.i("ObnoDexMainActivity  $uri, path is ${uri.path}")
                if (StartRoute.isUserCenterRoute(uri) && !activityViewModel.userAuthManager.isLoggedIn()) {
                    val msg = R.string.cloud_pc_need_login
                    // Resource lookup and toast failures are logged rather than thrown.
                    runCatching {
                        startViewHelper.showToast(TextToastComponent(getString(msg), duration = 2000, priority = 10))
                    }.exceptionOrNull()?.let {
                        Logger2.exception(it, "Context.startToast")
                    }
                } else if (uri.path == "/cloud_pc_h5" && source == 20) {
                    checkH5Navigate(uri)
                } else {
                    StartRoute.navigate(this, uri.toString(), source)
                }
            } else {
                Logger2.w("ObnoDexMainActivity navigate unsupported $uri")
            }
        }
    }

    /**
     * Request 10001 with result 20001 switches to tab 1; every result, including that one, is then
     * forwarded to each attached fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10001 &&
            resultCode == 20001
        ) {
            selectTab(1)
        }
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * When exit is allowed, leaving takes two presses within 2000 ms. For example, a press at t
     * shows the hint; a press at t+1500 finishes other activities and goes back; a press at t+2500
     * shows the hint again. When exit is not allowed, back goes straight to the default handling.
     */
    override fun onBackPressed() {
        if (AppManager.isExitAllowed()) {
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime > 2000L) {
                lastBackPressTime = now
                val msg = R.string.cloud_pc_press_again_exit
                runCatching {
                    startViewHelper.showToast(TextToastComponent(getString(msg), duration = 2000, priority = 10))
                }.exceptionOrNull()?.let {
                    Logger2.exception(it, "Context.startToast")
                }
                return
            }
            AppManager.finishOthers(null)
        }
        super.onBackPressed()
    }

    /**
     * The order matters: after a splash redirect nothing else runs; the tab listener is set before
     * restoreState selects a tab; and the launch intent is handled in registerListeners, before
     * loadData starts in observeViewModels.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.i("ObnoDexMainActivity onCreate Bundle null = ${savedInstanceState == null}")
        super.onCreate(savedInstanceState)
        if (isRedirectedToSplash()) {
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.obnodex_activity_main_page)
        binding.lifecycleOwner = this
        tabLayout = binding.navigationTabs
        tabLayout?.setOnTabClickListener(this)

        restoreState(savedInstanceState)

        registerListeners()

        observeViewModels()
    }

    /**
     * Removes the forever toast observer and the event-bus registration, which the lifecycle would
     * not clear, and clears the session data and the solution path provider.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        currentToast?.cancel()
        currentToast = null
        activityViewModel.sessionData.clear()
        pcStateHolder.toastMessage.removeObserver(toastObserver)
        get<SolutionPathProvider>().release()
        super.onDestroy()
        Logger2.i("ObnoDexMainActivity onDestroy")
    }

    /**
     * Targets beginning with "http" in any case, which covers "https", open in the browser route.
     * Targets beginning with "start" navigate in-app with source 7, and the result is only logged.
     * Other targets are logged, a null target does nothing, and any exception is logged and
     * reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventClickAdBanner(event: ClickAdBannerEvent) {
        runCatching {
            Logger2.d("${TAG} ObnoDexEventClickAdBanner $event")
            val target = event.target
            target?.let {
                when {
                    target.startsWith("http", ignoreCase = true) -> {
                        val params = mapOf("url" to target)
                        StartRoute.dispatchNavigate(this, "/open_in_browser", params)
                    }
                    target.startsWith("start", ignoreCase = true) -> {
                        val ret = StartRoute.navigate(
                            this,
                            target,
                            7
                        )
                        if (ret.resultType == RouteConstant.RESULT_SUCCESS) {
                            Logger2.d("$TAG ViewItemIntent navigate activity success target = $target")
                        } else {
                            Logger2.e("$TAG ViewItemIntent navigate activity error target = $target")
                        }
                    }
                    else -> Logger2.w("$TAG ViewItemIntent unsupported target $target")
                }
            }
        }.exceptionOrNull()?.let { e ->
            Logger2.exception(e, "ObnoDexMainActivity Error when onClickItemPageIntent ${e.message}")
            CrashReporter.report(e)
        }
    }

    /**
     * L1 and R1 both go to tab 0. The key is always passed on to the default handling, so it is
     * not consumed here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            Logger2.d("${TAG} onKeyDown\n${it.keyEventToJson()}")
        }

        if (KeyEvent.isGamepadButton(keyCode)) {
            when (keyCode) {
                KeyEvent.KEYCODE_BUTTON_L1,
                KeyEvent.KEYCODE_BUTTON_R1 -> {
                    selectTab(0)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The dialog is skipped while the launch activity is alive. The first button only logs; the
     * second opens settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Suppress("UNUSED_PARAMETER")
    fun onLaunchMultiTimeout(event: ObnoDexEventLaunchMultiTimeout) {
        if (!AppManager.hasActivity("com.tencent.start.pc.ui.ObnoDexLaunchActivity")) {
            Logger2.i("ObnoDexMainActivity onLaunchMultiTimeout")
            val title = R.string.cloud_pc_launch_multi_timeout_title
            val content = getString(R.string.cloud_pc_launch_multi_timeout_content)
            val cancel = R.string.cloud_pc_launch_multi_timeout_cancel
            val ok = R.string.cloud_pc_launch_multi_timeout_ok
            val priority = DialogPriority.TWO
            DialogBuilder(
                this,
                R.layout.layout_dialog,
                ThemeR.style.TDS_Dialog_Translucent,
                -1,
                -1,
                sessionManager,
                priority
            ).apply {
                setTitleRes(title)
                setMessage(content)
                setFirstRes(cancel)
                setSecondRes(ok)
                onFirstClick {
                    Logger2.i("ObnoDexMainActivity onLaunchMultiTimeout cancel")
                }
                onSecondClick {
                    Logger2.i("ObnoDexMainActivity onLaunchMultiTimeout ok")
                    startActivity(Intent(this@ObnoDexMainActivity, SettingsActivity::class.java))
                }
            }.build().show()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger2.i("ObnoDexMainActivity onNewIntent")
        // The tab click reads its source and tip from the screen's intent: a new start's own.
        intent?.let { setIntent(it) }
        // A new intent without "tab" selects tab 0, and the selection happens before the intent is
        // routed.
        intent?.getIntExtra("tab", 0)?.also { position ->
            selectTab(position)
        }
        handleIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
        Logger2.i("ObnoDexMainActivity onRestart")
    }

    /**
     * The page state and VM info are refreshed on every return to the foreground.
     */
    override fun onResume() {
        super.onResume()
        Logger2.i("ObnoDexMainActivity onResume")
        pageManager.update(this)
        activityViewModel.vmStateManager.loadVmInfo()
    }

    /**
     * Drops the fragment-manager entries after super has written them, so fragments are not
     * recreated from this bundle; the tab navigator restores them in restoreState instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.remove("android:support:fragments")
        outState.remove("android:fragments")
    }

    override fun onStart() {
        super.onStart()
        Logger2.i("ObnoDexMainActivity onStart")
        lastActiveTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        Logger2.i("ObnoDexMainActivity onStop")
        // The "no_pop_dialog" flag set by start lasts only until the screen is first stopped.
        intent.removeExtra("no_pop_dialog")
        lastActiveTime = System.currentTimeMillis()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabShow(event: ObnoDexEventTabShow) {
        if (event.show) {
            tabLayout?.setVisibility(View.VISIBLE)
        } else {
            tabLayout?.setVisibility(View.GONE)
        }
    }

    /**
     * Only indexes 0 and 1 are honoured; any other index, such as 2, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSwitch(event: ObnoDexEventTabSwitch) {
        when (event.tabIndex) {
            0,
            1,
            -> {
                selectTab(event.tabIndex)
            }

            else -> {}
        }
    }
}
