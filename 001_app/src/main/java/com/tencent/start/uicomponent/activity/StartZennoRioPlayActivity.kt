/*
 * Receives cloud-game status events for this play screen and turns each one into logging, SDK
 * calls or UI changes. The activity hands out a GameStatusHandler, whose onGameStatus first
 * records any session and trace ids found in the message and then branches on the integer status
 * id. Parsing and some SDK calls run on the calling thread, while view work is posted through
 * runOnUiThread, either as inline lambdas or as runnable objects that are given the handler. The
 * branches read and write activity state such as gameReady, gameStartTime, maintainTag,
 * maintainTipShown and the stored virtual layout values.
 */
package com.tencent.start.uicomponent.activity

import android.content.Context
import android.view.InputDevice
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.start.sdk.StartGameView
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.util.GameErrorMapper
import com.tencent.start.baselayout.utils.StartLog as LogUtil
import com.tencent.start.uicomponent.widget.StartNetStatusWidget
import com.tencent.start.uicomponent.view.StartNotifyWidget
import app.download2.InputDeviceUtil as InputDeviceProvider
import org.jetbrains.anko.doAsync
import kotlin.jvm.internal.Ref

/**
 * 游戏界面
 *
 */
class StartZennoRioPlayActivity : BasePlayActivity() {

    /**
     * Each call builds a new GameStatusHandler bound to this activity, so every listener it hands
     * out shares the activity's state.
     */
    override fun createGameStatusListener(): CGGameStatusListener = GameStatusHandler(this)

    /**
     * 游戏状态变化回调
     */
    inner class GameStatusHandler(
        val activity: StartZennoRioPlayActivity
    ) : CGGameStatusListener {

        // Work that touches views is posted with runOnUiThread; the 51, 202, 210 and 211 branches
        // call into the SDK or layout code directly on the thread that delivered the status.
        override fun onGameStatus(gameStatusId: Int, message: String) {
            // parseTraceId returns a nullable pair, so a message without ids records nothing; this
            // runs for every status id before logging and dispatch.
            parseTraceId(message)?.let { (startSessionId, startTraceId) ->
                recordTraceId(startSessionId, startTraceId)
            }

            // Status 110 is never logged, ids 35, 1001, 206 and 210 are logged at info level, and
            // every other id at debug level.
            if (gameStatusId !in listOf(110)) {
                if (gameStatusId in listOf(35,1001,206,210)) {
                    LogUtil.i("SDKPlayActivity", "show GameStatusId $gameStatusId message: $message")
                } else {
                    LogUtil.d("SDKPlayActivity", "show GameStatusId $gameStatusId message: $message")
                }
            }

            // Ids with no branch below, such as 110, 1001 or 206, end after the logging above.
            when (gameStatusId) {
                // GameStatusIdDoReconnect
                41 -> {
                    LogUtil.d("SDKPlayActivity", "GameStatusIdDoReconnect $message")
                    runOnUiThread(ShowReconnectingRunnable(this))
                }

                // GameStatusIdReconnectSuccess
                42 -> {
                    LogUtil.d("SDKPlayActivity", "GameStatusIdReconnectSuccess")
                    runOnUiThread(UpdateNetStatusRunnable(this))
                }

                // GameStatusIdGameError
                33, 34 -> {      //游戏失败
                    LogUtil.e("SDKPlayActivity", "GameStatusIdGameError: $message")
                    // The exit call runs before the error code is parsed and before the feedback
                    // dialog is posted, so the dialog appears after exit has already been
                    // requested.
                    exit(1, false)
                    val (ret, mainCode, subCode) = parseErrorCode(message)
                    recordErrorCode(ret, mainCode, subCode)
                    val context: Context = this@StartZennoRioPlayActivity
                    // The message is resolved in order: exact (mainCode, subCode) entry, then the
                    // mainCode entry under the wildcard sub code, then a fallback. In the fallback
                    // an expired login wins; otherwise mainCode below 30000 selects the launch
                    // error and 30000 or above the game error. Example: mainCode 20001 with no map
                    // entry and no expired login gives start_cloud_game_error_launch.
                    val errorResId =
                        GameErrorMapper.errorMessageMap().getOrElse(mainCode to subCode) { GameErrorMapper.errorMessageMap()[mainCode to GameErrorMapper.anySubCode()] ?: if (GameErrorMapper.isLoginExpired(context, ret, mainCode, subCode)) {
                            R.string.start_cloud_game_error_auth
                        } else if (mainCode < 30000) {
                            R.string.start_cloud_game_error_launch
                        } else {
                            R.string.start_cloud_game_error_game
                        } }
                    val errorMsg = context.getString(errorResId)
                    // A string containing the literal "%d-%d-%d" gets the three codes filled in,
                    // e.g. ret 1, mainCode 20001, subCode 5 yields "1-20001-5" in the text, shown
                    // by FeedbackDialogTask; other strings go unchanged to
                    // FeedbackDialogRetryTask.
                    if (errorMsg.contains("%d-%d-%d")) {
                        val text = String.format(errorMsg, ret, mainCode, subCode)
                        runOnUiThread(FeedbackDialogTask(text, this))
                    } else {
                        runOnUiThread(FeedbackDialogRetryTask(errorMsg, this))
                    }
                }

                37 -> {    //游戏正式开始
                    // The start event is reported on the calling thread, before any of the UI work
                    // below is posted.
                    statisticsReporter().reportEvent(28008, 0)
                    runOnUiThread {
                        gameStartTime = System.currentTimeMillis()
                        // gameReady is set to false here and nothing in this block sets it back
                        // before the visibility check, so layout_game_launching always ends up
                        // GONE in this branch.
                        gameReady = false

                        // The game view is bound first and only then allowed to dispatch input, so
                        // events are not dispatched to an unbound view.
                        _game.bindGameView(this@StartZennoRioPlayActivity, findViewById(R.id.game_view))
                        findViewById<StartGameView>(R.id.game_view).setDispatchEnable(true)
                        LogUtil.d("SDKPlayActivity", "game_view setDispatchEnable")

                        // 尝试虚拟手柄手势输入支持
                        cloudSdk.addInputDevice(
                            "START_VIRTUAL_GAME_PAD",
                            "START_VIRTUAL_GAME_PAD",
                            true
                        )

                        // Each attached controller is registered using its descriptor as the id;
                        // InputDevice.getDevice returns null for a device that is no longer
                        // present, and such ids are skipped without an event report.
                        for (id in InputDeviceProvider.getGameControllerIds()) {
                            InputDevice.getDevice(id)?.let { device ->
                                cloudSdk.addInputDevice(
                                    device.descriptor,
                                    device.name,
                                    true
                                )
                                statisticsReporter().reportEvent(
                                    28501,
                                    2,
                                    device.name,
                                    device.descriptor
                                )
                            }
                        }

                        findViewById<FrameLayout>(R.id.layout_game_launching).visibility =
                            if (!gameReady) View.GONE else View.VISIBLE
                        // Reapplies the last stored layout width, height and tag now that the game
                        // view is bound.
                        changeVirtualLayout(
                            virtualLayout,
                            layoutWidth,
                            layoutHeight,
                            layoutTag
                        )

                        // onGameStarted runs last, after the view, input devices and layout are
                        // set up.
                        onGameStarted()
                    }
                }

                // GameStatusIdSceneChanged
                202 -> {
                    LogUtil.d("SDKPlayActivity", "GameStatusIdSceneChanged: $message")
                    // The scene layout is applied immediately on the delivering thread, not posted
                    // through runOnUiThread.
                    val (width, height, tag) = parseSceneLayout(message)
                    changeVirtualLayout(virtualLayout, width, height, tag)
                }

                51 -> {
                    // Input type and the virtual pad come from the launch intent; unlike the 37
                    // branch, which always adds the virtual pad, here it is added only when the
                    // intent enables it.
                    val inputType = _game.getInputType(intent)
                    cloudSdk.setInputType(inputType)
                    if (_game.isVirtualGamePadEnabled(intent)) {
                        cloudSdk.addInputDevice(
                            "START_VIRTUAL_GAME_PAD",
                            "START_VIRTUAL_GAME_PAD",
                            true
                        )
                    }
                }

                // GameStatusIdQuit
                36 -> {
                    LogUtil.d("SDKPlayActivity", "GameStatusIdQuit finish")
                    // ExitIfNotExitedRunnable is posted to the UI thread to finish the session.
                    runOnUiThread(ExitIfNotExitedRunnable(this))
                }

                35 -> {
                    // All three parse steps run on the delivering thread, so the posted block
                    // below only assigns already-built strings and values.
                    val (level, delay, rate) = parseCountdownNet(message)
                    val statisticsText = parseStatisticsText(message)
                    val debugText = parseDebugText(message)
                    runOnUiThread {
                        findViewById<StartNetStatusWidget>(R.id.net_status).apply {
                            setNetDelay(delay)

                            // When netLevel is 2, the bad-network notice is shown through the
                            // notify_tip widget after the delay is updated.
                            if (netLevel == 2) {
                                this@StartZennoRioPlayActivity.findViewById<StartNotifyWidget>(R.id.notify_tip)
                                    .showNotifyText(
                                        getString(R.string.start_cloud_game_net_status_bad)
                                    )
                            }
                        }

                        findViewById<TextView>(R.id.text_statistics).apply {
                            text = statisticsText
                        }

                        findViewById<TextView>(R.id.text_debug).apply {
                            text = debugText
                        }
                    }
                }

                // GameStatusIdRequestWebsite
                207 -> {
                    LogUtil.d("SDKPlayActivity", "GameStatusIdRequestWebsite: $message")
                    // parseWebsite splits the message into a uri and its parameters, which are
                    // passed with the current sessionId.
                    val (uri, params) = parseWebsite(message)
                    runOnUiThread {
                        _game.requestWebsite(this@StartZennoRioPlayActivity, sessionId, uri, params)
                    }
                }

                // Status 215 posts the raw message to ShowGameMessageRunnable without logging it
                // here.
                215 -> runOnUiThread(ShowGameMessageRunnable(this, message))

                // GameStatusIdStopCountDown
                205 -> {
                    LogUtil.d("SDKPlayActivity", "GameStatusIdStopCountDown: $message")
                    // DeferredCallRunnable is posted to the UI thread, handed only this handler.
                    runOnUiThread(DeferredCallRunnable(this))
                }

                // GameStatusIdGameRemainSeconds
                203 -> {
                    LogUtil.d("SDKPlayActivity", "GameStatusIdGameRemainSeconds: $message")
                    runOnUiThread {
                        // Parsing happens inside the posted block; the countdown timer starts on
                        // the UI thread, then the game-time query runs in the background through
                        // doAsync, and its callback only logs the result.
                        val seconds = parseRemainSeconds(message)
                        startGameTimeCountdownTimer(seconds)
                        this@StartZennoRioPlayActivity.doAsync {
                            _game.queryGameTime(activity, gameId) { unlimited, queueTime, lastTime ->
                                LogUtil.d(
                                    "SDKPlayActivity",
                                    "GameTimeQuery when GameStatusIdStopCountDown return $unlimited $queueTime $lastTime"
                                )
                            }
                        }
                    }
                }

                // GameStatusIdExitBecauseOfNoTime
                204 -> {
                    LogUtil.d("SDKPlayActivity", "GameStatusIdExitBecauseOfNoTime: $message")
                    runOnUiThread(ExitOnTimeoutRunnable(this))
                }

                // MaintainServiceStatus
                210 -> {
                    // Only the exact string "1" turns the notice off; any other result from
                    // getExtra lets the maintenance message be handled.
                    val ignoreMaintain = gameConfig.getExtra("game", "ignore_maintain") == "1"
                    if (ignoreMaintain) {
                        LogUtil.d(
                            "SDKPlayActivity",
                            "MaintainServiceStatus ignored cause ignoreMaintain is $ignoreMaintain msg: $message"
                        )
                    } else {
                        // The message yields a code part (type, text) and a timing part (start,
                        // advance, end); the type chooses which tip to show.
                        val (maintainCodeMsg, serviceControlMsg) = parseMaintainMsg(message)
                        val (type, text) = maintainCodeMsg
                        val (start, advance, end) = serviceControlMsg
                        when (type) {
                            1, 2 -> {
                                // Types 1 and 2 show the start tip only when maintainTag differs
                                // from the incoming text, so a message whose text equals
                                // maintainTag shows nothing.
                                if (maintainTag != text) {
                                    runOnUiThread(
                                        ShowMaintainStartTip(
                                            this,
                                            advance,
                                            end,
                                            text
                                        )
                                    )
                                }
                            }

                            3, 4 -> {
                                // Types 3 and 4 show the loop tip only while maintainTipShown is
                                // false.
                                if (!maintainTipShown) {
                                    runOnUiThread(
                                        ShowMaintainLoopTip(
                                            this,
                                            advance,
                                            start
                                        )
                                    )
                                }
                            }

                            5, 6 -> {
                                // The countdown is shown only when advance is at least start, e.g.
                                // advance 600 with start 300 shows it, advance 100 with start 300
                                // does not; showCountdownTips is called directly, not posted.
                                if (advance >= start) {
                                    showCountdownTips(
                                        2,
                                        R.string.start_cloud_game_game_maintain_tips_countdown,
                                        start,
                                        advance,
                                        MaintainAlertDispatcher(this)
                                    )
                                }
                            }

                            // Types 21 and 22 post the maintenance exit alert; types with no
                            // branch here do nothing.
                            21, 22 -> runOnUiThread(MaintainExitAlertRunnable(this))
                            23, 24 -> {
                                runOnUiThread(ShowMaintainCancelTip(this, advance))
                            }

                            25, 26 -> runOnUiThread(
                                ShowMaintainChangeTip(
                                    this,
                                    advance,
                                    end
                                )
                            )
                        }
                    }
                }

                // GameStatusIdExitBecauseOfLoginOtherSide
                209 -> {
                    LogUtil.d(
                        "SDKPlayActivity",
                        "GameStatusIdExitBecauseOfLoginOtherSide: $message"
                    )
                    // LoginElsewhereRunnable is posted after logging the message.
                    runOnUiThread(LoginElsewhereRunnable(this))
                }

                // ChildProtectTimingInstruction
                211 -> {
                    // As with maintenance, only the string "1" makes the client ignore the
                    // instruction and skip the report below.
                    val ignoreChildProtect =
                        gameConfig.getExtra("game", "ignore_child_protect") == "1"
                    if (ignoreChildProtect) {
                        LogUtil.d(
                            "SDKPlayActivity",
                            "ChildProtectTimingInstruction ignored cause ignoreChildProtect is $ignoreChildProtect msg: $message"
                        )
                    } else {
                        val (childProtectCodeMsg, timingMsg) = parseChildProtectInstructionMsg(
                            message
                        )
                        val (type, text) = childProtectCodeMsg
                        val (elapsedTime, remainingTime, tipsText) = timingMsg
                        // Type 1 shows a notify text, type 2 an alert, type 3 no UI, and any other
                        // type only logs an error.
                        when (type) {
                            1 -> {
                                runOnUiThread(ShowNotifyTextRunnable(this, text))
                            }

                            2 -> {
                                runOnUiThread(ChildProtectAlertRunnable(this, text))
                            }

                            3 -> {
                            }

                            else -> {
                                LogUtil.e("SDKPlayActivity", "unknown child protect msg: $message")
                            }
                        }

                        // The report is sent for every type, including unknown ones, after the UI
                        // choice above.
                        cloudSdk.reportChildProtect(
                            sessionId,
                            virtualLayout,
                            gameId,
                            elapsedTime,
                            tipsText
                        )
                    }
                }
            }
        }

        // Tick function for a countdown tip: the remaining seconds and tip text live in shared Ref
        // holders, so code that holds the same refs sees each tick's updated values.
        private inner class CountdownTickBlock(
            private val remainSeconds: Ref.LongRef,
            private val tipText: Ref.ObjectRef<String>,
            private val tipType: Int,
            private val tipId: Int,
            private val endTime: Long
        ) : (StartZennoRioPlayActivity) -> Unit {

            /**
             * Each call schedules one CountdownTask with the text for the current remaining
             * seconds, then counts down by one; e.g. with 10 remaining, the task carries the text
             * for 10 and the holder becomes 9.
             */
            override fun invoke(activity: StartZennoRioPlayActivity) {
                tipText.element = getCountdownTipsText(tipType, remainSeconds.element)
                scheduleCountdown(
                    CountdownTask(
                        tipId,
                        tipText.element,
                        endTime
                    )
                )
                // The decrement comes after scheduling, so the first tick shows the starting
                // value, not one less.
                remainSeconds.element = remainSeconds.element - 1L
            }
        }
    }
}
