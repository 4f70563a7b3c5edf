/*
 * Looks up the user's time cards, picks the usable one with the most minutes, and lets the user
 * convert part of those minutes through a seek-bar dialog. checkCanConvertUserVipTime fetches
 * records on the IO dispatcher, stores the best card in selectedTimeInfo and passes it to the
 * caller. convertGameVipTime must come after that; without a stored card it shows an expiry toast
 * and finishes the activity. The dialog binds to this object's observable fields and commands,
 * seek-bar changes keep the chosen minutes in currentProgress, and the confirm command sends that
 * value to getVipTime.
 */
package app.user.assets

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.UserAuthManager
import app.binding.BindingCommand
import app.toast.TextToastComponent
import app.ui.binding.SeekBarDialogBinding
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.AppResources
import com.tencent.start.R
import com.tencent.start.sdk.listener.CGHttpRequestListener
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.baselayout.utils.WeakHandler
import com.tencent.start.ui.BaseStartActivity
import common.R as CommonR
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2 as Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import report2.BeaconApi
import viewmodel2.BaseViewModel2
import kotlin.math.max
import kotlin.math.min

class UserVipTimeManager : KoinComponent {

    companion object {

        const val TAG = "UserVipTimeManager"

        /**
         * Kept in the companion, so one value is shared by every instance; it starts as "0", which
         * means no countdown.
         */
        private var gameTimeCountDownStrategy = "0"
        fun isGameTimeCountDown() = gameTimeCountDownStrategy == "1"
        fun setCountDownStrategy(value: String?) {
            Logger.debug("${TAG} setGameTimeCountDownStrategy=${value}")
            // Null or empty input is stored as an empty string, so only the exact value "1" turns
            // the countdown on.
            gameTimeCountDownStrategy = if (value.isNullOrEmpty()) "" else value
        }

        /**
         * A record must carry CARD_TYPE_CONVERTIBLE in card_type to be picked, while
         * CARD_TYPE_TIME_CONVERT is the type argument passed to getTimeRecord.
         */
        const val CARD_TYPE_CONVERTIBLE = 3
        const val CARD_TYPE_TIME_CONVERT = 4
        const val STATUS_AVAILABLE = 0
        const val MINUTES_PER_HOUR = 60
        const val DIALOG_TYPE_KEY = "dialog_type"
        const val SHOW_STATE_VISIBLE = 1
        const val REPORT_TYPE_CONVERT = 2
        const val REPORT_TYPE_SHOW = 2
        /**
         * Sent as user_select in the conversion report when the user presses cancel or confirm in
         * the dialog.
         */
        const val SELECT_CANCEL = 3
        const val SELECT_CONFIRM = 4

    }

    /**
     * These are resolved lazily through Koin on first use, so the instance must be used where a
     * Koin context provides ZennoRioBridge and UserAuthManager.
     */
    private val vipRepository: ZennoRioBridge by inject()

    private val gameRepository: UserAuthManager by inject()

    // 上报
    private val reporter: BeaconApi by inject()

    /**
     * Builds a string map and sends it with event code 29625. show_state becomes 1 when the
     * countdown flag is true and 0 otherwise. user_select is only added when it differs from -1,
     * and convert_game_id only when non-empty. For example, ("g1", 2, true, 4, "g2") sends
     * game_id=g1, dialog_type=2, show_state=1, user_select=4 and convert_game_id=g2.
     */
    fun reportConvertEvent(
        gameId: String,
        dialogType: Int,
        isGameTimeCountDown: Boolean,
        userSelect: Int = -1,
        convertGameId: String = ""
    ) {
        val params = HashMap<String, String>()
        params["game_id"] = gameId
        params[DIALOG_TYPE_KEY] = dialogType.toString()
        val showState = if (isGameTimeCountDown) SHOW_STATE_VISIBLE else 0
        params["show_state"] = showState.toString()
        if (userSelect != -1) {
            params["user_select"] = userSelect.toString()
        }
        if (convertGameId.isNotEmpty()) {
            params["convert_game_id"] = convertGameId
        }
        reporter.reportErrorWithPayload(29625, 0, params)
    }

    /**
     * One time_info entry that passed the filter in parseBestTimeInfo.
     */
    data class ConvertTimeInfo(
        val gameId: String, // 适用于某个游戏ID
        val gameName: String,
        val productName: String,
        val status: Int, // 0:可用，其他不可用
        val cardType: Int, // 卡类型
        val leftMinute: Int // 剩余时间
    )

    /**
     * Returns null for null or empty input, a missing time_info key, or when no entry passes the
     * filter. Missing fields default to "" or -1, so entries lacking any required field are
     * dropped rather than failing the parse.
     */
    private fun parseBestTimeInfo(jsonString: String?): ConvertTimeInfo? {
        if (jsonString.isNullOrEmpty()) {
            return null
        }

        val validItems = mutableListOf<ConvertTimeInfo>()

        /**
         * A parse error stops the loop at the bad element. Any entries collected before it are
         * kept and still compete for best. A non-integer status, for example, makes
         * jsonPrimitive.int throw here.
         */
        try {
            val root = Json.parseToJsonElement(jsonString).jsonObject
            // An absent time_info returns null at once. A time_info that is present but not an
            // array throws and lands in the catch below.
            val timeInfoArray = root["time_info"]?.let { it.jsonArray } ?: return null

            for (element in timeInfoArray) {
                val obj = element.jsonObject
                val gameId = obj["game_id"]?.let { it.jsonPrimitive.content } ?: ""
                val gameName = obj["game_name"]?.let { it.jsonPrimitive.content }
                    ?: "" // 游戏名
                val productName = obj["product_name"]?.let { it.jsonPrimitive.content }
                    ?: "" // 商品名
                val status = obj["status"]?.let { it.jsonPrimitive.int } ?: -1 // 卡状态

                val cardType = obj["card_type"]?.let { it.jsonPrimitive.int } ?: -1

                val leftMinute =
                    obj["left_minute"]?.let { it.jsonPrimitive.int } ?: -1 // 卡剩余时间

                // 检查是否是有效条件
                if (cardType == CARD_TYPE_CONVERTIBLE && status == STATUS_AVAILABLE && gameId.isNotEmpty()
                    && leftMinute > 0
                ) {
                    validItems.add(
                        ConvertTimeInfo(
                            gameId = gameId, gameName = gameName, productName = productName,
                            status = status, cardType = cardType, leftMinute = leftMinute
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportException(e)
            Logger.error(e, "Error when loginAuthByToken parseToJsonElement: ${jsonString}")
        }

        if (validItems.isEmpty()) {
            return null
        }

        // 查找 leftMinute 最大的元素
        var bestItem = validItems.first()
        /**
         * The strict comparison keeps the earliest entry on ties. For minutes 30, 90, 90, the
         * first 90 wins.
         */
        for (i in 1 until validItems.size) {
            if (bestItem.leftMinute < validItems[i].leftMinute) {
                bestItem = validItems[i]
            }
        }
        return bestItem
    }

    /**
     * Null until a check finds a usable card. It is read by convertGameVipTime and cleared by
     * release.
     */
    private var selectedTimeInfo: ConvertTimeInfo? = null

    /**
     * Drops any success callback left from an earlier conversion. awaitToken is suspended on
     * inside the coroutine before the request goes out. checkAction runs only when a usable card
     * is found. On error or when no card is found, nothing is called and selectedTimeInfo keeps
     * its previous value.
     */
    fun checkCanConvertUserVipTime(viewModel: BaseViewModel2, checkAction: (ConvertTimeInfo) -> Unit) {
        convertSuccessAction = null
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            vipRepository.getTimeRecord(gameRepository.awaitToken(), CARD_TYPE_TIME_CONVERT, 0,
                object :
                    CGHttpRequestListener {
                    override fun onSuccess(result: String) {
                        Logger.debug(
                            "${TAG} getTimeRecord() onSuccess=${result}"
                        )
                        val bestItem = parseBestTimeInfo(result)
                        bestItem?.let {
                            selectedTimeInfo = it
                            checkAction(it)
                        }
                    }

                    override fun onError(category: Int, error: Int, detailReason: Int) {
                        Logger.debug(
                            "${TAG} getTimeRecord() error=${error}"
                        )
                    }
                })
        }
    }

    /**
     * The dialog opens only when a card with positive minutes is stored, and only then is the
     * callback kept. Otherwise the START_FREE_EXPIRE_DESC toast is shown for 2000 with priority
     * 10. A failure showing the toast is only logged, and the activity is finished either way.
     */
    fun convertGameVipTime(
        activity: BaseStartActivity, gameId: String, convertSuccessAction: () -> Unit
    ) {
        // 参数校验
        val convertTime = selectedTimeInfo?.leftMinute ?: 0
        Logger.info("${TAG} convertGameVipTime gameId=${gameId} convertTime=$convertTime")
        if (selectedTimeInfo != null && convertTime > 0) {
            this.convertSuccessAction = convertSuccessAction
            convertGameVipTimeWithData(activity, gameId, selectedTimeInfo!!)
        } else {
            val stringId = R.string.START_FREE_EXPIRE_DESC
            try {
                val text = activity.getString(stringId)
                activity.startViewHelper.show(
                    TextToastComponent(text, duration = 2000, priority = 10)
                )
            } catch (e: Throwable) {
                Logger.error(e, "Context.startToast")
            }
            activity.finish()
        }
    }

    /**
     * Set by convertGameVipTime and invoked only after getVipTime succeeds.
     */
    private var convertSuccessAction: (() -> Unit)? = null

    /**
     * Sends currentProgress, the minutes last shown in the dialog text, for the given game. On
     * success it shows a toast, runs the callback and dismisses the dialog. An exception in those
     * steps is reported, and the steps after it are skipped. On error it shows the failure toast
     * and dismisses the dialog, but leaves the activity open.
     */
    private fun convertUserGameVipTime(activity: BaseStartActivity, gameId: String) {
        Logger.info("${TAG} convertUserGameVipTime gameId=${gameId} convertMinTime=${currentProgress}")
        activity.activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            vipRepository.getVipTime(gameRepository.awaitToken(), gameId, currentProgress,
                object :
                    CGHttpRequestListener {
                    override fun onSuccess(result: String) {
                        try {
                            result.let {
                                Logger.debug(
                                    "${TAG} covertVipTime() onSuccess=${result}"
                                )
                                activity.startViewHelper.show(
                                    TextToastComponent(activity.getString(R.string.START_GAME_TIME_COVERT_SUCCESS))
                                )
                                convertSuccessAction?.invoke()
                                dialog?.dismiss()
                            }
                        } catch (e: Throwable) {
                            CrashReporter.reportException(e)
                        }
                    }

                    override fun onError(category: Int, error: Int, detailReason: Int) {
                        activity.startViewHelper.show(
                            TextToastComponent(activity.getString(R.string.START_GAME_TIME_COVERT_FAIL))
                        )
                        Logger.debug(
                            "${TAG} covertVipTime() error=${error}"
                        )
                        dialog?.dismiss()
                    }

                })
        }
    }

    // region 兑换时长弹框
    private fun formatMinutes(leftMinute: Int, hourText: String, minuteText: String): String =
        if (leftMinute < MINUTES_PER_HOUR) leftMinute.toString() + minuteText
        else (leftMinute / MINUTES_PER_HOUR).toString() + hourText +
                (leftMinute % MINUTES_PER_HOUR).toString() + minuteText

    /**
     * formatMinutes shows values under 60 as minutes only. For example, 45 gives "45"+minuteText
     * and 125 gives "2"+hourText+"5"+minuteText.
     */
    private fun refreshProgressText(
        progressText: TextView, progress: Int, hourText: String, minuteText: String
    ) {
        // Stored here so the confirm command sends exactly the value on screen.
        currentProgress = progress
        progressText.text = formatMinutes(progress, hourText, minuteText)
    }

    /**
     * Maps progress onto the padded track in parent coordinates and centres the bubble on it,
     * using integer division. Example: left 0, paddings 20, width 420 gives start 20 and end 400.
     * A bubble at left 0 with width 40 at progress 50 of 100 then gives 20-0-20+380*50/100 = 190.
     */
    private fun positionBubble(progress: Int, seekBar: SeekBar, seekBubble: View) {
        val start = seekBar.left + seekBar.paddingStart
        val end = seekBar.left + seekBar.width - seekBar.paddingEnd
        val target =
            start - seekBubble.left - seekBubble.width / 2 + (end - start) * progress / seekBar.max
        seekBubble.translationX = target.toFloat()
    }

    private var currentProgress: Int = 0
    /**
     * These fields are read by the dialog layout once binding.viewModel is set to this object.
     */
    val cancelCommand = ObservableField<BindingCommand>()
    val confirmCommand = ObservableField<BindingCommand>()
    val gameName = ObservableField<String>()
    val timeTip = ObservableField<String>()
    val unit = ObservableField<String>()
    val time = ObservableField<String>()
    private var handler: WeakHandler? = null

    /**
     * Only one dialog is kept, and a new one replaces the old after dismissing it.
     */
    private var dialog: SimpleDialog? = null

    private fun convertGameVipTimeWithData(
        activity: BaseStartActivity, gameId: String, timeInfo: ConvertTimeInfo
    ) {
        // Reports the dialog being shown, naming the card's game as convert_game_id.
        reportConvertEvent(gameId, REPORT_TYPE_CONVERT, true, convertGameId = timeInfo.gameId)

        val convertTime = timeInfo.leftMinute
        Logger.info("${TAG} convertGameVipTimeWithData convertTime=${convertTime}")
        // 弹出提示弹框 确认兑换|取消
        val hourText = activity.getString(CommonR.string.START_HOUR)
        val minuteText = activity.getString(CommonR.string.START_MINUTE)
        // Label for a single step of the seek bar, one minute.
        unit.set("1${minuteText}")
        val formattedMinutes = formatMinutes(convertTime, hourText, minuteText)
        time.set(formattedMinutes)
        gameName.set(timeInfo.gameName)
        timeTip.set(formattedMinutes)

        // The selectable range is minProgress (1) to the card's minutes, so a 90-minute card
        // allows 1..90.
        maxProgress = convertTime
        cancelCommand.set(BindingCommand {
            Logger.info("${TAG} cancelConvertVipTimeCmd")
            reportConvertEvent(
                gameId,
                REPORT_TYPE_CONVERT,
                true,
                SELECT_CANCEL,
                timeInfo.gameId
            )
            // Cancel sends no request and just closes the activity.
            activity.finish()
        })

        confirmCommand.set(BindingCommand {
            reportConvertEvent(
                gameId,
                REPORT_TYPE_CONVERT,
                true,
                SELECT_CONFIRM,
                timeInfo.gameId
            )
            // Converts for the card's game id, not the gameId argument passed to
            // convertGameVipTime.
            convertUserGameVipTime(activity, timeInfo.gameId)
        })

        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }

        dialog = SimpleDialog(
            activity,
            CommonR.style.DialogTheme,
            AppResources.LayoutIds.seek_bar_dialog,
            activity.sessionManager
        )
        dialog?.let {
            // Back and outside touches are blocked, so the dialog closes only through the commands
            // or the request callbacks.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            val binding = it.showDialog<SeekBarDialogBinding>()
            binding.viewModel = this
            // Max is set before progress so the starting value of 1 is not clamped against an
            // older max. The listener is not attached yet, so the text is refreshed explicitly
            // afterward.
            binding.seekBar.max = maxProgress
            binding.seekBar.progress = minProgress
            val progressText = binding.seekText
            refreshProgressText(progressText, minProgress, hourText, minuteText)
            binding.seekMinus.setOnClickListener {
                // The minus and plus buttons step by one, clamped to the 1..max range. Setting
                // progress also reaches onProgressChanged, which moves the bubble.
                val newProgress = max(binding.seekBar.progress - 1, minProgress)
                binding.seekBar.progress = newProgress
                refreshProgressText(progressText, newProgress, hourText, minuteText)
            }
            binding.seekPlus.setOnClickListener {
                val newProgress = min(binding.seekBar.progress + 1, maxProgress)
                binding.seekBar.progress = newProgress
                refreshProgressText(progressText, newProgress, hourText, minuteText)
            }
            binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar, progress: Int, fromUser: Boolean
                ) {
                    // The seek bar can reach 0, so a drag to 0 snaps back to 1. That reassignment
                    // re-enters this listener with 1, which then refreshes the text and moves the
                    // bubble.
                    if (progress < minProgress) {
                        seekBar.progress = minProgress
                        return
                    }
                    refreshProgressText(progressText, progress, hourText, minuteText)
                    positionBubble(progress, binding.seekBar, binding.seekBubble)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
        }
    }

    /**
     * The maximum of 100 is only a starting value and is replaced by the card's minutes before the
     * dialog is built.
     */
    private var minProgress: Int = 1
    private var maxProgress: Int = 100

    // endregion

    fun release() {
        // After release, convertGameVipTime takes the expiry path until checkCanConvertUserVipTime
        // stores a card again.
        convertSuccessAction = null
        selectedTimeInfo = null
        dialog?.dismiss()
        dialog = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
