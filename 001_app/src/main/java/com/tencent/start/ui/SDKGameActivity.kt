/*
 * Shows the screen for one game, identified by the "gameId" intent extra, with start, VIP, welfare
 * and feedback buttons and a header that fades as the page scrolls. onCreate registers for
 * EventBus, builds the binding, wires listeners and the scroll handler, observes game status and
 * calls initSdk, which reads the debug extras and then requests the game list through sdkApi.
 * fetchGame enforces a minimum gap between requests, tracked in lastFetchTime. onResume refetches
 * on every resume after the first and starts a 30-second timer that refreshes the status text on
 * the UI thread; onPause stops that timer. Error codes are kept on the UI thread so the feedback
 * button can attach them, and exitWithCode reports each exit code except 2 before setting the
 * result and finishing.
 */
package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import bh.StartApi
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.sdk.StartSDK
import com.tencent.start.view.StartScrollView
import com.tencent.start.web.VipCenterActivity
import com.tencent.start.web.WelfareCenterActivity
import dh.StorageApi
import dk.Analytics
import fh.BeaconApi
import iq.SdkViewModel
import k5.AppLog
import kn.ObnoDexService
import kn.GameLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import oh.ErrorCodes
import qk.ToastMessage
import rk.GameStatus
import rl.GameLaunchRequest
import sj.onClick
import sk.SdkGameBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import bq.ServeNotifyEvent
import zg.ErrorRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SDKGameActivity : RecoverableActivity() {
    private val sdkViewModel: SdkViewModel by viewModel()
    private val sdkApi: StartApi by inject()
    private val dialogListApi: ObnoDexService by inject()
    private val reportApi: BeaconApi by inject()
    private val settings: StorageApi by inject()
    /**
     * Holds the debug server URI set by initSdk when the "debugServer" extra is present.
     */
    private val debugIntentHolder: IStartCGSettings = StartCGSettings()

    override fun getViewModel(): SdkViewModel {
        return sdkViewModel
    }

    /**
     * Filled from the intent in onCreate; it is used by fetchGame, the start button and
     * parseMaintainStatus.
     */
    private var gameId = ""
    /**
     * Last (type, code, subCode) seen by recordErrorCodeOnUi; (0, 0, 0) means nothing has been
     * recorded yet.
     */
    private var lastErrorCodes = Triple(0, 0, 0)

    private lateinit var _binding: SdkGameBinding
    /**
     * Opaque near-black fill given to the title bar once the header has scrolled past the
     * threshold in setupScrollAndObservers.
     */
    private var backgroundColor = Color.parseColor("#FF000102")
    /**
     * Passed as the source argument to GameLauncher, VipCenterActivity and WelfareCenterActivity.
     */
    private val source = 33

    // 游戏状态轮询定时器
    private var statusTimer: Timer? = null

    // 上次请求游戏信息的时间
    private var lastFetchTime = 0L

    /**
     * Formatted as "type-code-subCode" by recordErrorCodeOnUi and sent as the "errorCode" extra
     * when feedback is opened; it stays empty until an error is recorded.
     */
    private var errorCodeText = ""

    /**
     * Lets onResume skip the refetch on the first resume, because initSdk already calls fetchGame
     * during onCreate.
     */
    private var firstResume = true

    companion object {
        const val TAG = "SDKGameActivity"

        /**
         * Period of the status timer; the first run happens immediately, then every 30 000 ms.
         */
        const val STATUS_INTERVAL_MS = 30 * 1000L

        /**
         * 启动SDKGameActivity
         * @param gameId 游戏ID
         */
        fun Activity.start(gameId: String, source: Int = -1, noPopDialog: Boolean = false) {
            // Extension on Activity, so any activity can open this screen; source defaults to -1
            // when the caller gives none.
            val intent = Intent(this, SDKGameActivity::class.java)
            val bundle = bundleOf("gameId" to gameId, "source" to source, "no_pop_dialog" to noPopDialog)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        /**
         * Compared with the milliseconds since lastFetchTime; a call arriving 2500 ms after the
         * previous one is dropped.
         */
        const val FETCH_MIN_INTERVAL_MS = 3000

        const val NO_ERROR = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recovering activity skips all setup below, including the EventBus registration and the
        // gameId check.
        if (isRecovering()) {
            return
        }

        // The isRegistered check prevents a second registration for the same instance; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val gameId = intent.getStringExtra("gameId")
        // Without a gameId there is nothing to show, so the activity exits with result code 1
        // before any binding exists.
        if (gameId == null) {
            Toast.makeText(this, R.string.game_id_missing, Toast.LENGTH_SHORT).show()
            exitWithCode(1)
            return
        }
        this.gameId = gameId

        // 初始化view
        initBinding()

        AppLog.w("$TAG This is not third-game-sdk, can not open")
        finish()
        initListeners()
        setupScrollAndObservers()
    }

    /**
     * 校验鉴权
     */
    private fun checkAuthentication() {
        // Runs the auth check on the IO dispatcher; any UI work that follows is posted back to the
        // main thread.
        AppLog.i("$TAG auth")
        GlobalScope.launch(Dispatchers.IO) {
            val result = getViewModel().repository.checkAuth()
            AppLog.i("$TAG auth result: ${result.isSuccess}")

            if (result.isSuccess) {
                // 获取APP鉴权token
                val token = getViewModel().repository.fetchToken()
                // The token is fetched on IO, and AuthResultHandler is built on Main with it.
                GlobalScope.launch(Dispatchers.Main) {
                    AuthResultHandler(this@SDKGameActivity, token)
                }
            } else {
                // 鉴权失败，进行弹窗
                recordErrorCode(result.type, result.code, result.subCode)

                val errorMessageText =
                    ErrorCodes.provider().getErrorCodeDesc(
                        result.code,
                        result.subCode
                    )
                val codeMessageText = ErrorCodes.provider().getErrorCodeDesc(result.code)

                // Picks the message in this order: the description for (code, subCode), then the
                // description for code, then a string id from messageIds for (code, subCode), then
                // for (code, anySubCode), then a fallback text for maintenance, for codes under
                // 30000 or a generic one.
                val message: CharSequence =
                    if (!errorMessageText.isNullOrEmpty()) {
                        errorMessageText
                    } else if (!codeMessageText.isNullOrEmpty()) {
                        codeMessageText
                    } else {
                        val messageId =
                            ErrorCodes.messageIds()[
                                Pair(
                                    result.code,
                                    result.subCode,
                                )
                            ] ?: ErrorCodes.messageIds()[Pair(result.code, ErrorCodes.anySubCode())]
                                ?: if (ErrorCodes.isMaintain(result.type, result.code, result.subCode)) {
                                    ErrorRes.ErrorText.MAINTAIN
                                } else if (result.code < 30000) {
                                    ErrorRes.ErrorText.TIMEOUT
                                } else {
                                    ErrorRes.ErrorText.GENERIC
                                }
                        // Fallback strings that contain "%d-%d-%d" get the three numbers filled
                        // in; type 1, code 40001, subCode 2 gives "1-40001-2".
                        getString(messageId).run {
                            if (contains("%d-%d-%d")) {
                                format(result.type, result.code, result.subCode)
                            } else {
                                this
                            }
                        }
                    }
                // Toast必须在主线程显示
                runOnUiThread {
                    Toast.makeText(
                        this@SDKGameActivity,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Blacklisted users exit with 100, maintenance with 101 and any other failure with
                // 1; onActivityResult in a caller treats 100 and 101 as reasons to disable the
                // start layout.
                if (ErrorCodes.isBlackUser(result.type, result.code, result.subCode)) {
                    exitWithCode(100)
                } else if (ErrorCodes.isMaintain(result.type, result.code, result.subCode)) {
                    exitWithCode(101)
                } else {
                    exitWithCode(1)
                }
            }
        }
    }

    private fun setupScrollAndObservers() {
        // 滚动监听
        _binding.scrollView.setScrollViewListener(object :
                StartScrollView.ScrollViewListener {
                override fun onScrollChanged(
                    scrollView: ScrollView,
                    x: Int,
                    y: Int,
                    oldx: Int,
                    oldy: Int,
                ) {
                    AppLog.d(
                        "$TAG x = $x, y = $y, oldX = $oldx, oldY = $oldy ${_binding.titleBar.height}",
                    )
                    // The threshold is the header height left once title bar and sticky bar are
                    // taken away; header 600, title 100 and sticky 100 give 400.
                    val height =
                        _binding.headerLayout.height -
                                _binding.titleBar.height -
                                _binding.stickyLayout.height
                    // Past the threshold the sticky bar appears and the title bar becomes opaque;
                    // y = 401 shows it, while y = 400 still hides it.
                    if (y > height) {
                        // 隐藏模式
                        _binding.stickyLayout.visibility = View.VISIBLE
                        _binding.titleBar.background = ColorDrawable(backgroundColor)
                    } else {
                        // 非隐藏
                        _binding.stickyLayout.visibility = View.GONE
                        _binding.titleBar.background =
                            ColorDrawable(Color.TRANSPARENT)
                    }

                    val alpha: Float
                    // Fades linearly from 1 at y = 0 down to 0 at the threshold; with a threshold
                    // of 400, y = 100 gives alpha 0.75.
                    alpha =
                        if (y < height) {
                            (height.toFloat() - y.toFloat()) / height
                        } else {
                            0F
                        }
                    _binding.headerBackground.alpha = alpha
                    _binding.headerContent.alpha = alpha
                }
            })

        // Each status emission redraws the VIP and free-time labels through updateCountdown.
        getViewModel().repository.observeGameStatus(this) { status ->
            updateCountdown(status)
        }

        // initSdk runs last, after the listeners and observers exist, and it ends by starting the
        // first fetch.
        initSdk()
    }

    private fun updateCountdown(status: GameStatus) {
        val remainingSeconds = status.remainingSeconds
        val queueCount = status.queueCount
        val phase = status.phase
        // A phase above 1 takes its time from queueStartTime and any other phase from startTime;
        // both are in seconds and are multiplied by 1000 below.
        val startTimestamp = when {
            phase > 1 -> status.queueStartTime
            else -> status.startTime
        }

        when {
            // Phase 0 with time still remaining shows the VIP expiry date, formatted with the VIP
            // date pattern, in both copies of the layout.
            phase == 0 && remainingSeconds > 0 -> {
                val formatter = SimpleDateFormat(getString(R.string.vip_expire_date_format), Locale.getDefault())
                _binding.tvVipExpireDate.text = formatter.format(Date(startTimestamp * 1000))
                _binding.tvVipExpireDate2.text = _binding.tvVipExpireDate.text
                _binding.layoutVipExpire.visibility = View.VISIBLE
                _binding.layoutVipExpire2.visibility = View.VISIBLE
                _binding.layoutFreeTime.visibility = View.INVISIBLE
                _binding.layoutFreeTime2.visibility = View.INVISIBLE
            }
            // Checked only when the first branch fails; a positive queue count shows the date with
            // the time-expire pattern instead.
            queueCount > 0 -> {
                val formatter = SimpleDateFormat(getString(R.string.time_expire_date_format), Locale.getDefault())
                _binding.tvVipExpireDate.text = formatter.format(Date(startTimestamp * 1000))
                _binding.tvVipExpireDate2.text = _binding.tvVipExpireDate.text
                _binding.layoutVipExpire.visibility = View.VISIBLE
                _binding.layoutVipExpire2.visibility = View.VISIBLE
                _binding.layoutFreeTime.visibility = View.INVISIBLE
                _binding.layoutFreeTime2.visibility = View.INVISIBLE
            }
            else -> {
                // Splits the free time into minutes and seconds without zero padding, so 125
                // seconds shows "2" and "5".
                val freeSeconds = status.freeSeconds
                val seconds = freeSeconds % 60
                val minutes = freeSeconds / 60
                _binding.tvFreeMinutes.text = minutes.toString()
                _binding.tvFreeMinutes2.text = minutes.toString()
                _binding.tvFreeSeconds.text = seconds.toString()
                _binding.tvFreeSeconds2.text = seconds.toString()
                _binding.layoutFreeTime.visibility = View.VISIBLE
                _binding.layoutFreeTime2.visibility = View.VISIBLE
                _binding.layoutVipExpire.visibility = View.INVISIBLE
                _binding.layoutVipExpire2.visibility = View.INVISIBLE
            }
        }
    }

    private fun fetchGame() {
        // 请求期间禁止点击
        _binding.btnStartSpecialWide.isClickable = false
        AppLog.i("$TAG fetchGame $gameId")

        if (!sdkApi.isInitialized()) {
            AppLog.w("$TAG fetchGame sdk is not init, ignore it!!!")
            return
        }
        // 间隔过短，不请求
        val now = System.currentTimeMillis()
        // The gap is measured from the last request that was actually started, not from the last
        // click.
        if (now - lastFetchTime < FETCH_MIN_INTERVAL_MS) {
            AppLog.w("$TAG fetchGame time interval is too short, ignore it!!!")
            _binding.btnStartSpecialWide.isClickable = true
            return
        }
        // Recorded before the request is launched, so a request that fails still counts toward the
        // minimum gap.
        lastFetchTime = now
        // The list request runs in the view model's scope, and FetchGameListResultHandler receives
        // the result.
        getViewModel().viewModelScope.launch {
            sdkApi.fetchGameList(
                gameId = gameId,
                openId = "",
                sdkVersion = StartSDK.getVersion(),
                app = getAppConfig().appId,
                showAll = "",
                via = listOf("ext_info"),
                FetchGameListResultHandler(this@SDKGameActivity)
            )

        }
    }

    private fun initSdk() {
        AppLog.i("$TAG fetchGame $gameId")
        // 隐藏维护弹窗
        _binding.layoutStart.visibility = View.GONE
        _binding.layoutMaintain.visibility = View.GONE

        // The "debug" extra overrides the app config default; it only affects whether the debug
        // toast is shown.
        val debug = intent.getBooleanExtra("debug", getAppConfig().isDebug)
        if (debug) {
            // A failure while showing the toast is logged and does not stop initialisation.
            runCatching {
                val message = getString(R.string.debug_mode_tip)
                getToastManager().show(ToastMessage(message, duration = 2000, level = 10))
            }.onFailure {
                AppLog.exception(it, "Context.startToast")
            }
        }
        _binding.layoutStart.isClickable = false

        // The string "1" stores ignore_maintain = true in settings, and parseMaintainStatus then
        // shows the start layout even during maintenance.
        if (intent.getStringExtra("ignore_maintain") == "1") {
            settings.putBoolean("ignore_maintain", true)
        }
        AppLog.i("$TAG initSDK onSuccess debug: $debug")
        var debugPort = intent.getStringExtra("debugServer")
        if (debugPort == null) {
            debugPort = ""
        }

        // 设置调试服务地址
        if (debugPort.isNotEmpty()) {
            AppLog.i("$TAG DebugPort set to ws://$debugPort/debug")
            debugIntentHolder.putExtra("debug", "uri", "ws://$debugPort/debug")
        }

        // 请求游戏列表
        fetchGame()
    }

    private fun initListeners() {
        _binding.btnBack.onClick {
            exitWithCode(0)
        }

        // 开始游戏按钮
        _binding.btnStartSpecialWide.onClick {
            // The launch request carries an empty token and this screen's source value.
            GameLauncher.start(
                GameLaunchRequest(
                    activity = this@SDKGameActivity,
                    gameId = gameId,
                    token = "",
                    sdkSource = source,
                )
            )
        }

        // 开通VIP
        _binding.btnBuyVip.onClick {
            // The two buy buttons send "ad_sdk.1" and the two expiry-date labels send "ad_sdk.2"
            // to the VIP center.
            VipCenterActivity.start(
                this@SDKGameActivity,
                source,
                "ad_sdk.1",
            )
        }
        _binding.btnBuyVip2.onClick {
            VipCenterActivity.start(
                this@SDKGameActivity,
                source,
                "ad_sdk.1",
            )
        }
        _binding.tvVipExpireDate.onClick {
            VipCenterActivity.start(
                this@SDKGameActivity,
                source,
                "ad_sdk.2",
            )
        }
        _binding.tvVipExpireDate2.onClick {
            VipCenterActivity.start(
                this@SDKGameActivity,
                source,
                "ad_sdk.2",
            )
        }
        // 福利中心
        _binding.tvFreeTimeDetail.onClick {
            WelfareCenterActivity.start(this@SDKGameActivity, source)
        }
        _binding.tvFreeTimeDetail2.onClick {
            WelfareCenterActivity.start(this@SDKGameActivity, source)
        }

        // 反馈，附带错误码
        _binding.tvFeedback.onClick {
            Analytics.openFeedback(
                this@SDKGameActivity,
                extra = mapOf("errorCode" to errorCodeText),
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Result codes 100 and 101 match the blacklist and maintenance exits of exitWithCode.
        if (requestCode == 0) {
            // 清除可点击状态
            when (resultCode) {
                100, 101 -> {
                    _binding.layoutStart.isClickable = false
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initBinding() {
        // 沉浸式状态栏
        CompatUtil.transparentStatusBar(this)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_sdk_game)
        CompatUtil.fillStatusBar(this, _binding.statusBar)
        CompatUtil.fillStatusBar(this, _binding.statusBar2)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.i("$TAG onDestroy")
        // Pairs with the registration in onCreate; the recovering path in onCreate never
        // registered.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 服务器事件通知
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventServeNotify(event: ServeNotifyEvent) {
        AppLog.d("$TAG onEventServeNotify = ${event.type} - ${event.data}")
        // Event types other than the two below are ignored.
        when (event.type) {
            "start_dialog_list_change" -> {
                // 弹窗列表变更通知
                dialogListApi.refresh(this)
            }
            "start_user_time_change" -> {
                // 用户时长通知
                GlobalScope.launch(Dispatchers.IO) {
                    // 获取APP鉴权token
                    val result = getViewModel().repository.fetchToken()
                    // Called from the IO coroutine; fetchUser moves the user request into the view
                    // model scope.
                    fetchUser(result)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 记录错误码
     * @param type 类型
     * @param code 错误码
     * @param subCode 子错误码
     */
    private fun recordErrorCode(type: Int, code: Int, subCode: Int) {
        // Can be called from background coroutines; posting keeps every write to the error fields
        // on the UI thread.
        runOnUiThread {
            recordErrorCodeOnUi(type, code, subCode)
        }
    }

    private fun recordErrorCodeOnUi(
        type: Int,
        code: Int,
        subCode: Int,
    ) {
        AppLog.i("$TAG recordErrorCode $type-$code-$subCode")
        lastErrorCodes = Triple(type, code, subCode)
        errorCodeText = "$type-$code-$subCode"
    }

    fun fetchUser(result: String) {
        AppLog.i("$TAG fetchUser")
        getViewModel().viewModelScope.launch {
            // 获取用户信息
            sdkApi.getUserInfo(0, result, FetchUserHandler(this@SDKGameActivity))
        }
    }

    private fun parseMaintainStatus(
        gameMaintainData: String,
        gameId: String,
    ) {
        // Any missing field (the !! operators), parse error or wrong type falls through to
        // onFailure, which hides both the start and maintain layouts.
        runCatching {
            AppLog.d("$TAG gameMaintainData = $gameMaintainData")
            val jsonObject = Json.parseToJsonElement(gameMaintainData)
            // Starts as true, so an unavailable service always counts as maintenance.
            var maintaining = true
            // All five top-level fields must be present, even those not used for the decision, or
            // parsing fails.
            val available =
                jsonObject.jsonObject["serviceAvailable"]!!.jsonPrimitive.boolean
            val status =
                jsonObject.jsonObject["serviceStatus"]!!.jsonPrimitive.int
            var serviceOnlineTime =
                jsonObject.jsonObject["serviceOnlineTime"]!!.jsonPrimitive.long
            var serviceOfflineTime =
                jsonObject.jsonObject["serviceOfflineTime"]!!.jsonPrimitive.long
            val serverTime =
                jsonObject.jsonObject["serverTime"]!!.jsonPrimitive.long
            val maintainTimeText: String
            if (available) {
                val data = jsonObject.jsonObject["data"]!!
                // 从data找到对应gameId的数据
                val game =
                    data.jsonArray.find {
                        it.jsonObject["gameId"]?.jsonPrimitive?.content == gameId
                    }
                if (game != null) {
                    val gameStatus =
                        game.jsonObject["gameStatus"]!!.jsonPrimitive.int
                    // The per-game times are read as text and converted with toLong, so both
                    // quoted and bare numbers parse.
                    serviceOnlineTime =
                        game.jsonObject["onlineTime"]!!.jsonPrimitive.content.toLong()
                    serviceOfflineTime =
                        game.jsonObject["offlineTime"]!!.jsonPrimitive.content.toLong()
                    // Only gameStatus 3 keeps the game in maintenance; any other value clears it.
                    if (gameStatus != 3) {
                        maintaining = false
                    }
                    maintainTimeText = formatServiceTime(serviceOnlineTime)
                } else {
                    // A game missing from the list is treated as not in maintenance and gets no
                    // time text.
                    maintaining = false
                    maintainTimeText = ""
                }
            } else {
                maintainTimeText = formatServiceTime(serviceOnlineTime)
            }
            // The stored ignore_maintain flag overrides the parsed result.
            if (settings.getBoolean("ignore_maintain", false) || !maintaining) {
                // 忽略维护
                _binding.layoutMaintain.visibility = View.GONE
                _binding.layoutStart.visibility = View.VISIBLE
            } else {
                // 显示维护弹窗
                _binding.tvMaintainTime.text = maintainTimeText
                // The maintain button is shown but disabled.
                _binding.btnMaintain.isEnabled = false
                _binding.layoutStart.visibility = View.GONE
                _binding.layoutMaintain.visibility = View.VISIBLE
                _binding.btnMaintain.visibility = View.VISIBLE
                _binding.tvMaintainTitle.visibility = View.VISIBLE
                _binding.tvMaintainTime.visibility = View.VISIBLE
                _binding.tvMaintainTip.visibility = View.VISIBLE
            }
        }.onFailure {
            AppLog.e("$TAG Error when parseMaintainStatus ${it.message} $gameMaintainData")
            _binding.layoutStart.visibility = View.GONE
            _binding.layoutMaintain.visibility = View.GONE
        }
    }

    // 将时间戳格式化为维护时间文本
    fun formatServiceTime(serviceOnlineTime: Long): String {
        // The value is treated as milliseconds since the epoch and formatted with the
        // maintain_time_format pattern in the default locale.
        val formatterMaintainTime =
            SimpleDateFormat(
                application.getString(R.string.maintain_time_format),
                Locale.getDefault(),
            )
        return formatterMaintainTime.format(Date(serviceOnlineTime))
    }

    override fun onPause() {
        super.onPause()
        AppLog.i("$TAG onPause")
        // Stopping here means no status ticks run while the activity is paused.
        stopStatusTimer()
    }

    override fun onResume() {
        super.onResume()
        AppLog.i("$TAG onResume")
        if (!firstResume) {
            // Every later resume, such as returning from the VIP center, refetches subject to the
            // 3000 ms throttle.
            fetchGame()
        }
        firstResume = false
        // Safe to call on each resume, because startStatusTimer does nothing when a timer already
        // exists.
        startStatusTimer()
    }

    /**
     * 退出Activity并设置结果码
     *
     * @param code 退出码，不为2时上报
     */
    fun exitWithCode(code: Int) {
        AppLog.i("$TAG $this exit with $code")
        // Every code except 2 is reported under event 28000 before the result is set.
        if (code != 2) {
            reportApi.report(28000, code, "")
        }
        setResult(code)
        finish()
    }

    /**
     * 更新游戏状态
     */
    fun updateGameStatus() {
        // Does nothing until the view model has a game context.
        val ctx = getViewModel().getGameContext() ?: return

        // Expired takes priority over service time; otherwise the label is cleared.
        if (ctx.isExpired) {
            // 到期状态
            _binding.tvGameStatus.text =
                getString(R.string.game_expired)
        } else if (ctx.hasServiceTime) {
            val time = formatServiceTime(ctx.serviceTime)
            _binding.tvGameStatus.text =
                getString(
                    R.string.game_service_time,
                    time,
                )
        } else {
            _binding.tvGameStatus.text = ""
        }

        // With a notice URL present, the notice is fetched again on every timer tick.
        getViewModel().getNoticeUrl()?.run {
            fetchGameNotice(this)
        }
    }

    fun startStatusTimer() {
        // The null check keeps repeated calls from scheduling a second timer.
        if (statusTimer == null) {
            statusTimer = Timer("Timer-game-status")
            statusTimer?.schedule(object : TimerTask() {
                // TimerTask.run executes on the timer's own thread, so the view updates are posted
                // to the UI thread.
                override fun run() {
                    runOnUiThread {
                        updateGameStatus()
                    }
                }
            }, 0, STATUS_INTERVAL_MS)
        }
    }

    fun stopStatusTimer() {
        statusTimer?.cancel()
        // A cancelled java.util.Timer cannot be scheduled again, so clearing it lets
        // startStatusTimer create a fresh one.
        statusTimer = null
    }

    /**
     * 拉取游戏公告
     * @param url 公告Url
     */
    fun fetchGameNotice(url: String) {
        getViewModel().viewModelScope.launch {
            // Runs GameNoticeTask inside the view model scope with the URL and this activity.
            GameNoticeTask(url, this@SDKGameActivity)
        }
    }
}
