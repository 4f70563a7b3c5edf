package com.tencent.start.uicomponent.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.tencent.start.core.device.DisplayHelper
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.sdk.StartGameView
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.ZennoRioManager
import com.tencent.start.uicomponent.api.feedback.BeaconReporter
import com.tencent.start.uicomponent.api.game.CloudGameSdk
import com.tencent.start.uicomponent.api.report.StatisticsReporter
import com.tencent.start.uicomponent.di.StartUIKoinComponent
import com.tencent.start.uicomponent.view.StartNotifyWidget
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/** A notice on the play screen: its kind (maintenance start 0, loop 1, countdown 2, change 3, cancel 4), text and time. */
class GameStatusMessage(val type: Int, val message: String, val time: Long)

/** One tick of a countdown notice: the text to show until the countdown's end time. */
class CountdownTask(val tipId: Int, val text: String, val endTime: Long)

/**
 * The stand-alone flow's play screen: it shows the game that the launch screen started in its game
 * view, hands the session's statuses to the status listener that the screen gives, and holds what
 * the screen's notices, alerts and reports read (the session's ids, the exit, the notices).
 */
abstract class BasePlayActivity : AppCompatActivity(), StartUIKoinComponent {

    val cloudSdk: CloudGameSdk = get()
    val feedbackReporter: BeaconReporter = get()
    private val reporter: StatisticsReporter by inject()
    val gameConfig: IStartCGSettings = StartCGSettings()
    lateinit var _game: ZennoRioManager

    var gameId = ""
    var userId = ""
    var processId = ""
    var instanceId = ""
    val sessionId: String
        get() = instanceId
    var gameStartTime = 0L
    var gameReady = false
    var virtualLayout = ""
    var layoutWidth = 0
    var layoutHeight = 0
    var layoutTag = ""

    /** -1 until the screen exits, then the exit code. */
    var exitState = -1
    var maintainTag = ""
    var maintainTipShown = false
    var maintainTipKey = ""
    var currentMessage: GameStatusMessage? = null
    var messageFuture: Future<*>? = null

    private var createTimeMillis = 0L
    private var errorCode = Triple(0, 0, 0)
    private val countdownTipIds = HashMap<Int, Int>()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    /** The listener that takes the session's statuses while this screen plays. */
    abstract fun createGameStatusListener(): CGGameStatusListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createTimeMillis = System.currentTimeMillis()
        setContentView(R.layout.activity_start_cloud_game_play)
        DisplayHelper.adapt(this)
        gameId = intent.getStringExtra("gameId") ?: ""
        userId = intent.getStringExtra("userId") ?: ""
        _game = get { parametersOf(gameId) }
        statisticsReporter().setLaunchIntent(intent)
        statisticsReporter().setUserId(userId)
        cloudSdk.play(findViewById(R.id.game_view), createGameStatusListener())
    }

    override fun onBackPressed() {
        exit(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        scheduler.shutdownNow()
    }

    fun statisticsReporter() = reporter

    /** Seconds since the screen opened. */
    fun activityTime() = (System.currentTimeMillis() - createTimeMillis) / 1000

    /** Ends the play: the game stops and the result is the exit code; the screen closes unless an alert closes it. */
    fun exit(code: Int, needFinish: Boolean = true) {
        exitState = code
        cloudSdk.stopGame()
        setResult(code, Intent().putExtra("aborted", true))
        if (needFinish) finish()
    }

    fun onGameStarted() {
        findViewById<View>(R.id.net_status).visibility = View.VISIBLE
    }

    fun changeVirtualLayout(layout: String, width: Int, height: Int, tag: String) {
        virtualLayout = layout
        layoutWidth = width
        layoutHeight = height
        layoutTag = tag
    }

    fun parseTraceId(message: String): Pair<String, String>? = runCatching {
        val result = Json.parseToJsonElement(message).jsonObject
        result["processId"]!!.jsonPrimitive.content to result["instanceId"]!!.jsonPrimitive.content
    }.getOrNull()

    fun recordTraceId(processId: String, instanceId: String) {
        this.processId = processId
        this.instanceId = instanceId
    }

    fun parseErrorCode(message: String): Triple<Int, Int, Int> {
        val result = Json.parseToJsonElement(message).jsonObject
        return Triple(result["errorModule"]!!.jsonPrimitive.int, result["errorCode"]!!.jsonPrimitive.int,
            result["subCode"]!!.jsonPrimitive.int)
    }

    fun recordErrorCode(module: Int, code: Int, subCode: Int) {
        errorCode = Triple(module, code, subCode)
        feedbackReporter.put("errorCode", "$module-$code-$subCode")
    }

    /** A scene's layout: its width, height and tag. */
    fun parseSceneLayout(message: String): Triple<Int, Int, String> {
        val result = Json.parseToJsonElement(message).jsonObject
        return Triple(result["width"]!!.jsonPrimitive.int, result["height"]!!.jsonPrimitive.int,
            result["tag"]!!.jsonPrimitive.content)
    }

    /** The stream's statistics: frame rate, latency and bit rate. */
    fun parseCountdownNet(message: String): Triple<Int, Int, Int> {
        val result = Json.parseToJsonElement(message).jsonObject
        return Triple(result["fps"]!!.jsonPrimitive.int, result["latency"]!!.jsonPrimitive.int,
            result["bitrate"]!!.jsonPrimitive.int)
    }

    fun parseStatisticsText(message: String): String {
        val (fps, latency, bitrate) = parseCountdownNet(message)
        return "$fps fps  $latency ms  ${bitrate / 1000} kbps"
    }

    fun parseDebugText(message: String): String {
        val debug = Json.parseToJsonElement(message).jsonObject["debug"]?.jsonObject ?: return ""
        return debug.entries.joinToString("") { "${it.key}: ${it.value}\n" }
    }

    fun parseWebsite(message: String): Pair<String, HashMap<String, String>> {
        val request = Json.parseToJsonElement(message).jsonObject["url_request"]!!.jsonObject
        val cookies = HashMap<String, String>()
        request["cookie"]!!.jsonObject.forEach { (key, value) -> cookies[key] = value.jsonPrimitive.content }
        return request["url"]!!.jsonPrimitive.content to cookies
    }

    fun parseRemainSeconds(message: String) = Json.parseToJsonElement(message).jsonObject["seconds"]!!.jsonPrimitive.long

    /** A maintenance notice: (its kind, its key), (the server's time, when the service goes down, when it is back). */
    fun parseMaintainMsg(message: String): Pair<Pair<Int, String>, Triple<Long, Long, Long>> {
        val result = Json.parseToJsonElement(message).jsonObject
        return (result["tips_status"]!!.jsonPrimitive.int to result["md5"]!!.jsonPrimitive.content) to Triple(
            result["server_time"]!!.jsonPrimitive.content.toLong(),
            result["offline_time"]!!.jsonPrimitive.content.toLong(),
            result["online_time"]!!.jsonPrimitive.content.toLong()
        )
    }

    /** A child-protection instruction: (its kind, its text), (time played, time left, the tip). */
    fun parseChildProtectInstructionMsg(message: String): Pair<Pair<Int, String>, Triple<Long, Long, String>> {
        val result = Json.parseToJsonElement(message).jsonObject
        return (result["type"]!!.jsonPrimitive.int to result["msg"]!!.jsonPrimitive.content) to Triple(
            result["elapsed_time"]!!.jsonPrimitive.long,
            result["remaining_time"]!!.jsonPrimitive.long,
            result["tips_text"]!!.jsonPrimitive.content
        )
    }

    fun formatMaintainTime(startTime: Long, endTime: Long): Pair<String, String> {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return format.format(Date(startTime)) to format.format(Date(endTime))
    }

    fun showGameStatus(message: GameStatusMessage, seconds: Int = 20) {
        currentMessage = message
        findViewById<StartNotifyWidget>(R.id.notify_tip).showNotifyTextForce(message.message, seconds)
    }

    /** Counts down each second to the advance time with the tip's text, then runs onFinished. */
    fun showCountdownTips(tipType: Int, @StringRes tipId: Int, startTime: Long, advanceTime: Long, onFinished: () -> Unit) {
        countdownTipIds[tipType] = tipId
        var remainSeconds = (advanceTime - startTime) / 1000
        messageFuture?.cancel(true)
        messageFuture = scheduler.scheduleAtFixedRate({
            if (remainSeconds > 0) {
                val task = CountdownTask(tipType, getCountdownTipsText(tipType, remainSeconds), advanceTime)
                runOnUiThread { scheduleCountdown(task) }
                remainSeconds--
            } else {
                messageFuture?.cancel(false)
                onFinished()
            }
        }, 0, 1, TimeUnit.SECONDS)
    }

    fun getCountdownTipsText(tipType: Int, remainSeconds: Long): String =
        getString(countdownTipIds.getValue(tipType), remainSeconds)

    fun scheduleCountdown(task: CountdownTask) = showGameStatus(GameStatusMessage(task.tipId, task.text, task.endTime), 1)

    /** The game's time stopped counting down: the notice that counted it goes. */
    fun refreshGameStatus() {
        messageFuture?.cancel(true)
        currentMessage = null
    }

    /** The game's remaining time: a notice when it is about to run out. */
    fun startGameTimeCountdownTimer(seconds: Long) {
        showCountdownTips(GAME_TIME_TIP, R.string.start_cloud_game_game_time_countdown, 0, seconds * 1000) {}
    }

    /** While the stream reconnects, the statistics stand still. */
    fun updateReconnectState() {
        findViewById<android.widget.TextView>(R.id.text_statistics).text = ""
    }

    companion object {
        const val GAME_TIME_TIP = 5
    }
}
