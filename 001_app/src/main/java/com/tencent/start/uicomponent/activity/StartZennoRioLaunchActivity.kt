/*
 * Drives a cloud game launch as a fixed sequence of checks and SDK calls, then hands off to
 * StartZennoRioPlayActivity. stepActions lists the steps in run order. nextStep runs the step at
 * nextStepIndex and advances it, and each step either calls nextStep on success or shows one of
 * the layouts in layouts. Those layouts' buttons route through onClick to continue, retry, pay or
 * exit. SDK, config and network work runs in doAsync blocks or SDK callbacks and returns to the UI
 * thread before touching views or step state, while a 100 ms progress timer fills the loading bar
 * and shows a timeout layout if the launch stalls. exit is the shared path that reports, stops or
 * releases the SDK and sets the activity result.
 */
package com.tencent.start.uicomponent.activity

import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.InputDevice
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.cloud.CloudConfigHelper
import app.storage.KeyValueStore as StorageAPI
import com.tencent.start.core.device.DisplayHelper
import app.download2.InputDeviceUtil as InputDevices

import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.sdk.listener.CGAreaSupportedListener
import com.tencent.start.sdk.listener.CGAuthorizedResultListener
import com.tencent.start.sdk.listener.CGBlackListListener
import com.tencent.start.sdk.listener.CGGameRecoverStatusListener
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.sdk.listener.CGInitParam
import com.tencent.start.sdk.listener.CGInitResultListener
import com.tencent.start.sdk.listener.CGServiceStatusListener
import com.tencent.start.sdk.listener.CGStartChildProtectListener
import com.tencent.start.sdk.listener.CGStartGameParam
import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.ZennoRioManager
import com.tencent.start.uicomponent.StartLocalBroadcastReceiver
import com.tencent.start.uicomponent.di.StartUIKoinComponent
import com.tencent.start.uicomponent.api.feedback.BeaconReporter
import com.tencent.start.uicomponent.api.game.CloudGameSdk
import com.tencent.start.uicomponent.api.report.StatisticsReporter
import com.tencent.start.uicomponent.util.ActivityForeground
import com.tencent.start.uicomponent.util.GameErrorMapper
import app.ui2.CustomToastBuilder as ToastBuilder
import com.tencent.start.uicomponent.util.ToastHolder
import app.util2.Logger2 as LogUtil
import com.tencent.start.uicomponent.event.EventStopGame

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.uiThread

import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * 启动游戏流程，完成检测、鉴权、排队、启动等功能
 */
class StartZennoRioLaunchActivity : AppCompatActivity(), View.OnClickListener, StartUIKoinComponent {

    /**
     * report is resolved lazily through inject on first use; the other four are resolved from the
     * Koin component while the activity object is constructed.
     */
    private val report: StatisticsReporter by inject()
    private val gameSdk: CloudGameSdk = get()
    private val beaconReporter: BeaconReporter = get()
    private val storage: StorageAPI = get()
    private val cloudConfigHelper: CloudConfigHelper = get()

    /**
     * Set in onCreate, then overwritten from the saved bundle on recreation, so getActivityTime
     * measures from the first launch and not from the recreation.
     */
    private var startTimeMillis = 0L
    /**
     * Non-null once the child protection check asked for authorization (op 3). It is the address
     * "go_auth" opens, its presence makes a later passing check show a success toast, and a failed
     * check resets it to null.
     */
    private var childProtectAuthUrl: String? = null
    /**
     * Selects the loading text in getLoadingText; LOADING_RECOVER yields no text, which switches
     * showGameLoading to the reconnecting layouts.
     */
    private var loadingType = LoadingType.LOADING_START
    /**
     * Assigned in onPostCreate after gameId has been read from the intent; every step that calls
     * it runs after that assignment.
     */
    private lateinit var game: ZennoRioManager
    private var gameId = ""
    private var userId = ""
    private var vipUser = false
    private var userType = 0
    private var token = ""
    /**
     * Set by forwardToPlayActivity when the launch completed while this activity was in the
     * background; onResume then resumes the SDK and forwards instead of looking at the current
     * step.
     */
    private var startPlayWhenResume = false
    /**
     * Set by checkGameTime when payTime is positive and read by checkArea, which then skips its
     * area query; checkGameTime precedes checkArea in stepActions, so their order matters.
     */
    private var paidUser = false
    /**
     * Trace ids taken from SDK status messages by recordTraceId; they label the exit reports and
     * the feedback submission, and stay empty until a status message carrying them has been
     * parsed.
     */
    private var processId = ""
    private var instanceId = ""
    private var progressTimer: Timer? = null
    /**
     * Written on the UI thread and read on the timer thread; while true the timer neither advances
     * the bar nor counts time toward the launch timeout.
     */
    private var progressPaused = false
    /**
     * Queried with getExtra("game", key) for override switches and tuning values; every caller
     * here treats an empty string as "not set".
     */
    private val settings: IStartCGSettings = StartCGSettings()

    private val receiver = StartLocalBroadcastReceiver()

    /**
     * Last (module, code, subCode) stored by recordErrorCode; the error buttons map it to a
     * login-aware exit code. It stays (0, 0, 0) until an error is recorded.
     */
    private var errorCode: Triple<Int, Int, Int> = Triple(0, 0, 0)

    /**
     * Holds the code passed to the previous exit call; exit reports this value before overwriting
     * it, so a first exit reports ACTIVITY_EXIT_CODE_UNKNOWN (-1).
     */
    private var exitCode: Int = Companion.ACTIVITY_EXIT_CODE_UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.info(Companion.TAG, "onCreate savedInstanceState ${savedInstanceState == null}" +
                " api ${gameSdk.getInstanceId()}")

        startTimeMillis = System.currentTimeMillis()

        setContentView(R.layout.activity_start_cloud_game_launch)

        DisplayHelper.adapt(this)

        // Every launch screen is registered here so showLayout can make exactly one of them
        // visible and hide the rest; a layout missing from this map is never toggled by
        // showLayout.
        layouts[UIType.NETWORK_UNAVAILABLE] = findViewById(R.id.layout_network_unavailable)
        layouts[UIType.GAME_LOADING] = findViewById(R.id.layout_game_loading)
        layouts[UIType.GAME_TIME_RUNS_OUT] = findViewById(R.id.layout_time_runs_out)
        layouts[UIType.AREA_CHECK] = findViewById(R.id.layout_area_check)
        layouts[UIType.GLOBAL_MAINTAIN] = findViewById(R.id.layout_global_maintain)
        layouts[UIType.GAME_MAINTAIN] = findViewById(R.id.layout_game_maintain)
        layouts[UIType.HARDWARE_ALERT] = findViewById(R.id.layout_hardware_alert)
        layouts[UIType.DECODER_ALERT] = findViewById(R.id.layout_decoder_alert)
        layouts[UIType.NETWORK_ALERT] = findViewById(R.id.layout_network_alert)
        layouts[UIType.DELAY_ALERT] = findViewById(R.id.layout_delay_alert)
        layouts[UIType.GAME_RECONNECTING] = findViewById(R.id.layout_game_reconnecting)
        layouts[UIType.GAME_RECONNECTED] = findViewById(R.id.layout_game_reconnected)
        layouts[UIType.GAME_QUEUE] = findViewById(R.id.layout_game_queue)
        layouts[UIType.GAME_TIMEOUT] = findViewById(R.id.layout_game_timeout)
        layouts[UIType.GAME_ERROR] = findViewById(R.id.layout_game_error)
        layouts[UIType.RECOMMEND_CONTROLLER_ALERT] = findViewById(R.id.layout_gamepad_not_support_alert)
        layouts[UIType.RECOMMEND_KEYBOARD_ALERT] = findViewById(R.id.layout_keyboard_not_support_alert)
        layouts[UIType.CHILD_PROTECT_FORBIDDEN] = findViewById(R.id.layout_child_protect_forbidden_play)
        layouts[UIType.CHILD_PROTECT_WARNING] = findViewById(R.id.layout_child_protect_warning_play)
        layouts[UIType.CHILD_PROTECT_AUTH] = findViewById(R.id.layout_child_protect_auth)
        layouts[UIType.GAME_POPUP_WINDOW] = findViewById(R.id.layout_game_popup_window)
        layouts[UIType.AREA_CHECK_WARNING] = findViewById(R.id.layout_area_check_warning)

        // Makes this activity the click listener for every Button below the container, CheckBox
        // included since it is a Button subclass, so the "check_no_tip" tags also reach onClick,
        // which dispatches on each view's tag.
        setupButtonListener(findViewById(R.id.container))

        // EventBus throws when the same subscriber registers twice, so the registration is
        // guarded; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Listens for the stop game action only on the in-process local broadcast manager;
        // onDestroy removes the receiver again.
        val filter = IntentFilter("com.tencent.start.sdk.broadcast.STOP_GAME")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)

        report.setLaunchIntent(intent)
        report.reportEvent(28001, 1)

        // Reports one event per attached game controller with its name and descriptor; an id whose
        // device is gone is skipped because InputDevice.getDevice returns null for it.
        val gameControllerIds = InputDevices.getGameControllerIds()
        if (gameControllerIds.isNotEmpty()) {
            gameControllerIds.forEach { i ->
                InputDevice.getDevice(i)?.let { device ->
                    report.reportEvent(28501, 1, device.name, device.descriptor)
                }
            }
        }
    }

    /**
     * Restores launch state here and builds game in the same place, so the fresh and the recreated
     * path pick their first step together. After restore, nextStepIndex keeps its meaning: the
     * step at nextStepIndex - 1 was running when the state was saved.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (savedInstanceState != null) {
            startTimeMillis = savedInstanceState.getLong("timeTick", System.currentTimeMillis())
            userId = savedInstanceState.getString("userId", userId)
            vipUser = savedInstanceState.getBoolean("vipUser", vipUser)
            userType = savedInstanceState.getInt("userType", userType)
            token = savedInstanceState.getString("token", token)
            paidUser = savedInstanceState.getBoolean("paidUser", paidUser)
            processId = savedInstanceState.getString("processId", processId)
            instanceId = savedInstanceState.getString("instanceId", instanceId)
            nextStepIndex = savedInstanceState.getInt("nextStepIndex", nextStepIndex)
            val savedInstanceId = savedInstanceState.getString("SDKInstanceId", gameSdk.getInstanceId())
            // A different SDK instance id means the saved state belongs to another SDK session.
            // exit then uses ACTIVITY_EXIT_CODE_KILL, which skips the exit reports and leaves
            // last_trace_id stored for reportLastTraceId on the next launch.
            if (savedInstanceId != gameSdk.getInstanceId()) { // instanceId不一致的话终止流程
                LogUtil.warn(Companion.TAG, "onPostCreate savedInstanceState instanceId not match, " +
                        "expect $savedInstanceId but ${gameSdk.getInstanceId()}")
                exit(Companion.ACTIVITY_EXIT_CODE_KILL)
                return
            }
        }

        // gameId is required: without it the activity shows a toast and exits with
        // ACTIVITY_EXIT_CODE_ERROR before game is built or any step runs.
        val id = intent.getStringExtra("gameId")
        if (id == null) {
            Toast.makeText(this, R.string.start_cloud_game_launch_param_invalid, Toast.LENGTH_SHORT).show()
            exit(Companion.ACTIVITY_EXIT_CODE_ERROR)
            return
        } else {
            gameId = id
        }

        val loginType =  intent.getIntExtra("loginType", 0)
        val debug = intent.getBooleanExtra("debug", false)
        // game is resolved from Koin with these five parameters in this order.
        game = get {
            parametersOf(gameId, loginType, gameSdk, storage, debug)
        }

        LogUtil.info(Companion.TAG, "_stepIndex=${nextStepIndex}")
        // A fresh start runs from step 0. After recreation the timer restarts and the index is
        // stepped back, so retryStep reruns the step before the interrupted one and its success
        // re-enters the interrupted step: a saved 5 becomes 4, retryStep runs stepActions[3]
        // (checkGameTime), and its nextStep runs index 4 (checkArea).
        if (nextStepIndex == 0) {
            restartLaunch()
        } else {
            startProgressTimer()
            --nextStepIndex
            retryStep()
        }
    }

    private val layouts = mutableMapOf<UIType, ViewGroup>()

    override fun onResume() {
        super.onResume()

        LogUtil.info(Companion.TAG, "onResume")

        DisplayHelper.adapt(this)

        // forwardToPlayActivity paused the SDK when it found the activity in the background, so it
        // is resumed here and the handoff uses the same extras as forwardToPlayActivity.
        if (startPlayWhenResume) {
            gameSdk.resume()

            val loginType =  intent.getIntExtra("loginType", 0)
            val maxGameControllerCount = intent.getIntExtra("maxGameControllerCount", 1)
            val pluginAhead = intent.getBooleanExtra("pluginAhead", false)
            val debug = intent.getBooleanExtra("debug", false)
            val source = intent.getStringExtra("source")

            val playIntent = intentFor<StartZennoRioPlayActivity>(
                "userId" to userId,
                "userType" to userType,
                "token" to token,
                "gameId" to gameId,
                "loginType" to loginType,
                "maxGameControllerCount" to maxGameControllerCount,
                "pluginAhead" to pluginAhead,
                "debug" to debug,
                "source" to source
            ).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)

            LogUtil.info(Companion.TAG, "startActivity with intent $playIntent")
            startActivity(playIntent)

            // Finishes without exit: the game is not stopped, the SDK is not released and
            // last_trace_id stays stored.
            finish()

        } else {
            // If the current step (index nextStepIndex - 1, bounds checked) is the child
            // protection check, it runs again on every resume, for example on returning from the
            // viewer opened by "go_auth", so an authorization made there is picked up.
            if (nextStepIndex - 1 in 0 until stepActions.size) {
                val step = stepActions[nextStepIndex - 1]
                if (LaunchStepId.LaunchStepCheckChildProtectLogin == step.third) {
                    LogUtil.info(Companion.TAG, "onResume -> checkChildProtectLogin")
                    checkChildProtectLogin()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.info(Companion.TAG, "onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.info(Companion.TAG, "onStop")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.info(Companion.TAG, "onNewIntent savedInstanceState $intent" +
                " api ${gameSdk.getInstanceId()}")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.info(Companion.TAG, "onDestroy")

        // Cancels the progress timer so no further ticks run after the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        EventBus.getDefault().unregister(this)
        stopProgressTimer()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only gaining focus reapplies the fullscreen flags; losing focus changes nothing.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    /**
     * Keys mirror those read in onPostCreate; SDKInstanceId lets a recreation tell whether the
     * same SDK session is still alive.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("timeTick", startTimeMillis)
        outState.putString("userId", userId)
        outState.putBoolean("vipUser", vipUser)
        outState.putInt("userType", userType)
        outState.putString("token", token)
        outState.putBoolean("paidUser", paidUser)
        outState.putString("processId", processId)
        outState.putString("instanceId", instanceId)
        outState.putString("SDKInstanceId", gameSdk.getInstanceId())
        outState.putInt("nextStepIndex", nextStepIndex)
    }

    /**
     * Back does not call super: it goes through exit, which reports, stops the game and sets the
     * result before finishing.
     */
    override fun onBackPressed() {
        exit(Companion.ACTIVITY_EXIT_CODE_NORMAL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for REQUEST_OPEN_WEB restarts the whole launch from step 0, whatever the
        // result code.
        if (requestCode == Companion.REQUEST_OPEN_WEB) {
            LogUtil.info(Companion.TAG, "onActivityResult REQUEST_OPEN_WEB resultCode $resultCode")
            restartLaunch()
        }
    }

    override fun onClick(v: View?) {
        LogUtil.info(Companion.TAG, "onClick ${v?.tag}")

        // Buttons are told apart by tag strings, and a view without a tag returns at once. The
        // numbered continue/cancel pairs report the choice as 0 or 1 under their own event code
        // and then advance with nextStep or exit with ACTIVITY_EXIT_CODE_NORMAL.
        when (v?.tag ?: return) {

            "ok",
            "cancel",
            "close" -> exit(Companion.ACTIVITY_EXIT_CODE_NORMAL)

            "pay" -> {
                // Pays through game with the start token obtained in authorize; no step is
                // advanced here.
                game.pay(this, userId, null, hashMapOf("start_token" to token))
            }

            "retry" -> retryStep()

            "continue_0" -> {
                report.reportEvent(27005, 0)
                nextStep()
            }

            "cancel_0" -> {
                report.reportEvent(27005, 1)
                exit(Companion.ACTIVITY_EXIT_CODE_NORMAL)
            }

            "continue_1" -> {
                report.reportEvent(27001, 0)
                nextStep()
            }

            "cancel_1" -> {
                report.reportEvent(27001, 1)
                exit(Companion.ACTIVITY_EXIT_CODE_NORMAL)
            }

            "continue_2" -> {
                // continue_2 calls scheduleGame directly, the same call startGame makes when
                // latency is within the threshold, so nextStepIndex is not advanced and the start
                // step stays current.
                report.reportEvent(27004, 0)
                scheduleGame()
            }

            "cancel_2" -> {
                report.reportEvent(27004, 1)
                exit(Companion.ACTIVITY_EXIT_CODE_NORMAL)
            }

            "continue_3" -> {
                report.reportEvent(27006, 0)
                nextStep()
            }

            "cancel_3" -> {
                report.reportEvent(27006, 1)
                exit(Companion.ACTIVITY_EXIT_CODE_NORMAL)
            }

            "go_auth" -> {
                // Opens the address stored by the child protection check in an external viewer;
                // runCatching swallows a failure such as no installed app handling it, leaving the
                // auth layout shown.
                childProtectAuthUrl?.let { childProtectAuthUrl ->
                    runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(childProtectAuthUrl)))
                    }
                }
            }

            "auth_success" -> retryStep()

            "continue_4" -> nextStep()

            "continue_5" -> {
                report.reportEvent(27007, 0)
                nextStep()
            }

            "cancel_5" -> {
                report.reportEvent(27007, 1)
                exit(Companion.ACTIVITY_EXIT_CODE_NORMAL)
            }

            "continue_6" -> nextStep()

            "cancel_6" -> exit(Companion.ACTIVITY_EXIT_CODE_NORMAL)

            "check_no_tip_0" -> storage.putBoolean("ignore_hardware", (v as CheckBox).isChecked)

            "check_no_tip_1" -> storage.putBoolean("ignore_delay", (v as CheckBox).isChecked)

            "relaunch" -> restartLaunch()

            "error_feedback" -> {

                // Adds this launch's ids and elapsed seconds to the feedback before submitting it,
                // then exits with the same login-aware mapping as the error buttons.
                beaconReporter.put("gameId", gameId)
                beaconReporter.put("processId", processId)
                beaconReporter.put("instanceId", instanceId)
                beaconReporter.put("activity", Companion.TAG)
                beaconReporter.put("activityTime", "${getActivityTime()}")
                beaconReporter.submit(this, userId)

                // Unauthorized is tested before expired, so an error matching both exits with
                // ACTIVITY_EXIT_CODE_LOGIN_UNAUTHORIZED (100); an error matching neither exits
                // with ACTIVITY_EXIT_CODE_ERROR (1).
                val (module, code, subCode) = errorCode
                when {
                    GameErrorMapper.isLoginUnauthorized(this, module, code, subCode) -> exit(Companion.ACTIVITY_EXIT_CODE_LOGIN_UNAUTHORIZED)
                    GameErrorMapper.isLoginExpired(this, module, code, subCode) -> exit(Companion.ACTIVITY_EXIT_CODE_LOGIN_EXPIRED)
                    else -> exit(Companion.ACTIVITY_EXIT_CODE_ERROR)
                }
            }

            "error_ok",
            "error_close" -> {
                val (module, code, subCode) = errorCode
                when {
                    GameErrorMapper.isLoginUnauthorized(this, module, code, subCode) -> exit(Companion.ACTIVITY_EXIT_CODE_LOGIN_UNAUTHORIZED)
                    GameErrorMapper.isLoginExpired(this, module, code, subCode) -> exit(Companion.ACTIVITY_EXIT_CODE_LOGIN_EXPIRED)
                    else -> exit(Companion.ACTIVITY_EXIT_CODE_ERROR)
                }
            }

            else -> {}
        }
    }

    /**
     * See getLoadingText for which value shows which text or layout.
     */
    enum class LoadingType {
        LOADING_START, LOADING_LAUNCH, LOADING_QUEUE, LOADING_RECOVER
    }

    /**
     * One value per launch screen; onCreate maps each value to its layout view.
     */
    enum class UIType {
        NETWORK_UNAVAILABLE,
        GAME_LOADING,
        GAME_TIME_RUNS_OUT,
        AREA_CHECK,
        GLOBAL_MAINTAIN,
        GAME_MAINTAIN,
        HARDWARE_ALERT,
        DECODER_ALERT,
        NETWORK_ALERT,
        DELAY_ALERT,
        GAME_RECONNECTING,
        GAME_RECONNECTED,
        GAME_QUEUE,
        GAME_TIMEOUT,
        GAME_ERROR,
        RECOMMEND_CONTROLLER_ALERT,
        RECOMMEND_KEYBOARD_ALERT,
        CHILD_PROTECT_FORBIDDEN,
        CHILD_PROTECT_WARNING,
        CHILD_PROTECT_AUTH,
        GAME_POPUP_WINDOW,
        AREA_CHECK_WARNING
    }

    // 序号会作为上报的状态值
    enum class LaunchStepId {
        /**
         * Run order comes from stepActions, not from this declaration: checkArea runs at index 4
         * but reports ordinal 5. Inserting or reordering values here changes the reported
         * ordinals.
         */
        LaunchStepInitSDK,
        LaunchStepCheckMaintain,
        LaunchStepAuth,
        LaunchStepCheckGameTime,
        LaunchStepCheckRecoverable,
        LaunchStepCheckArea,
        LaunchStepCheckHardware,
        LaunchStepCheckNetworkType,
        LaunchStepDownloadResource,
        LaunchStepStart,
        LaunchStepCheckGameController,
        LaunchStepCheckChildProtectLogin,
        LaunchStepCheckKeyboard,
        LaunchStepGamePopupWindow
    }

    /**
     * Recursive walk: Buttons get the listener, nested ViewGroups are descended into, and other
     * views are left alone.
     */
    private fun setupButtonListener(v: ViewGroup) {
        for (i in 0..v.childCount) {
            val child = v.getChildAt(i)
            if (child is Button) {
                LogUtil.debug(Companion.TAG, "setupButtonListener ${child.tag}")
                child.setOnClickListener(this)
            } else if (child is ViewGroup) {
                setupButtonListener(child)
            }
        }
    }

    /**
     * Hides status and navigation bars in sticky immersive mode, so a swipe shows them only
     * briefly; the LAYOUT flags keep the content laid out fullscreen so it does not move when the
     * bars appear.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun checkNetType() {
        showGameLoading()
        // isWifi is read as three states: null shows the no-network layout, false (reported as
        // CELLULAR) shows the network alert and waits for the user, and true continues at once.
        when(NetworkUtils.isWifi(this)) {
            null -> {
                report.reportEvent(27000, 1)
                report.reportEvent(28106, 2)
                showNetworkUnavailable()
            }
            false -> {
                report.reportEvent(27000, 0, "CELLULAR")
                report.reportEvent(28106, 0)
                showNetworkAlert()
            }
            true -> {
                report.reportEvent(27000, 0, "WIFI")
                report.reportEvent(28106, 1)
                nextStep()
            }
        }
    }

    /**
     * Skipped when the game extra ignore_child_protect is "1". Otherwise the SDK check runs off
     * the UI thread and its listener decides: onOK continues, onProtectInstruction maps op to a
     * warning, a block, an auth request or a plain continue, and onError shows the error layout.
     */
    private fun checkChildProtectLogin() {
        if (settings.getExtra("game", "ignore_child_protect") == "1") {
            nextStep()
            return
        }
        doAsync {
            gameSdk.checkChildProtect(gameId, userId, token, object: CGStartChildProtectListener {
                override fun onOK() {
                    report.reportStatus(28105, 0, "0")
                    // A stored address means authorization was requested earlier in this launch,
                    // so a passing check is announced with a toast before continuing; the previous
                    // toast is cancelled first so only one stays visible.
                    if (childProtectAuthUrl != null) {
                        uiThread {
                            ToastHolder.current?.cancel()
                            val builder = ToastBuilder(this@StartZennoRioLaunchActivity, R.layout.layout_custom_toast)
                            builder.setTextRes(R.string.start_cloud_game_auth_success_continue)
                            ToastHolder.current = builder.build().show()
                        }
                    }
                    uiThread {
                        nextStep()
                    }
                }

                override fun onProtectInstruction(op: Int, title: String, msg: String, url: String, nextTipTime: Int, rule: String, traceId: String) {
                    uiThread {
                        // op 1 shows a warning and op 2 a block, both with the server's message
                        // and neither calling nextStep, so the layout's buttons decide. op 3
                        // stores the auth address for go_auth, first toasting a retry hint if one
                        // was already stored. Any other op continues.
                        when (op) {
                            1 -> {
                                report.reportStatus(28105, 0, "1")
                                setChildProtectWarning(msg)
                            }
                            2 -> {
                                report.reportDetail(28105, 1, "2", rule)
                                setChildProtectForbidden(msg)
                            }
                            3 -> {
                                report.reportStatus(28105, 1, "3")
                                if (childProtectAuthUrl != null) {
                                    uiThread {
                                        ToastHolder.current?.cancel()
                                        val builder = ToastBuilder(this@StartZennoRioLaunchActivity, R.layout.layout_custom_toast)
                                        builder.setTextRes(R.string.start_cloud_game_please_retry_after_auth)
                                        ToastHolder.current = builder.build().show()
                                    }
                                }
                                childProtectAuthUrl = url
                                showLayout(UIType.CHILD_PROTECT_AUTH)
                            }
                            else -> {
                                report.reportStatus(28105, 0, "$op")
                                nextStep()
                            }
                        }
                    }
                    // Runs for every instruction, whatever op was, on the listener's thread,
                    // passing the rule and traceId back to the SDK.
                    gameSdk.reportProtectInstruction(userId, gameId, token, rule, traceId)
                }

                override fun onError(module: Int, code: Int, subCode: Int) {
                    report.reportDetail(28105, 1, "8", "$code-$subCode")
                    recordErrorCode(module, code, subCode)
                    // Message lookup shared by every error path: the exact (code, subCode) entry
                    // wins, then the (code, anySubCode()) entry, then login expiry, then code
                    // below 30000 or not. For example code 20010 with no entry and no expiry gives
                    // start_cloud_game_error_launch, 40010 gives start_cloud_game_error_game. A
                    // message containing %d-%d-%d is filled with module, code and subCode.
                    setGameError(
                        with(GameErrorMapper) {
                            getString(
                                errorMessageMap()[code to subCode]
                                    ?: errorMessageMap()[code to anySubCode()]
                                    ?: when {
                                        isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                        code < 30000 -> R.string.start_cloud_game_error_launch
                                        else -> R.string.start_cloud_game_error_game
                                    }
                            )
                        }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                    )
                    // A failed check drops any pending auth address, so the next passing check
                    // shows no auth-success toast.
                    childProtectAuthUrl = null
                }
            })
        }
    }

    /**
     * Runs off the UI thread; on success the parsed user fields are copied into the activity on
     * the UI thread before nextStep, so later steps such as checkGameTime and
     * checkChildProtectLogin use the new userId and token.
     */
    private fun authorize() {
        doAsync {
            game.authorize(this@StartZennoRioLaunchActivity, intent, object: CGAuthorizedResultListener {
                override fun onSuccess(streamToken: String) {
                    // The platform answers with the signed-in user: its id, start token and type.
                    val user = Json.parseToJsonElement(streamToken).jsonObject
                    // userId and startToken are required and a missing one throws from !! inside
                    // the callback; a missing userType falls back to 0.
                    val userId = user["userId"]!!.jsonPrimitive.content
                    val accessToken = user["startToken"]!!.jsonPrimitive.content
                    val userType = user["userType"]?.jsonPrimitive?.int ?: 0
                    uiThread {
                        this@StartZennoRioLaunchActivity.userId = userId
                        this@StartZennoRioLaunchActivity.userType = userType
                        token = accessToken
                        report.setUserId(userId)
                        nextStep()
                    }
                }

                // otherMsg is not shown; the text comes from the shared lookup described in
                // checkChildProtectLogin.
                override fun onError(module: Int, code: Int, subCode: Int, otherMsg: String) {
                    recordErrorCode(module, code, subCode)
                    setGameError(
                        with(GameErrorMapper) {
                            getString(
                                errorMessageMap()[code to subCode]
                                    ?: errorMessageMap()[code to anySubCode()]
                                    ?: when {
                                        isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                        code < 30000 -> R.string.start_cloud_game_error_launch
                                        else -> R.string.start_cloud_game_error_game
                                    }
                            )
                        }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                    )
                }
            })
        }
    }

    /**
     * The area query only runs on Wi-Fi for unpaid users. No network shows the unavailable layout;
     * a non-Wi-Fi connection or a paid user (paidUser from checkGameTime) continues. An
     * unsupported area shows the warning layout to vip users and the area check layout to everyone
     * else.
     */
    private fun checkArea() {
        showGameLoading()
        when(NetworkUtils.isWifi(this)) {
            null -> {
                showNetworkUnavailable()
            }
            false -> {
                report.reportEvent(28101, 0)
                nextStep()
            }
            true -> {
                if (paidUser) {
                    report.reportEvent(28101, 1)
                    nextStep()
                } else {
                    doAsync {
                        gameSdk.checkAreaSupported(object: CGAreaSupportedListener {
                            override fun onSuccess(support: Boolean) {
                                uiThread {
                                    report.reportEvent(28101, if (support) 2 else 3)
                                    if (!support) {
                                        if (vipUser) {
                                            showAreaCheckWarning()
                                        } else {
                                            showAreaCheck()
                                        }
                                    } else {
                                        nextStep()
                                    }
                                }
                            }

                            override fun onError(module: Int, code: Int, subCode: Int) {
                                recordErrorCode(module, code, subCode)
                                setGameError(
                                    with(GameErrorMapper) {
                                        getString(
                                            errorMessageMap()[code to subCode]
                                                ?: errorMessageMap()[code to anySubCode()]
                                                ?: when {
                                                    isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                                    code < 30000 -> R.string.start_cloud_game_error_launch
                                                    else -> R.string.start_cloud_game_error_game
                                                }
                                        )
                                    }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                                )
                            }
                        })
                    }
                }
            }
        }
    }

    private fun checkMaintain() {
        doAsync {
            gameSdk.checkServiceStatus(gameId, object: CGServiceStatusListener {
                override fun onSuccess(
                    globalSvrOk: Boolean,
                    unuseId: Int,
                    globalOnlineTime: Long,
                    globalOfflineTime: Long,
                    gameSvrOk: Boolean,
                    unuseGameId: Int,
                    gameOnlineTime: Long,
                    gameOfflineTime: Long,
                    serverTime: Long,
                    offlineTime: Long,
                    onlineTime: Long,
                    tipsStatus: Int,
                    md5: String
                ) {
                    // The game extra ignore_maintain "1" overrides both service flags. The report
                    // is made on the listener's thread; only nextStep is moved to the UI thread.
                    if (settings.getExtra("game", "ignore_maintain") == "1"
                        || (globalSvrOk && gameSvrOk)) {
                        report.reportEvent(28103, 1)
                        uiThread {
                            nextStep()
                        }
                    } else {
                        report.reportEvent(28103, 0)
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        // When both services are down, the game maintenance layout wins. Both
                        // branches show the online time (when maintenance ends), formatted with
                        // the device's locale and time zone.
                        if (! gameSvrOk) {
                            val date = Date(gameOnlineTime)
                            val dateStr = dateFormat.format(date)
                            showGameMaintain(dateStr)
                        } else if (! globalSvrOk) {
                            val date = Date(globalOnlineTime)
                            val dateStr = dateFormat.format(date)
                            showGlobalMaintain(dateStr)
                        }
                    }
                }

                override fun onError(module: Int, code: Int, subCode: Int) {
                    // A failed status query is reported with the same value as an active
                    // maintenance before the error layout is shown.
                    report.reportEvent(28103, 0)
                    recordErrorCode(module, code, subCode)
                    setGameError(
                        with(GameErrorMapper) {
                            getString(
                                errorMessageMap()[code to subCode]
                                    ?: errorMessageMap()[code to anySubCode()]
                                    ?: when {
                                        isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                        code < 30000 -> R.string.start_cloud_game_error_launch
                                        else -> R.string.start_cloud_game_error_game
                                    }
                            )
                        }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                    )
                }
            })
        }
    }

    /**
     * Card and pay time come back together, and -1 in either means no figure, so the launch
     * continues. A zero sum shows the time-runs-out layout. Otherwise a positive payTime marks
     * paidUser: cardTime 0 and payTime 45 continues as a paid user, which makes checkArea skip its
     * area query.
     */
    private fun checkGameTime() {
        doAsync {
            game.queryGameTime(this@StartZennoRioLaunchActivity, token) { success, cardTime, payTime ->
                runOnUiThread {
                    if (success) {
                        if (cardTime != -1 && payTime != -1) {
                            if (cardTime + payTime == 0) {
                                showGameTimeRunsOut()
                            } else {
                                if (payTime > 0) {
                                    paidUser = true
                                }
                                nextStep()
                            }
                        } else {
                            nextStep()
                        }
                    } else {
                        // A failed query has no error triple, so errorCode keeps its previous
                        // value for the error buttons.
                        setGameError(getString(R.string.start_cloud_game_query_game_time_error))
                    }
                }
            }
        }
    }

    /**
     * A recoverable session switches loadingType to LOADING_RECOVER, so showGameLoading shows the
     * reconnecting layouts instead of a text. On a fresh launch the progress timer first starts
     * here, at index 6, so time spent in the earlier checks never counts toward the launch
     * timeout.
     */
    private fun checkRecoverable() {
        doAsync {
            gameSdk.checkRecoverStatus(userId, gameId, object: CGGameRecoverStatusListener{
                override fun onSuccess(show: Boolean) {
                    report.reportEvent(28107, if (show) 1 else 0)
                    uiThread {
                        loadingType = if (show) LoadingType.LOADING_RECOVER else LoadingType.LOADING_START
                        showGameLoading()
                        startProgressTimer()
                        nextStep()
                    }
                }

                override fun onError(module: Int, code: Int, subCode: Int) {
                    recordErrorCode(module, code, subCode)
                    setGameError(
                        with(GameErrorMapper) {
                            getString(
                                errorMessageMap()[code to subCode]
                                    ?: errorMessageMap()[code to anySubCode()]
                                    ?: when {
                                        isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                        code < 30000 -> R.string.start_cloud_game_error_launch
                                        else -> R.string.start_cloud_game_error_game
                                    }
                            )
                        }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                    )
                }
            })
        }
    }

    private fun checkHardware() {
        showGameLoading()
        doAsync {
            gameSdk.checkBlackList(object: CGBlackListListener {
                // blackListType 0 continues, 1 shows the hardware alert unless ignore_hardware was
                // stored as true through the check_no_tip_0 box, and 2 shows the decoder alert.
                // Both SDK values are also attached to later feedback submissions.
                override fun onSuccess(decoderType: Int, blackListType: Int, blackListReason: String) {
                    uiThread {
                        beaconReporter.put("blackListType", "$blackListType")
                        beaconReporter.put("decoderType", "$decoderType")
                        when (blackListType) {
                            0 -> {
                                report.reportEvent(27002, 0, "BlackListTypeSupported")
                                nextStep()
                            }
                            1 -> {
                                report.reportEvent(27002, 1, "BlackListTypeHighLatency")
                                if (!storage.getBoolean("ignore_hardware", false)) {
                                    showHardwareAlert()
                                } else {
                                    nextStep()
                                }
                            }
                            2 -> {
                                report.reportEvent(27002, 2, "BlackListTypeDecodeNotSupported")
                                showDecoderAlert()
                            }
                        }
                    }
                }

                override fun onError(module: Int, code: Int, subCode: Int) {
                    recordErrorCode(module, code, subCode)
                    setGameError(
                        with(GameErrorMapper) {
                            getString(
                                errorMessageMap()[code to subCode]
                                    ?: errorMessageMap()[code to anySubCode()]
                                    ?: when {
                                        isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                        code < 30000 -> R.string.start_cloud_game_error_launch
                                        else -> R.string.start_cloud_game_error_game
                                    }
                            )
                        }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                    )
                    report.reportEvent(27002, 1)
                }
            })
        }
    }

    /**
     * Runs on the UI thread and builds the start request from game's command line and launch
     * params plus userId, gameId and the token from authorize. Status callbacks drive the rest: 13
     * carries the latency test, 21 forwards to the play activity, 10002 with state 2 aborts, and
     * 4, 34 and 14 are errors parsed from the message JSON.
     */
    private fun startGame() {
        showGameLoading()
        runOnUiThread {
            val customParam = game.getCmdLine(this@StartZennoRioLaunchActivity, intent)
            val sourceParam = game.getLaunchParams(this@StartZennoRioLaunchActivity, intent)

            var regionCount = 0

            report.reportEvent(28003, 0)
            val param = CGStartGameParam.Builder(CloudGameSdk.BUSINESS_ID, userId, gameId, sourceParam, customParam, token).build()

            gameSdk.startGame(param, object: CGGameStatusListener {

                override fun onGameStatus(statusId: Int, msgId: String) {
                    // Every status message is tried for trace ids; a message without them only
                    // logs the parse failure inside parseTraceId.
                    parseTraceId(msgId)?.let { (processId, instanceId) ->
                        recordTraceId(processId, instanceId)
                    }

                    LogUtil.info(Companion.TAG, "start GameStatusId $statusId message: $msgId")

                    when (statusId) {
                        11 -> {
                            regionCount = parseRegionCount(msgId)
                        }
                        12 -> {
                            parseTestResultOne(msgId)
                        }
                        13 -> {
                            val testResult = parseTestResult(msgId)
                            val delay = testResult.second

                            // With no usable delay_threshold extra the threshold is
                            // DELAY_THRESHOLD, 100: a latency of 150 shows the delay alert unless
                            // ignore_delay was stored as true, while exactly 100 passes straight
                            // to scheduleGame.
                            val extra = settings.getExtra("game", "delay_threshold")
                            val threshold = if (extra.isNotEmpty() && Integer.parseInt(extra) > 0) {
                                Integer.parseInt(extra)
                            } else {
                                DELAY_THRESHOLD
                            }

                            report.reportEvent(28004, if (delay > threshold) 1 else 0)
                            if (delay > threshold) {
                                report.reportEvent(27003, 1, "HIGH_LATENCY: $delay")
                            } else {
                                report.reportEvent(27003, 0)
                            }
                            if (!storage.getBoolean("ignore_delay", false) && delay > threshold) {
                                setDelayAlert(delay)
                            } else {
                                scheduleGame()
                            }
                        }
                        21 -> {
                            forwardToPlayActivity()
                        }
                        10002 -> {
                            // Only SDK state 2 ends the launch, with ACTIVITY_EXIT_CODE_ABORT
                            // (200); other states under 10002 are only logged above.
                            if (parseSDKState(msgId) == 2) {
                                exit(Companion.ACTIVITY_EXIT_CODE_ABORT)
                            }
                        }
                        4, 34 -> {
                            val (module, code, subCode) = parseError(msgId)
                            recordErrorCode(module, code, subCode)
                            setGameError(
                                with(GameErrorMapper) {
                                    getString(
                                        errorMessageMap()[code to subCode]
                                            ?: errorMessageMap()[code to anySubCode()]
                                            ?: when {
                                                isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                                code < 30000 -> R.string.start_cloud_game_error_launch
                                                else -> R.string.start_cloud_game_error_game
                                            }
                                    )
                                }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                            )
                        }
                        // Handled like 4 and 34, plus an extra report carrying the error code
                        // itself as the value.
                        14 -> {
                            val (module, code, subCode) = parseError(msgId)
                            recordErrorCode(module, code, subCode)
                            setGameError(
                                with(GameErrorMapper) {
                                    getString(
                                        errorMessageMap()[code to subCode]
                                            ?: errorMessageMap()[code to anySubCode()]
                                            ?: when {
                                                isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                                code < 30000 -> R.string.start_cloud_game_error_launch
                                                else -> R.string.start_cloud_game_error_game
                                            }
                                    )
                                }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                            )
                            report.reportEvent(27003, code)
                        }
                    }
                }
            })
        }
    }

    /**
     * Reruns the step in progress, which sits at nextStepIndex - 1 because nextStep advances
     * before invoking; before any step has run the index clamps to 0. The index is left unchanged,
     * so the rerun step's own nextStep carries on as usual.
     */
    private fun retryStep() {
        val curStepIndex = (nextStepIndex - 1).takeIf { it >= 0 } ?: 0
        stepActions[curStepIndex].second.invoke()
    }

    private var queued = false

    /**
     * Asks the SDK to schedule the game and switches loadingType to LOADING_LAUNCH for the loading
     * text. Status 3 carries a queue position and shows the queue layout, 21 forwards to the play
     * activity, and 4 and 34 are errors.
     */
    private fun scheduleGame() {
        showGameLoading()
        report.reportEvent(28108, -1)
        runOnUiThread {
            beaconReporter.put("launchStep", "schedule")

            loadingType = LoadingType.LOADING_LAUNCH
            gameSdk.schedule(object : CGGameStatusListener {
                override fun onGameStatus(statusId: Int, msgId: String) {
                    parseTraceId(msgId)?.let { (processId, instanceId) ->
                        recordTraceId(processId, instanceId)
                    }

                    LogUtil.info(Companion.TAG, "schedule GameStatusId $statusId message: $msgId")

                    when (statusId) {
                        3 -> {
                            report.reportEvent(28108, 0)
                            val queue = parseQueueIndex(msgId)
                            setGameQueue(queue)
                            // Remembered so the report at status 21 can tell a launch that queued
                            // (1) from one that did not (2).
                            queued = true
                        }
                        4, 34 -> {
                            val (module, code, subCode) = parseError(msgId)
                            recordErrorCode(module, code, subCode)
                            setGameError(
                                with(GameErrorMapper) {
                                    getString(
                                        errorMessageMap()[code to subCode]
                                            ?: errorMessageMap()[code to anySubCode()]
                                            ?: when {
                                                isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                                code < 30000 -> R.string.start_cloud_game_error_launch
                                                else -> R.string.start_cloud_game_error_game
                                            }
                                    )
                                }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                            )
                        }
                        21 -> {

                            report.reportEvent(28108, if (queued) 1 else 2)

                            forwardToPlayActivity()
                        }
                    }
                }
            })
        }
    }

    /**
     * Launch run order: step name for logs and feedback, the action, and the id whose ordinal is
     * reported. Each action must end by calling nextStep or by showing a layout whose buttons lead
     * to nextStep, retryStep, scheduleGame or exit. Reordering changes which step onResume,
     * retryStep and a saved nextStepIndex refer to.
     */
    private val stepActions: Array<Triple<String, () -> Unit, LaunchStepId>> = arrayOf(
        Triple("initSDK", { initSDK() }, LaunchStepId.LaunchStepInitSDK),
        Triple("checkMaintain", { checkMaintain() }, LaunchStepId.LaunchStepCheckMaintain),
        Triple("auth", { authorize() }, LaunchStepId.LaunchStepAuth),
        Triple("checkGameTime", { checkGameTime() }, LaunchStepId.LaunchStepCheckGameTime),
        Triple("checkArea", { checkArea() }, LaunchStepId.LaunchStepCheckArea),
        Triple("checkChildProtectLogin", { checkChildProtectLogin() }, LaunchStepId.LaunchStepCheckChildProtectLogin),
        Triple("checkRecoverable", { checkRecoverable() }, LaunchStepId.LaunchStepCheckRecoverable),
        Triple("gamePopupWindow", { checkGamePopupWindow() }, LaunchStepId.LaunchStepGamePopupWindow),
        Triple("checkHardware", { checkHardware() }, LaunchStepId.LaunchStepCheckHardware),
        Triple("checkGameController", { checkGameController() }, LaunchStepId.LaunchStepCheckGameController),
        Triple("checkKeyboard", { checkKeyboard() }, LaunchStepId.LaunchStepCheckKeyboard),
        Triple("checkNetType", { checkNetType() }, LaunchStepId.LaunchStepCheckNetworkType),
        Triple("downloadResource", { downloadResource() }, LaunchStepId.LaunchStepDownloadResource),
        Triple("start", { startGame() }, LaunchStepId.LaunchStepStart)
    )

    /**
     * Index of the step to run next; the running step is at nextStepIndex - 1. It is saved and
     * restored across recreation.
     */
    private var nextStepIndex = 0

    /**
     * Ignored while finishing so late callbacks start no step. Past the last step it returns
     * without touching the index. The index is advanced before the action runs, so an action that
     * completes synchronously, such as checkKeyboard without a recommendation, can call nextStep
     * and reach the following step.
     */
    private fun nextStep() {
        if (isFinishing) return

        stepActions.let {
            val count = it.size
            val index = nextStepIndex.takeIf { c -> c in 0 until count } ?: return

            ++nextStepIndex

            val action = it[index]
            val stepName = action.first
            val stepMethod = action.second
            val stepId = action.third
            LogUtil.info(Companion.TAG, "Invoke Step $index [$stepName] this:[$this]")

            beaconReporter.put("launchStep", stepName)
            // Reports the step's LaunchStepId ordinal, not its position in stepActions.
            report.reportEvent(28002, stepId.ordinal, gameId)
            stepMethod()
        }
    }

    /**
     * Shows the init layout and hides the launch container, which the first showLayout call makes
     * visible again. Without any network it stops at the unavailable layout, from which retry
     * reruns this step. An exception thrown inside the async block is only logged, while an SDK
     * failure goes through onError.
     */
    private fun initSDK() {
        val initLayout: FrameLayout = findViewById(R.id.layout_game_init)
        initLayout.visibility = View.VISIBLE

        val launchLayout: FrameLayout = findViewById(R.id.layout_game_launch)
        launchLayout.visibility = View.GONE

        if (NetworkUtils.isWifi(this) == null) {
            showNetworkUnavailable()
            return
        }

        val debug = intent.getBooleanExtra("debug", false)

        if (debug) {
            Toast.makeText(this, R.string.start_cloud_game_debug_env_notice, Toast.LENGTH_LONG).show()
        }

        // init sdk
        doAsync({ e -> LogUtil.error(Companion.TAG, "initSDK failed", e) }) {
            // The first argument is 0 in debug mode and 1 otherwise; the other values are passed
            // as they stand.
            gameSdk.init(CGInitParam.Builder(if (debug) 0 else 1, "androidphone", 3, CloudGameSdk.BUSINESS_ID).build(),
                object : CGInitResultListener {
                override fun onSuccess() {

                    report.setSdkInitialized(true)

                    uiThread {
                        LogUtil.info(Companion.TAG, "initSDK onSuccess debug: $debug")

                        // Runs after a successful init and before the next step, so an id left by
                        // an earlier launch is reported once per launch.
                        reportLastTraceId()

                        nextStep()
                    }
                }

                override fun onError(module: Int, code: Int, subCode: Int) {
                    recordErrorCode(module, code, subCode)
                    setGameError(
                        with(GameErrorMapper) {
                            getString(
                                errorMessageMap()[code to subCode]
                                    ?: errorMessageMap()[code to anySubCode()]
                                    ?: when {
                                        isLoginExpired(this@StartZennoRioLaunchActivity, module, code, subCode) -> R.string.start_cloud_game_error_auth
                                        code < 30000 -> R.string.start_cloud_game_error_launch
                                        else -> R.string.start_cloud_game_error_game
                                    }
                            )
                        }.let { if (it.contains("%d-%d-%d")) String.format(it, module, code, subCode) else it }
                    )
                }
            })
        }
    }

    private fun downloadResource() {
        showGameLoading()
        doAsync {
            game.downloadResource(this@StartZennoRioLaunchActivity) { success ->
                uiThread {
                    // A failed download is only logged; the launch continues either way.
                    if (!success) {
                        LogUtil.warn(Companion.TAG, "downloadResource failed")
                    }
                    nextStep()
                }
            }
        }
    }

    /**
     * Fills the bar to 1000, the full bar, whereas the timer stops at 700 by default; waits 500 ms
     * off the UI thread, then hands over. If the activity is not in the foreground, the SDK is
     * paused and the handoff waits for onResume.
     */
    private fun forwardToPlayActivity() {

        stopProgressTimer()
        setProgressPos(1000)

        showGameLoading()

        doAsync {
            Thread.sleep(500)
            uiThread {

                beaconReporter.put("launchTimeout", "false")

                if (ActivityForeground.isForeground(this@StartZennoRioLaunchActivity)) {
                    val loginType =  intent.getIntExtra("loginType", 0)
                    val maxGameControllerCount = intent.getIntExtra("maxGameControllerCount", 1)
                    val pluginAhead = intent.getBooleanExtra("pluginAhead", false)
                    val debug = intent.getBooleanExtra("debug", false)
                    val source = intent.getStringExtra("source")

                    // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the
                    // play activity, since this activity finishes right after starting it.
                    val playIntent = intentFor<StartZennoRioPlayActivity>(
                        "userId" to userId,
                        "userType" to userType,
                        "token" to token,
                        "gameId" to gameId,
                        "loginType" to loginType,
                        "maxGameControllerCount" to maxGameControllerCount,
                        "pluginAhead" to pluginAhead,
                        "debug" to debug,
                        "source" to source
                    ).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)

                    LogUtil.info(Companion.TAG, "startActivity with intent $playIntent")
                    startActivity(playIntent)

                    // finish, not exit: the game keeps running for the play activity and
                    // last_trace_id stays stored.
                    finish()

                } else {
                    LogUtil.info(Companion.TAG, "startActivity while LaunchActivity is not foreground")
                    gameSdk.pause()
                    startPlayWhenResume = true
                }
            }
        }
    }

    /**
     * Starts again from step 0 without resetting other state: user fields, paidUser, loadingType
     * and the timer keep their values until the steps change them.
     */
    private fun restartLaunch() {
        nextStepIndex = 0
        nextStep()
    }

    /**
     * Ticks every 100 ms. Each unpaused tick advances the bar by timerStep until it reaches
     * timerStopValue and adds 100 ms toward the timeout, which stops the timer and shows the
     * timeout layout. Defaults: step 7 up to 700 takes 100 ticks, about 10 s, and the 30 s timeout
     * needs 300 unpaused ticks. A call while a timer exists changes nothing, so its counters are
     * not reset.
     */
    private fun startProgressTimer() {

        var timerStopValue = LAUNCH_PROGRESS_STOP * 10 // 70%
        var timerStep = LAUNCH_PROGRESS_STEP
        val step = settings.getExtra("game", "launch_progress_step")
        // Extras override the defaults only when positive: launch_progress_step as is,
        // launch_progress_stop as a percentage times 10, launch_timeout in seconds times 1000. For
        // example launch_progress_stop 80 stops the bar at 800.
        if (step.isNotEmpty() && Integer.parseInt(step) > 0) {
            timerStep = Integer.parseInt(step)
        }

        val stop = settings.getExtra("game", "launch_progress_stop")
        if (stop.isNotEmpty() && Integer.parseInt(stop) > 0) {
            timerStopValue = Integer.parseInt(stop) * 10
        }

        val timeout = settings.getExtra("game", "launch_timeout")
        val timeoutValue = if (timeout.isNotEmpty() && java.lang.Long.parseLong(timeout) > 0) {
            java.lang.Long.parseLong(timeout) * 1000
        } else {
            LAUNCH_TIMEOUT * 1000
        }

        if (progressTimer == null) {
            LogUtil.info(Companion.TAG, "startProgressTimer($timerStep, $timerStopValue, $timeoutValue)")
            var timerTicks = 0
            var timerElapsed = 0
            progressTimer = Timer("Timer-progress")
            progressTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    if (!progressPaused) {
                        if (timerTicks < timerStopValue) {
                            runOnUiThread {
                                timerTicks += timerStep
                                setProgressPos(timerTicks)
                            }
                        }
                        // Paused ticks skip this count, so time spent waiting on an alert never
                        // counts toward the timeout.
                        timerElapsed += 100
                        if (timerElapsed >= timeoutValue) {
                            // timeout
                            stopProgressTimer()

                            showGameTimeout()

                            beaconReporter.put("launchTimeout", "true")

                        }
                    }
                }
            }, 0, 100)
        }

    }

    /**
     * Cancelling discards the timer with its counters, so the next startProgressTimer begins again
     * from zero ticks and zero elapsed time.
     */
    private fun stopProgressTimer() {
        progressTimer?.let {
            it.cancel()
            progressTimer = null
        }
    }

    /**
     * Posted so the flag is only written on the UI thread; the timer thread only reads it.
     */
    private fun pauseProgressTimer() {
        runOnUiThread {
            progressPaused = true
        }
    }

    private fun clearProgressPaused() {
        runOnUiThread {
            progressPaused = false
        }
    }

    /**
     * Clears the pause so the timer runs again. With a loading text it shows the loading layout
     * with that text; with none (LOADING_RECOVER) it shows the reconnecting layout and starts its
     * animation while the bar is below 1000, and the reconnected layout once the bar is full.
     */
    private fun showGameLoading() {
        runOnUiThread {
            clearProgressPaused()
            getLoadingText()?.let {
                showLayout(UIType.GAME_LOADING)

                val textView: TextView = findViewById(R.id.text_game_loading)
                textView.text = it
            } ?: run {
                val progressBar: ProgressBar = findViewById(R.id.progress_loading)
                if (progressBar.progress < 1000) {
                    showLayout(UIType.GAME_RECONNECTING)
                    val imageView: ImageView = findViewById(R.id.img_reconnecting)
                    (imageView.drawable as AnimationDrawable?)?.start()
                } else {
                    showLayout(UIType.GAME_RECONNECTED)
                }
            }
        }
    }

    /**
     * Each case that returns text also shows the loading layout itself, so calling this changes
     * the visible layout; only LOADING_RECOVER returns null without doing so.
     */
    internal fun getLoadingText(): CharSequence? =
        when (loadingType) {
            LoadingType.LOADING_START -> {
                showLayout(UIType.GAME_LOADING)
                getString(R.string.start_cloud_game_load_game_1)
            }
            LoadingType.LOADING_LAUNCH -> {
                showLayout(UIType.GAME_LOADING)
                getString(R.string.start_cloud_game_load_game_2)

            }
            LoadingType.LOADING_QUEUE -> {
                showLayout(UIType.GAME_LOADING)
                getString(R.string.start_cloud_game_load_game_3)
            }
            else -> null
        }

    /**
     * Like the alerts below, this pauses the timer before showing its layout, so the user's
     * decision time is not charged to the launch timeout; the pause lasts until a later
     * showGameLoading clears it.
     */
    private fun showAreaCheck() {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.AREA_CHECK)
        }
    }

    private fun showAreaCheckWarning() {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.AREA_CHECK_WARNING)
        }
    }

    private fun showRecommendControllerAlert() {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.RECOMMEND_CONTROLLER_ALERT)
        }
    }

    private fun showRecommendKeyboardAlert() {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.RECOMMEND_KEYBOARD_ALERT)
        }
    }

    private fun showGlobalMaintain(endTime: String) {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.GLOBAL_MAINTAIN)

            val textView: TextView = findViewById(R.id.text_global_maintain_end_time)
            textView.text = getString(R.string.start_cloud_game_recover_time, endTime)
        }
    }

    private fun showGameMaintain(endTime: String) {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.GAME_MAINTAIN)

            val textView: TextView = findViewById(R.id.text_game_maintain_end_time)
            textView.text = getString(R.string.start_cloud_game_recover_time, endTime)
        }
    }

    private fun showGameTimeRunsOut() {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.GAME_TIME_RUNS_OUT)
        }
    }

    /**
     * Stops rather than pauses: the timer and its counters are gone, and only a new
     * startProgressTimer call brings them back.
     */
    private fun showGameTimeout() {
        runOnUiThread {
            stopProgressTimer()
            showLayout(UIType.GAME_TIMEOUT)
        }
    }

    private fun showHardwareAlert() {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.HARDWARE_ALERT)
        }
    }

    private fun showDecoderAlert() {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.DECODER_ALERT)
        }
    }

    private fun showNetworkAlert() {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.NETWORK_ALERT)
        }
    }

    private fun showNetworkUnavailable() {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.NETWORK_UNAVAILABLE)
        }
    }

    /**
     * The string resource is formatted with the latency and rendered as HTML, so it may carry
     * markup.
     */
    private fun setDelayAlert(delay: Int) {
        runOnUiThread {
            pauseProgressTimer()
            showLayout(UIType.DELAY_ALERT)

            val alertTipsStr = getString(R.string.start_cloud_game_delay_alert, delay)
            val alertTips: TextView = findViewById(R.id.text_delay_alert)
            alertTips.text = Html.fromHtml(alertTipsStr)
        }
    }

    /**
     * Unlike the alerts above, this does not pause the timer; the text is the message from the
     * server instruction.
     */
    private fun setChildProtectWarning(msg: String) {
        runOnUiThread {
            val warning: TextView = findViewById(R.id.child_protect_warning_text)
            warning.text = msg
            showLayout(UIType.CHILD_PROTECT_WARNING)
        }
    }

    /**
     * Shows the configured popup text and pauses the timer like the other alerts.
     */
    private fun setGamePopupWindow(content: String) {
        runOnUiThread {
            pauseProgressTimer()
            val tvPopup: TextView = findViewById(R.id.tv_game_popup_win_content)
            tvPopup.text = content
            showLayout(UIType.GAME_POPUP_WINDOW)
        }
    }

    private fun setChildProtectForbidden(msg: String) {
        runOnUiThread {
            val forbidden: TextView = findViewById(R.id.child_protect_forbidden_text)
            forbidden.text = msg

            showLayout(UIType.CHILD_PROTECT_FORBIDDEN)
        }
    }

    /**
     * Stops the timer, so a shown error is not later replaced by the timeout layout.
     */
    private fun setGameError(msg: String) {
        runOnUiThread {
            stopProgressTimer()

            showLayout(UIType.GAME_ERROR)

            val errorView: TextView = findViewById(R.id.text_error_message)
            errorView.text = msg
        }
    }

    private fun setProgressPos(pos: Int) {
        runOnUiThread {
            val progressBar: ProgressBar = findViewById(R.id.progress_loading)
            progressBar.progress = pos
        }
    }

    /**
     * Switches loadingType to LOADING_QUEUE so later loading screens show the queue text; the
     * position string is formatted with the index and rendered as HTML.
     */
    private fun setGameQueue(index: Int) {
        runOnUiThread {
            pauseProgressTimer()
            loadingType = LoadingType.LOADING_QUEUE
            showLayout(UIType.GAME_QUEUE)

            val imageView: ImageView = findViewById(R.id.img_clock)
            (imageView.drawable as AnimationDrawable?)?.start()

            val indexStr = getString(R.string.start_cloud_game_queue_position, index)
            val indexTextView: TextView = findViewById(R.id.text_queue_index)
            indexTextView.text = Html.fromHtml(indexStr)
        }
    }

    /**
     * Makes the launch container visible, since initSDK hides it, then shows exactly the requested
     * layout and hides every other registered one. It touches views, so it must run on the UI
     * thread.
     */
    private fun showLayout(uiType: UIType) {
        val launchLayout: FrameLayout = findViewById(R.id.layout_game_launch)
        launchLayout.visibility = View.VISIBLE

        layouts.forEach {
            if (it.key == uiType) {
                it.value.visibility = View.VISIBLE
            } else {
                it.value.visibility = View.GONE
            }
        }
    }

    /**
     * Reads index, download and latency from a single test message; a missing key throws from !!.
     */
    private fun parseTestResultOne(msg: String): Triple<Int, Int, Int> {
        val result = Json.parseToJsonElement(msg)
        return Triple(
            result.jsonObject["index"]!!.jsonPrimitive.int,
            result.jsonObject["download"]!!.jsonPrimitive.int,
            result.jsonObject["latency"]!!.jsonPrimitive.int
        )
    }

    /**
     * Only the first entry of the result array is read; its latency is the value startGame
     * compares with the delay threshold. An empty array or a missing key throws.
     */
    private fun parseTestResult(msg: String): Pair<Int, Int> {
        val result = Json.parseToJsonElement(msg).jsonObject["result"]!!.jsonArray
        return Pair(
            result[0].jsonObject["download"]!!.jsonPrimitive.int,
            result[0].jsonObject["latency"]!!.jsonPrimitive.int
        )
    }

    /**
     * Queue position shown by setGameQueue; a missing key throws from !!.
     */
    private fun parseQueueIndex(msg: String): Int {
        return Json.parseToJsonElement(msg).jsonObject["queue_index"]!!.jsonPrimitive.int
    }

    private fun parseRegionCount(msg: String): Int {
        val result = Json.parseToJsonElement(msg)
        // A missing region_counts key throws from !!.
        return result.jsonObject["region_counts"]!!.jsonPrimitive.int
    }

    /**
     * Error triple from the errorModule, errorCode and subCode keys; all three are required.
     */
    private fun parseError(msg: String): Triple<Int, Int, Int> {
        val result = Json.parseToJsonElement(msg)
        return Triple(
            result.jsonObject["errorModule"]!!.jsonPrimitive.int,
            result.jsonObject["errorCode"]!!.jsonPrimitive.int,
            result.jsonObject["subCode"]!!.jsonPrimitive.int
        )
    }

    /**
     * Unlike the other parsers this never throws: any parse failure or missing key is logged and
     * gives null, since it runs on every status message.
     */
    private fun parseTraceId(msg: String): Pair<String, String>? {
        return msg.runCatching {
            val result = Json.parseToJsonElement(this)
            Pair(
                result.jsonObject["processId"]!!.jsonPrimitive.content,
                result.jsonObject["instanceId"]!!.jsonPrimitive.content
            )
        }.onFailure { e ->
            LogUtil.error(Companion.TAG, "Error when parseTraceId from message: $msg", e)
        }.getOrNull()
    }

    /**
     * SDK state from status 10002; a missing key throws from !!.
     */
    private fun parseSDKState(msg: String): Int {
        return Json.parseToJsonElement(msg).jsonObject["state"]!!.jsonPrimitive.int
    }

    /**
     * The config is fetched off the UI thread, and no config continues. An onlyOnce popup shows
     * only when its text differs from the one stored under popup_window_text_ plus gameId, and the
     * new text is stored at once, so an edited text shows again. Other popups show on every
     * launch.
     */
    private fun checkGamePopupWindow() {
        showGameLoading()
        doAsync {
            val config = cloudConfigHelper.getPopupWindowConfig(userId, gameId)
            uiThread {
                if (config != null) {
                    if (config.onlyOnce) {
                        val keyName = "popup_window_text_$gameId"
                        val configContent = storage.getString(keyName, "")
                        if (configContent != config.content) {
                            setGamePopupWindow(config.content)
                            storage.putString(keyName, config.content)
                        } else {
                            nextStep()
                        }
                    } else {
                        setGamePopupWindow(config.content)
                    }
                } else {
                    nextStep()
                }
            }
        }
    }

    /**
     * Whole seconds since startTimeMillis, truncated: 12,900 ms gives 12.
     */
    private fun getActivityTime(): Long {
        val actualTimeMillis = System.currentTimeMillis() - startTimeMillis
        return actualTimeMillis / 1000
    }

    /**
     * Except with ACTIVITY_EXIT_CODE_KILL it reports the code with the trace ids and clears
     * last_trace_id, so a kill leaves the id for reportLastTraceId in the next initSDK. It then
     * stops the timer, stops the game unless needStop is false, releases the SDK unless the source
     * extra is "start", and sets the result.
     */
    private fun exit(aborted: Int, needStop: Boolean = true, needFinish: Boolean = true) {
        LogUtil.info(Companion.TAG, "$this exit with $aborted")

        if (aborted != Companion.ACTIVITY_EXIT_CODE_KILL) {
            report.reportEvent(28000, aborted, "[$processId:$instanceId]")
            // exitCode still holds the previous exit's code here, since it is overwritten only
            // further below.
            report.reportEvent(28110, exitCode, "[$processId:$instanceId]")


            storage.remove("last_trace_id")
        }

        stopProgressTimer()

        if (needStop) {
            gameSdk.stopGame()
        }

        val source = intent.getStringExtra("source")
        if (source == null || source != "start") { //start模式处理
            gameSdk.release()
        }

        exitCode = aborted

        val intent = Intent()
        intent.putExtra("aborted", true)
        // The result code is the exit code itself, and the aborted extra is true for every code.
        setResult(aborted, intent)

        if (needFinish) {
            finish()
        }
    }

    /**
     * Posted to the UI thread and persisted, so a launch that ends without exit leaves the ids for
     * reportLastTraceId.
     */
    private fun recordTraceId(processIdStr: String, instanceIdStr: String) {
        runOnUiThread {
            processId = processIdStr
            instanceId = instanceIdStr
            storage.putString("last_trace_id", "[$processId:$instanceId]")
        }
    }

    /**
     * Posted to the UI thread, where onClick reads errorCode; the feedback gets the same triple
     * formatted as module-code-subCode.
     */
    private fun recordErrorCode(module: Int, code: Int, subCode: Int) {
        runOnUiThread {
            errorCode = Triple(module, code, subCode)
            beaconReporter.put("errorCode", "$module-$code-$subCode")
        }
    }

    /**
     * A stored id means an earlier launch ended without a non-kill exit, which includes a
     * successful forward to the play activity; it is reported once with value 2 and then removed.
     * The second report carries the current ids, which are empty on a fresh launch because no
     * status message has arrived yet.
     */
    private fun reportLastTraceId() {
        storage.getString("last_trace_id", "").let { lastTraceId ->
            if (lastTraceId.isNotEmpty()) {
                report.reportEvent(28000, 2, lastTraceId)
                report.reportEvent(28110, 2, "[$processId:$instanceId]")
                storage.remove("last_trace_id")
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread instead of running inside the poster's call,
     * so exit always runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventStopGame(event: EventStopGame) {
        LogUtil.info(Companion.TAG, "onEventStopGame")
        exit(Companion.ACTIVITY_EXIT_CODE_BROADCAST)
    }

    /**
     * Only checks when the recommendPhysicalController extra is set: with no attached controller
     * it shows the recommendation alert, otherwise it continues. The reported value is 0 when not
     * checked, 1 when none is found and 2 when one is found.
     */
    private fun checkGameController() {
        showGameLoading()
        if (intent.getBooleanExtra("recommendPhysicalController", false)) {
            InputDevices.getGameControllerIds().let {
                report.reportEvent(28104, if (it.isEmpty()) 1 else 2)
                if (it.isEmpty()) {
                    showRecommendControllerAlert()
                } else {
                    nextStep()
                }
            }
        } else {
            report.reportEvent(28104, 0)
            nextStep()
        }
    }

    /**
     * Same rule as checkGameController for the recommendPhysicalKeyboard extra and physical
     * keyboards, without a report.
     */
    private fun checkKeyboard() {
        showGameLoading()
        if (intent.getBooleanExtra("recommendPhysicalKeyboard", false)) {
            InputDevices.getPhysicalKeyboardIds().let {
                if (it.isEmpty()) {
                    showRecommendKeyboardAlert()
                } else {
                    nextStep()
                }
            }
        } else {
            nextStep()
        }
    }

    companion object {
        // 启动超时30s
        const val LAUNCH_TIMEOUT = 30L
        // 加载进度条的步进值
        const val LAUNCH_PROGRESS_STEP = 7
        // 加载进度条步进到70%时停止并等待云游游戏回调
        const val LAUNCH_PROGRESS_STOP = 70
        // 延迟阈值设定为100ms，超过阈值会弹出延迟提示
        const val DELAY_THRESHOLD = 100

        /**
         * Log tag for every message from this activity; feedback submissions also use it as the
         * activity name.
         */
        private const val TAG = "SDKLaunchActivity"

        // 账号未授权
        const val ACTIVITY_EXIT_CODE_LOGIN_UNAUTHORIZED = 100
        // 用户登录过期
        const val ACTIVITY_EXIT_CODE_LOGIN_EXPIRED = 101
        // 发生错误
        const val ACTIVITY_EXIT_CODE_ERROR = 1
        // 被Kill
        const val ACTIVITY_EXIT_CODE_KILL = 2
        // 接收到停止云游广播
        const val ACTIVITY_EXIT_CODE_BROADCAST = 3
        // 正常退出
        const val ACTIVITY_EXIT_CODE_NORMAL = 0
        // 中止启动
        const val ACTIVITY_EXIT_CODE_ABORT = 200
        // 未知原因
        const val ACTIVITY_EXIT_CODE_UNKNOWN = -1

        const val STOP_GAME_REASON_LAUNCH_TIMEOUT = 1

        /**
         * A result for this request code restarts the launch in onActivityResult.
         */
        private const val REQUEST_OPEN_WEB = 0
    }

}
