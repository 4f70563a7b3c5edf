/*
 * Holds the state of one game queue and turns queue updates into bindable fields for the queue
 * screen. updateQueueData is the entry point: it validates a QueueData, copies its fields, starts
 * or stops the one-second countdown for status 3, restyles the view through updateAnimation and
 * posts the new status, which observers read through observeStatus. updateGameInfo feeds per-game
 * flags that override the styling, and reset returns the status to 1. When the countdown reaches
 * zero the game is stopped through GameQueueManager and status 11 is posted.
 */
package app.game.queue

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.data2.StartGameRepository
import app.binding.BindingCommand
import app.errormsg.setValueOnMain
import app.queue2.QueueData
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.AppResources
import config.GameInfoConfig
import com.tencent.start.vo.GameItem
import game.queue.GameQueueConstant
import app.util2.Logger2
import ng.AppStrings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.math.roundToInt
import java.util.Timer
import java.util.TimerTask

class GameQueueComponent constructor(private val gameRepository: StartGameRepository, private val startApi: ZennoRioBridge) : KoinComponent {

    // for success countDown
    val countDown = ObservableLong(0)
    /**
     * Non-null only while a countdown is scheduled; initSuccessCountDown returns early when it is
     * set, so repeated status-3 updates never stack timers, and cancelSuccessCountDown clears it.
     */
    private var queueTimer: Timer? = null
    private val queueStatus = MutableLiveData(0)
    var aheadCount = ObservableInt(0)
    /**
     * Holds QueueData.accType, which updateAnimation reads as the queue type that picks vip (1,
     * 5), buy (3, 4) or normal styling.
     */
    var waitingCount = ObservableInt(0)
    /**
     * Updated only near the end of updateQueueData, so updateGameIcon still compares against the
     * previous game's id.
     */
    var currentGameId = ""
    var queueMessage = ""
    var queueTip = ""
    var gameIcon = ObservableField<String>()
    var gameName = ObservableField<String>()
    var queueId = ""
    private var queueNote = ""
    var successTs: Long = 0
    private var queueExtra: String = ""
    private var queueTs: Long = 0
    /**
     * Per game id, filled by updateGameInfo; a true entry for currentGameId forces normal styling
     * whatever the queue type.
     */
    private var resetFlags = mutableMapOf<String, Boolean>()

    val vip = ObservableBoolean()
    val loadingVisible = ObservableBoolean()
    val animationPath = ObservableField<String>()
    val bgResId = ObservableField<Int>()
    val textResId = ObservableField<Int>()
    val titleResId = ObservableField<Int>()
    val iconResId = ObservableField<Int>()
    val hintResId = ObservableField<Int>()
    val hundredsDigit = ObservableField<String>()
    val tensDigit = ObservableField<String>()
    val unitsDigit = ObservableField<String>()
    val statusTextResId = ObservableField<Int>()
    val countDownHundreds = ObservableField<String>()
    val countDownTens = ObservableField<String>()
    val countDownUnits = ObservableField<String>()

    // the cloud-PC launch's queue view (QueueComponentBindingImpl): in the queue or at its head, its texts and buttons
    val inQueue = ObservableBoolean()
    val queueTitleText = ObservableField<String>()
    val queueIngChannelTitleRes = ObservableField<String>()
    val queueIngChannelTitleColorRes = ObservableField<Int>()
    val diamondTitleIcon = ObservableField<Boolean>()
    val queueDialogBtnVisible = ObservableBoolean()
    val queueDialogBtnText = ObservableField<String>()
    val queueDialogBtnBgRes = ObservableField<Int>()
    val queueDialogBtnCommand = ObservableField<BindingCommand>()
    val cancelQueueCommand = ObservableField<BindingCommand>()
    val queueToBackgroundCommand = ObservableField<BindingCommand>()

    /**
     * No code here sets it; once true it stops new countdowns, new status observers and the start
     * of the polling loop.
     */
    val destroyed = ObservableBoolean(false)

    val status: Int
        get() = queueStatus.value ?: 0

    /** The user waits in the queue, or has come to its head. */
    fun isInQueue() = status == 2 || status == 3

    private fun initSuccessCountDown() {
        Logger2.logi("GameQueue initSuccessCountDown $queueTimer")
        if (destroyed.get()) {
            return
        }

        if (queueTimer != null) {
            return
        }
        queueTimer = Timer()

        // The clock is divided by 1000 before it is compared with successTs; an unset successTs (0
        // or less) counts as now, so the countdown starts from the full WAIT_TIMEOUT.
        val timeNow = startApi.currentTime() / 1000
        Logger2.logd("GameQueue initSuccessCountDown timeNow: $timeNow ,successTs: $successTs")
        val sts =  if (successTs <= 0) timeNow else successTs
        // Example: successTs 20 units before now gives WAIT_TIMEOUT - 20; an elapsed time above
        // WAIT_TIMEOUT gives a negative value that updateCountDown clamps to 0.
        updateCountDown(GameQueueConstant.WAIT_TIMEOUT - (timeNow - sts))

        // With delay 0 the first tick runs at once, then once every 1000 ms on the Timer's own
        // thread.
        queueTimer?.schedule(object : TimerTask() {
            override fun run() {
                val countDownTime = countDown.get() - 1
                Logger2.logv("GameQueue ------>>>>initSuccessCountDown countDown: $countDownTime")
                if (countDownTime >= 0) {
                    updateCountDown(countDownTime)
                }

                // At 0 the tick both shows 0 and cancels the timer, which stops any further runs
                // after this one.
                if (countDownTime <= 0) {
                    Logger2.logd("GameQueue initSuccessCountDown countDownTime: $countDownTime")
                    cancelSuccessCountDown()

                    // 等待超时
                    val gameQueueManager: GameQueueManager = get()
                    // Status 11 is posted only from stopGame's callback, with resetStatusNow
                    // passed as false.
                    gameQueueManager.stopGame(resetStatusNow = false) {
                        postStatus(11)
                    }
                }
            }
        }, 0L, 1000L)
    }

    fun observeStatus(owner: LifecycleOwner, observer: Observer<Int>) {
        if (destroyed.get()) {
            return
        }
        queueStatus.observe(owner, observer)
    }

    fun observeStatusForever(observer: Observer<Int>) {
        if (destroyed.get()) {
            return
        }
        queueStatus.observeForever(observer)
    }

    /**
     * Clears the per-game texts, timestamps and reset flags and posts status 1; currentGameId, the
     * counts, queueId and a running countdown are left as they are.
     */
    fun reset() {
        this.queueNote = ""
        this.queueExtra = ""
        this.successTs = 0
        this.queueTs = 0
        gameName.set("")
        gameIcon.set("")
        this.queueTip = ""
        resetFlags.clear()
        postStatus(1)
    }

    /**
     * Refreshes the icon only when the game changed or no icon is set; a game absent from the
     * repository list clears the icon, a found one sets a 180 by 180 image URL and its name as
     * queueTip.
     */
    private fun updateGameIcon(gameId: String) {
        val currentIcon = gameIcon.get() ?: ""
        if (gameId != currentGameId || currentIcon.isEmpty()) {
            val dataResource = gameRepository.gameList.value
            val gameInfo = dataResource?.let {
                it.payload?.firstOrNull {
                    it.gameId == gameId
                }
            }
            if (gameInfo == null) {
                gameIcon.set("")
            } else {
                gameIcon.set(GameInfoConfig.getImageUrl(gameInfo, 180, 180))
                queueTip = gameInfo.name
            }
        }
    }

    /**
     * Invalid data is dropped before any field changes, and lastStatus is read first because
     * several steps below compare against the previous status.
     */
    fun updateQueueData(queueData: QueueData) {
        val sts = queueData.status
        val lastStatus = queueStatus.value
        if (sts == 0) {
            Logger2.logi("GameQueue setQueueData status is invalid")
            return
        }

        // A drop from status 2 straight to 1 posts 12 instead and returns before any field is
        // copied.
        if (sts == 1 && lastStatus != null && lastStatus == 2) {
            Logger2.logi("GameQueue setQueueData status is error and tips")
            postStatus(12)
            return
        }


        val gameId = queueData.gameId
        if (gameId.isEmpty()) {
            Logger2.logi("GameQueue setQueueData gameId is invalid")
            return
        }

        val gameIdName = queueData.gameName
        // The name from the data is set first, but updateGameIcon overwrites queueTip with the
        // repository name whenever it refreshes the icon.
        if (gameIdName.isNotEmpty()) {
            queueTip = gameIdName
        }

        updateGameIcon(gameId)

        // The fields are copied one to one as written, e.g. waitingCount receives accType and
        // aheadCount receives queuePos.
        queueMessage = queueData.zoneId
        waitingCount.set(queueData.accType)
        aheadCount.set(queueData.queuePos)
        queueTs = queueData.enterTs
        queueId = queueData.queueToken

        queueNote = queueData.gameInstanceId
        queueExtra = queueData.scheduleResult
        currentGameId = gameId

        // successTs is taken on every status-3 update, but the countdown starts only on the change
        // into 3; any other status stops it.
        if (sts == 3) {
            successTs = queueData.scheduleSuccessTs // 排队成功时间
            if (lastStatus == null || sts != lastStatus) {
                initSuccessCountDown()
            }
        } else {
            cancelSuccessCountDown()
        }


        // 付费排队状态未变化时不重新设置状态
        if (GameQueueConstant.isPaidQueue(sts) && lastStatus != null && sts == lastStatus) {
            Logger2.logi("GameQueue setQueueData need not reset $sts")
        } else {
            // The view is restyled before the status is posted, so observers find the binding
            // fields already set.
            Logger2.logd("GameQueue setQueueData newStatus: $sts ,lastStatus: $lastStatus")
            this.updateAnimation(sts)
            postStatus(sts)
        }

        // The polling loop starts only on the change into status 2, not on each repeated status-2
        // update.
        if ((lastStatus == null || lastStatus != 2) && sts == 2 && !destroyed.get()) {
            val gameQueueManager: GameQueueManager = get()
            gameQueueManager.startLoopQueryQueueInfo()
        }
    }

    /**
     * Maps the status and queue type to the bound resources; statuses other than 2 and 3 only
     * update inQueue and the button flag.
     */
    private fun updateAnimation(sts: Int) {
        val type = waitingCount.get()
        val resetValue = if (resetFlags.containsKey(currentGameId)) {
            resetFlags[currentGameId] ?: false
        } else {
            false
        }
        // inQueue is true for status 2 only, and the dialog button shows for status 3 only.
        inQueue.set(sts == 2)
        queueDialogBtnVisible.set(sts == 3)
        when (sts) {
            2 -> {
                var animationFile: String
                val bgResid: Int
                val textResid: Int
                val vipIcon: Int
                val iconRes: Int
                val hintIcon: Int
                var isVip = false
                // A reset flag overrides the queue type, so a vip queue then looks normal.
                if (resetValue) {
                    bgResid = AppResources.DrawableRes.queue_bg_normal
                    textResid = AppResources.DrawableRes.queue_text_normal
                    vipIcon = AppResources.DrawableRes.queue_title_normal
                    iconRes = AppStrings.ColorRes.queue_icon_normal
                    hintIcon = AppResources.DrawableRes.queue_hint_normal
                    animationFile =
                        "anim/anim_queue_ing_normal.json"
                } else {
                    when (type) {
                        1, 5 -> {
                            bgResid = AppResources.DrawableRes.queue_bg_vip
                            textResid = AppResources.DrawableRes.queue_text_vip
                            vipIcon = AppResources.DrawableRes.queue_title_vip
                            iconRes = AppResources.ColorRes.queue_icon_vip
                            hintIcon = AppResources.DrawableRes.queue_hint_vip
                            isVip = true
                            animationFile =
                                "anim/anim_queue_ing_vip.json"
                        }
                        3, 4 -> {
                            bgResid = AppResources.DrawableRes.queue_bg_buy
                            textResid = AppResources.DrawableRes.queue_text_buy
                            vipIcon = if (type == 4)
                                AppResources.DrawableRes.queue_title_buy_alt else AppResources.DrawableRes.queue_title_buy
                            iconRes = AppStrings.ColorRes.queue_icon_normal
                            hintIcon = AppResources.DrawableRes.queue_hint_buy
                            animationFile =
                                "anim/anim_queue_ing_buy.json"
                        }
                        else -> {
                            bgResid = AppResources.DrawableRes.queue_bg_normal
                            textResid = AppResources.DrawableRes.queue_text_normal
                            vipIcon = AppResources.DrawableRes.queue_title_normal
                            iconRes = AppStrings.ColorRes.queue_icon_normal
                            hintIcon = AppResources.DrawableRes.queue_hint_normal
                            animationFile =
                                "anim/anim_queue_ing_normal.json"
                        }
                    }
                }

                titleResId.set(vipIcon)
                iconResId.set(iconRes)
                this.hintResId.set(hintIcon)

                // The position is split into three digit strings: 47 gives 0, 4, 7, and any value
                // above 999, such as 1234, shows as 9, 9, 9.
                val ahead = aheadCount.get()
                if (ahead > 999) {
                    hundredsDigit.set("9")
                    tensDigit.set("9")
                    unitsDigit.set("9")
                } else {
                    val h = ahead / 100
                    val t = (ahead % 100) / 10
                    val u = ahead % 10
                    hundredsDigit.set(h.toString())
                    tensDigit.set(t.toString())
                    unitsDigit.set(u.toString())
                }

                // The animation path, and with it loadingVisible, is set only when the file
                // changes, so repeated updates leave the bound path untouched.
                if (animationFile != animationPath.get()) {
                    animationPath.set(animationFile)
                    loadingVisible.set(animationFile.isNotEmpty())
                }
                this.bgResId.set(bgResid)
                this.textResId.set(textResid)
                this.vip.set(isVip)
            }
            3 -> {
                var animationFile: String
                val bgResid: Int
                val textResid: Int
                var isVip = false

                // 排到队
                val vipIcon: Int = if (resetValue) {
                    bgResid = AppResources.DrawableRes.queue_bg_normal
                    textResid = AppResources.DrawableRes.queue_text_normal
                    animationFile =
                        "anim/anim_queue_s_normal.json"
                    AppResources.ColorRes.queue_status_normal
                } else {
                    when (type) {
                        1, 5 -> {
                            bgResid = AppResources.DrawableRes.queue_bg_vip
                            textResid = AppResources.DrawableRes.queue_text_vip
                            animationFile =
                                "anim/anim_queue_s_vip.json"
                            isVip = true
                            AppResources.ColorRes.queue_status_vip
                        }
                        4,
                        3 -> {
                            bgResid = AppResources.DrawableRes.queue_bg_buy
                            textResid = AppResources.DrawableRes.queue_text_buy
                            animationFile =
                                "anim/anim_queue_s_normal.json"
                            AppResources.ColorRes.queue_status_normal
                        }
                        else -> {
                            bgResid = AppResources.DrawableRes.queue_bg_normal
                            textResid = AppResources.DrawableRes.queue_text_normal
                            animationFile =
                                "anim/anim_queue_s_normal.json"
                            AppResources.ColorRes.queue_status_normal
                        }
                    }
                }

                statusTextResId.set(vipIcon)
                if (animationFile != animationPath.get()) {
                    animationPath.set(animationFile)
                    loadingVisible.set(animationFile.isNotEmpty())
                }
                this.bgResId.set(bgResid)
                this.textResId.set(textResid)
                this.vip.set(isVip)
            }
        }
    }

    private fun postStatus(status: Int) {
        queueStatus.setValueOnMain(status)
    }

    /**
     * Clamps to 0..WAIT_TIMEOUT, stores the result and splits it into digits: 125 gives 1, 2, 5;
     * -3 becomes 0 and shows 0, 0, 0.
     */
    private fun updateCountDown(countDown: Long) {
        var downCount = countDown
        val timeout = GameQueueConstant.WAIT_TIMEOUT
        if (downCount > timeout) {
            downCount = timeout
        } else if (downCount <= 0) {
            downCount = 0
        }
        this.countDown.set(downCount)

        val h = downCount / 100
        val t = (downCount % 100) / 10
        val u = downCount % 10
        countDownHundreds.set(h.toString())
        countDownTens.set(t.toString())
        countDownUnits.set(u.toString())
    }

    /**
     * Shows the first banner image as gameName (empty when there is none) and the icon URL, then
     * restyles only when the game's isTestTagActive value differs from the stored flag.
     */
    fun updateGameInfo(gameItem: GameItem) {
        gameName.set(if (gameItem.imageBanner.isNotEmpty()) gameItem.imageBanner[0] else "")
        gameIcon.set(gameItem.iconUrl)
        val resetValue = gameItem.isTestTagActive
        // On a game's first call oldValue is null, which never equals a Boolean, so the flag is
        // always stored and the view restyled.
        val oldValue = resetFlags[gameItem.id]
        if (resetValue != oldValue) {
            Logger2.logd("GameQueue updateGameInfo resetQueueValue: $resetValue")
            resetFlags[gameItem.id] = resetValue
            updateAnimation(status)
        }
    }

    fun cancelSuccessCountDown() {
        if (queueTimer != null) {
            Logger2.logd("GameQueue cancelSuccessCountDown")
            queueTimer?.cancel()
            queueTimer = null
            updateCountDown(0)
        }
    }

    val isQueuing: Boolean
        get() {
            return status == 2 || status == 3 || status == 4 // 排队中
        }

    /**
     * Returns the elapsed fraction of WAIT_TIMEOUT and the remaining time in milliseconds; an
     * ended or unset countdown gives (1.0, 0).
     */
    val countDownProgress: Pair<Double, Long>
        get() {
            val c = countDown.get()
            if (c <= 0) {
                return Pair(1.0, 0L)
            }
            val timeout = GameQueueConstant.WAIT_TIMEOUT.toDouble()
            var progress = (timeout - c) / timeout
            // The fraction is scaled by 100, passed through roundToInt, divided by 100, and then clamped
            // to be no lower than 0.
            progress = (progress * 100).roundToInt().toDouble() / 100
            if (progress <= 0) {
                progress = 0.0
            }
            // Example: with countDown at three quarters of WAIT_TIMEOUT, progress is 0.25 and p is
            // 0.75 × WAIT_TIMEOUT × 1000; because the fraction is rounded first, p can differ
            // slightly from countDown × 1000.
            val p = ((1 - progress) * timeout * 1000L).toLong()
            return Pair(progress, p)
        }

    /**
     * Arguments are positional, so their order must match QueueData's constructor; changing either
     * side alone mixes up fields such as queueExtra and queueNote.
     */
    fun toQueueData(): QueueData {
        return QueueData(
                status, currentGameId, queueMessage, aheadCount.get(), waitingCount.get(), queueTip, queueExtra, queueNote, queueId, queueTs, successTs
        )
    }
}
