package com.tencent.start.pc.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.alerts.fromHtml
import app.alerts.startToast
import app.alerts.TipsStrategy
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.base.R as BaseR
import app.event.ExitReason
import app.game.wrapper.PlayViewModel
import app.hangup.ObnoDexHangupManager
import app.obnodex.home.ObnoDexPlayViewModel
import app.popup2.TipsButton
import app.popup2.TipsIcon
import app.popup2.clearAll
import app.popup2.showCountDown
import app.popup2.showIconMessage
import app.popup2.showMessage
import app.popup2.showMessageWithFirst
import app.popup2.showNext
import app.route.StartRoute
import app.route2.ActivityRoutes
import app.storage.KeyValueStore
import app.ui.binding.SideMenuMainBinding
import app.ui2.Notification2
import app.util2.Logger2
import com.tencent.start.R
import com.tencent.start.ui.showExitAlert
import com.tencent.start.pc.common.view.NetStatusView
import com.tencent.start.pc.common.view.NotifyTipsContainer
import com.tencent.start.pc.common.view.ReconStatusView
import com.tencent.start.pc.common.view.SideMenuHangBar
import com.tencent.start.pc.ui.AdminSolutionActivity.Companion.start
import com.tencent.start.pc.ui.CreateSolutionActivity.Companion.start
import com.tencent.start.pc.ui.ObnoDexLayoutEditActivity.Companion.startEditor
import com.tencent.start.sdk.StartGameView
import com.tencent.start.web.WebViewActivity
import keyboard.KeyboardPanel
import obnodex.event.ChildProtectTimingInstructionEvent
import obnodex.event.DecodeNotifyEvent
import obnodex.event.DoReconnectEvent
import obnodex.event.GameExitEvent
import obnodex.event.ObnoDexEventReconnectSuccess
import obnodex.event.ObnoDexEventStopCountDown
import obnodex.event.ObnoDexEventGameRemainSeconds
import obnodex.event.ObnoDexEventInGameDialog
import obnodex.event.ObnoDexEventMaintainServiceStatus
import obnodex.event.ObnoDexEventUpdateKeyboardLedStatus
import obnodex.event.RequestWebsiteEvent
import obnodex.event.SdkErrorEvent
import obnodex.event.ShowTimerTipsEvent
import obnodex.event.ShowTimerTipsWithTypeEvent
import obnodex.event.StatisticsEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayDeque
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 云电脑游戏页: the cloud-PC play screen that the launch page opens for the desktop's game, VM,
 * instance and quick-launch file. Its in-play prompts queue here (app.popup2's NotifyTips): one
 * shows at a time, the others wait in [notifyQueue]. The desktop streams on the game view; the menu
 * button opens the side menu, whose items (picture, operation, keyboard, hang) the view model's
 * commands answer: the operation panel manages the key-mapping solutions, the keyboard item shows the
 * soft keyboard (its lock lights follow the desktop's), the hang panel keeps the desktop running and the
 * picture panel's shortcut switch is saved to the user's settings; its delay switch shows or hides the
 * delay display, which the stream's statistics keep up to date. The session's own news shows here too: its
 * reconnecting, the time left, the platform's timer tips, child protection and maintenance, a suspended decoding, the pages
 * the desktop asks to open, and the desktop's end (quit or error, the SDK's too).
 */
class ObnoDexPlayActivity : ObnoDexRecoverableActivity() {

    val notifyQueue = ArrayDeque<Notification2>()
    var currentNotify: Notification2? = null
    var pendingNotify: Notification2? = null

    private val viewModel: ObnoDexPlayViewModel by viewModel()
    private val hangupManager: ObnoDexHangupManager by inject()
    lateinit var sideMenu: SideMenuMainBinding
    lateinit var keyboardPanel: KeyboardPanel
    lateinit var netStatus: NetStatusView
    lateinit var reconStatus: ReconStatusView
    /** Set once the desktop's end has been told: the screen closes when the user confirms it. */
    private var exited = false
    /** The time-left tip counting down, if any. */
    private var countDown: Notification2? = null
    private var solutionCommands: Pair<BooleanCommand<Int>, BooleanCommand<Int>>? = null
    /** The md5 of the last maintenance notice (tips 1, 2) scheduled; once one is, the time-remaining tips (3, 4) show no more. */
    private var maintainMd5: String? = null

    companion object {
        private const val TAG = "ObnoDexPlayActivity"
        private const val REQUEST_SOLUTION_ADMIN = 8
        private const val REQUEST_SOLUTION_CREATE = 7
        private const val MENU_KEYBOARD = 3

        fun launch(context: Context, gameId: String, vmId: String, gameInstanceId: String, quickLaunchFileName: String) {
            val intent = Intent(context, ObnoDexPlayActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("vmId", vmId)
            intent.putExtra("gameInstanceId", gameInstanceId)
            intent.putExtra("quickLaunchFileName", quickLaunchFileName)
            context.startActivity(intent)
        }
    }

    override val pageName: String
        get() = ActivityRoutes.CLOUD_PC_PLAY_ACTIVITY

    override fun layoutId(): Int = R.layout.obnodex_activity_play

    /** No float ball covers the desktop (its ball shows once the user leaves it). */
    override fun shouldRegisterMonitor() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRedirectedToSplash()) return
        setContentView(layoutId())
        Logger2.info("$TAG onCreate game=${intent.getStringExtra("gameId")} vm=${intent.getStringExtra("vmId")} " +
            "instance=${intent.getStringExtra("gameInstanceId")} file=${intent.getStringExtra("quickLaunchFileName")}")
        val gameId = intent.getStringExtra("gameId") ?: ""
        viewModel.instanceId = intent.getStringExtra("gameInstanceId") ?: ""
        viewModel.pendingScene = intent.getStringExtra("quickLaunchFileName") ?: ""
        keyboardPanel = findViewById(R.id.keyboard_panel)
        netStatus = findViewById(R.id.net_status)
        reconStatus = findViewById(R.id.reconStatusView)
        // A prompt's view leaving the container lets the next waiting prompt show, until the desktop's end is told.
        findViewById<NotifyTipsContainer>(R.id.notifyTipsContainer).setListener(object : NotifyTipsContainer.TipsListener {
            override fun onTipsViewAdded(child: View) {}
            override fun onTipsViewRemoved(child: View) { if (!exited) showNext() }
        })
        sideMenu = SideMenuMainBinding.bind(findViewById(R.id.side_menu))
        sideMenu.lifecycleOwner = this
        viewModel.sideMenuItemClickCommand.set(BooleanCommand { item -> onSideMenuItemClick(item) })
        viewModel.quitClickCommand.set(BindingCommand { finish() })
        viewModel.solutionManageClickCommand.set(BindingCommand { start(REQUEST_SOLUTION_ADMIN, gameId) })
        viewModel.shortcutClickCommandValue.set(BooleanCommand { on -> viewModel.shortcutAutoAdd.set(on); viewModel.saveShortcutAutoAddInfo(on) })
        viewModel.networkDelayDisplayClickCommand.set(BooleanCommand { display -> onDelayDisplayChanged(display) })
        solutionCommands = BooleanCommand<Int> { id ->
            if (id == ObnoDexPlayViewModel.APPEND_SOLUTION_ID) start(gameId, REQUEST_SOLUTION_CREATE, "", "", "")
        } to BooleanCommand { id -> startEditor(gameId, id, id, -1) }
        sideMenu.setMenuState(viewModel)
        val hangBar = sideMenu.hangSettingLayout.hangTimePicker.rootView
        hangBar.bind(get(), object : SideMenuHangBar.HangLimitListener {
            override fun onStepChanged(oldValue: Int, newValue: Int) = saveHangSetting(newValue)
            override fun onTrackingCommitted(oldValue: Int, newValue: Int) = saveHangSetting(newValue)
        })
        // The bar's limit: the user's free hang time for this game (the platform's hang interest), in minutes.
        hangupManager.getMaxHookOnTime(lifecycleScope, gameId, hangBar::setLimit)
        sideMenu.hangSettingLayout.startHang.setOnClickListener {
            // Once the desktop is kept running, the menu closes over the game (the hang's note shows).
            hangupManager.startHang(hangBar.value.toInt(), gameId, viewModel.instanceId, lifecycleScope) { status ->
                if (status == ObnoDexHangupManager.GAME_STATUS_HANGING) runOnUiThread { sideMenu.root.visibility = View.GONE }
            }
        }
        sideMenu.hangSettingLayout.stopHang.setOnClickListener { hangupManager.stopHang(lifecycleScope) }
        findViewById<View>(R.id.floatingButton).setOnClickListener { sideMenu.root.visibility = View.VISIBLE }
        EventBus.getDefault().register(this)
        viewModel.startGameInView(findViewById<StartGameView>(R.id.game_view).apply { setRenderType(renderType) })
    }

    /** The operation panel's solution lists load again each time the screen shows (after a solution is made or managed). */
    override fun onResume() {
        super.onResume()
        solutionCommands?.let { (choose, edit) -> viewModel.refreshSolutionList(choose, edit) }
    }

    private fun saveHangSetting(minutes: Int) = get<KeyValueStore>().putInt2(SideMenuHangBar.LAST_HANG_SETTING_KEY, minutes)

    /** A side menu item: its panel shows; the keyboard item closes the menu and shows the soft keyboard. */
    private fun onSideMenuItemClick(item: Int) {
        viewModel.sideMenuSelectItem.set(item)
        if (item == MENU_KEYBOARD) {
            sideMenu.root.visibility = View.GONE
            keyboardPanel.show(KeyboardPanel.defaultMode)
        }
    }

    /** The picture panel's delay switch: the delay display over the game shows or hides. */
    private fun onDelayDisplayChanged(display: Boolean) {
        viewModel.networkDelayDisplay.set(display)
        netStatus.visibility = if (display) View.VISIBLE else View.GONE
    }

    /** The stream's statistics (status 35): the delay display shows their latency. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatistics(event: StatisticsEvent) = netStatus.setNetDelay(event.latency)

    /** The desktop's keyboard lights (status 406): the soft keyboard's letters follow its caps lock. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardLedStatus(event: ObnoDexEventUpdateKeyboardLedStatus) = keyboardPanel.setLedStatus(event.ledStatus)

    /** The hang's prompts in the game: a note (type 2) shows as a toast, the others as the hang's dialogs. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInGameDialog(event: ObnoDexEventInGameDialog) {
        if (event.intent == 2) startToast(event.content) else hangupManager.showHangupDialog(event, this)
    }

    /** The stream's reconnecting (status 41) shows over the game until it has reconnected (status 42). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoReconnect(event: DoReconnectEvent) = reconStatus.setStatus(ReconStatusView.STATUS_RECONNECTING)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReconnectSuccess(event: ObnoDexEventReconnectSuccess) = reconStatus.setStatus(ReconStatusView.STATUS_HIDDEN)

    /** The platform's timer tip (status 217) shows its message for its seconds among the screen's prompts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTimerTips(event: ShowTimerTipsEvent) {
        showMessage(event.msg, event.second)
    }

    /**
     * The platform's typed timer tip (status 221), as the phone's play screen shows it: text (types -1, 7, 9), the type's
     * icon and text (0, 1, 2, 6, 8, 10), or the game-coin tip in place of the one showing, whose button opens the coin page (5).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTimerTipsWithType(event: ShowTimerTipsWithTypeEvent) {
        val message = event.message.fromHtml()
        when (event.type) {
            -1, 7, 9 -> showMessage(message, event.second)
            0, 1, 2, 6, 8, 10 -> showIconMessage(when (event.type) {
                0 -> TipsIcon(R.drawable.ic_tips_type_0, "105:60")
                1 -> TipsIcon(R.drawable.ic_tips_type_1, "105:60")
                2 -> TipsIcon(R.drawable.ic_tips_type_2, "105:60")
                10 -> TipsIcon(R.drawable.ic_tips_type_10, "282:66")
                else -> TipsIcon(R.drawable.ic_tips_default, "316:108")
            }, message, event.second)
            5 -> showMessageWithFirst(message, TipsButton(textId = R.string.notify_game_coin_button,
                textColorId = BaseR.color.tips_button_text, backgroundId = R.drawable.bg_tips_button), event.second, TipsStrategy.REPLACE) {
                onFirstClick {
                    event.extraData?.get("consume")?.jsonPrimitive?.content?.let { consume ->
                        runCatching { StartRoute.open(this@ObnoDexPlayActivity, Json.parseToJsonElement(consume).jsonObject["coin_url"]!!.jsonPrimitive.content, 56) }
                            .onFailure { e -> Logger2.warn("$TAG Error when TIPS_GAME_COIN parse $e") }
                    }
                }
            }
        }
    }

    /** The time left (status 203): a tip counts it down in the platform's text, until its stop (status 205). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRemainSeconds(event: ObnoDexEventGameRemainSeconds) {
        countDown?.let { notifyQueue.remove(it); it.cancel() }
        countDown = showCountDown({ seconds -> String.format(event.format, PlayViewModel.formatCountdown(this, seconds)).fromHtml() },
            event.remainSeconds)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopCountDown(event: ObnoDexEventStopCountDown) = countDown?.let { notifyQueue.remove(it); it.cancel() }

    /**
     * The desktop's end: its quit (status 36) closes the screen; an error, the end of its time, the platform's
     * maintenance, a login elsewhere or a cancelled authorization first tells why, and the confirm closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameExit(event: GameExitEvent) {
        Logger2.info("$TAG onGameExit ${event.reason}")
        if (exited) return
        exited = true
        val message = when (event.reason) {
            ExitReason.EXIT_GAME_QUIT -> return finish()
            ExitReason.EXIT_GAME_ERROR -> getString(if (event.errorCode < 30000) BaseR.string.game_error_client
                else BaseR.string.game_error_server) + " (${viewModel.lastError})"
            ExitReason.EXIT_GAME_MAINTAIN -> getString(R.string.maintain_message)
            ExitReason.EXIT_LOGIN_OTHER_SIDE -> getString(R.string.login_other_side_message)
            ExitReason.EXIT_GAME_CANCEL_AUTH -> event.msg
            else -> getString(R.string.start_cloud_game_exit_time_runs_out)
        }
        showExitAlert(dialogHost, message)
    }

    /** The SDK's error (status 10003): the desktop's session ends and the client's error shows, whose confirm closes the screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSdkError(event: SdkErrorEvent) {
        if (exited) return
        exited = true
        viewModel.stopGame()
        showExitAlert(dialogHost, getString(BaseR.string.game_error_client))
    }

    /** The desktop asks to open a web page (status 207): the browser screen opens it with its cookies. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestWebsite(event: RequestWebsiteEvent) =
        startActivity(Intent(this, WebViewActivity::class.java).putExtras(bundleOf("url" to event.url, "cookie" to event.cookie)))

    /** The stream's decoding is suspended (status 305): its tip shows among the screen's prompts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDecodeNotify(event: DecodeNotifyEvent) {
        showMessage(event.text, 20)
    }

    /** The platform's child protection (status 211): a tip (type 1), or the end of play with its message (type 2). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChildProtectTimingInstruction(event: ChildProtectTimingInstructionEvent) {
        when (event.type) {
            1 -> showMessage(event.msg, 20)
            2 -> if (!exited) {
                exited = true
                showExitAlert(dialogHost, event.msg)
            }
        }
    }

    /**
     * The platform's maintenance (status 210), as the phone's play screen tells it, when it comes: a notice of the
     * maintenance's hours (tips 1, 2), the time remaining before it (3, 4) or a countdown to it (5, 6) takes the place of the
     * prompt showing; the session's end or hours (23-26) at once; its kick (21, 22) ends play, the prompts go and the
     * confirm closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMaintainServiceStatus(event: ObnoDexEventMaintainServiceStatus) {
        val status = event.tipsStatus
        when (status) {
            1, 2 -> if (maintainMd5 != event.tipsMd5) {
                maintainMd5 = event.tipsMd5
                scheduleAt(event.offlineTime) {
                    val (start, end) = PlayViewModel.formatTimeRange(this, event.offlineTime, event.onlineTime)
                    showMessage(getString(if (status == 2) R.string.tips_status_2 else R.string.tips_status, start, end).fromHtml(), 0, TipsStrategy.REPLACE)
                }
            }
            3, 4 -> if (maintainMd5 == null) scheduleAt(event.offlineTime) {
                showMessage(getString(if (status == 4) R.string.tips_time_remain_4 else R.string.tips_time_remain,
                    PlayViewModel.formatLeftTime(this, event.offlineTime, event.serverTime)).fromHtml(), 20, TipsStrategy.REPLACE)
            }
            5, 6 -> if (event.offlineTime >= event.serverTime) scheduleAt(event.offlineTime) {
                showCountDown({ seconds -> getString(if (status == 6) R.string.tips_time_left_6 else R.string.tips_time_left,
                    PlayViewModel.formatDuration(this, seconds)).fromHtml() }, ((event.offlineTime - event.serverTime) / 1000).toInt(), TipsStrategy.REPLACE)
            }
            21, 22 -> if (!exited) {
                exited = true
                clearAll()
                showExitAlert(dialogHost, getString(if (status == 21) R.string.alert_kicked_21 else R.string.alert_kicked))
            }
            23, 24 -> showMessage(getString(if (status == 24) R.string.tips_session_end_24 else R.string.tips_session_end).fromHtml(), 20, TipsStrategy.REPLACE)
            25, 26 -> {
                val (start, end) = PlayViewModel.formatTimeRange(this, event.offlineTime, event.onlineTime)
                showMessage(getString(if (status == 26) R.string.tips_session_26 else R.string.tips_session, start, end).fromHtml(), 20, TipsStrategy.REPLACE)
            }
        }
    }

    /** Runs [action] on the screen's thread, while play goes on, unless the platform's [deadline] (the offline time, ms) has passed. */
    private fun scheduleAt(deadline: Long, action: () -> Unit) =
        window.decorView.post { if (!exited && System.currentTimeMillis() < deadline) action() }

    /** Shows [notify] as the current prompt; null once the queue has run out. */
    fun showNotify(notify: Notification2?) {
        currentNotify = notify
        notify?.show()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        notifyQueue.clear()
        currentNotify = null
        super.onDestroy()
    }
}
