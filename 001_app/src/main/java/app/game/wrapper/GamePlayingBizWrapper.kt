/*
 * Turns remaining-time events and game-exit events from a play session into on-screen tips and
 * blocking dialogs, and sends button taps to purchase, membership, points, reward-task, duration
 * or feedback pages while reporting exposes and clicks. onGameRemainSeconds picks a notify by the
 * event's reason code and the user's tier, and most of its paths pass through
 * interveneBizSceneWithNotify, which may query a reward scene task before the tip is built. Each
 * countdown tip is built with TipsBuilder and then shown, queued or swapped against the activity's
 * currentTips and tipsQueue. onGameExit maps each ExitReason to a markExit code and usually a
 * dialog, and most of its branches act only while activity.exitStatus is still -1. The wrapper
 * keeps three pieces of state of its own: rewardFlowPending, exitDialogShown and the open
 * time-run-out dialog in currentAlert.
 */
package app.game.wrapper

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.account.RewardSceneRepo
import app.account.SceneManager
import app.auth.UserAuthManager
import app.alerts.TipsButton
import app.alerts.TipsButtonCornerMark
import app.alerts.TipsIcon
import app.alerts.TipsStrategy
import app.alerts.fromHtml as toHtml
import report2.BeaconApi
import com.tencent.start.common.utils.FeedbackHelper
import app.common.StringUtil
import app.common.TimeUtil
import app.config.RewardAdConfig
import app.coupon2.CouponManager
import crash.CrashReporter
import app.data2.CloudSession
import app.dialog.DialogPriority
import app.download2.MainThreadUtils
import app.errormsg.ErrorMessages
import com.tencent.start.common.extension.isNetworkError
import com.tencent.start.common.extension.isPlayingReconnectError
import app.event.EventGameExit
import app.event.EventShowTimerTipsWithType
import app.event.ExitReason
import app.event.EventGameRemainSeconds as GameRemainSeconds
import app.game.hang.GameHangComponent
import app.util2.Logger2
import app.quality.report.AdReportHelper
import app.report.VipExperienceReporter
import app.route.StartRoute
import app.storage.KeyValueStore
import app.toast.TextToastComponent as ToastData
import app.floatball.FloatBallUtils
import app.ui.binding.DialogConvertVipTimeBinding
import app.ui2.CustomAlert
import app.ui2.DialogBuilder
import app.ui2.Notification2
import app.ui2.TipsBuilder
import com.tencent.start.R
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.ui.LaunchActivity
import com.tencent.start.ui.PlayActivity
import com.tencent.start.vo.GameItem
import com.tencent.start.web.DurationDetailActivity.Companion.openDurationDetailActivity
import com.tencent.start.web.PointMallActivity
import com.tencent.start.web.RewardAdSceneTaskActivity.Companion.openRewardSceneTaskActivity
import com.tencent.start.web.VipCenterActivity.Companion.openSvipCenterActivity
import app.gameplugin.utils.GamePluginEventHelper
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.base.R as BaseR

/**
 * 游戏内时长提醒、退出弹窗等业务处理。
 */
class GamePlayingBizWrapper : KoinComponent {
    /**
     * TAG holds the same text that the log lines below write inline as their prefix.
     */
    companion object {
        const val TAG = "PlayActivity"
    }

    /**
     * Set to true only by the first-button handlers of the tier and experience countdown tips when
     * showTaskFlow is true, just before the reward task page opens. It is cleared by
     * resetRewardFlow and at the start of every showRemainTimeNotify call. Other code can read it
     * but only this class writes it.
     */
    var rewardFlowPending = false
        private set

    /**
     * Set only in the EXIT_GAME_ERROR branch of onGameExit, right after markExit(1, false), on
     * both the feedback path and the reconnect path. Nothing in this class sets it back to false.
     */
    var exitDialogShown = false
        private set

    /**
     * Holds the dialog built by showSVipAlertDialog, showVipAlertDialog or showNonVipAlertDialog.
     * Their coupon-count observers read this field rather than the local alert, so once it is null
     * those observers stop touching the dialog.
     */
    var currentAlert: CustomAlert? = null
        private set

    /**
     * Every dependency here is resolved lazily through Koin's inject(), so the first access needs
     * a started Koin context; afterwards the same resolved instance is reused for the wrapper's
     * lifetime.
     */
    private val cloudSession: CloudSession by inject()
    private val userAuthManager: UserAuthManager by inject()
    private val beaconApi: BeaconApi by inject()
    private val keyValueStore: KeyValueStore by inject()
    /**
     * These four are public so callers can reach the same injected instances; couponManager drives
     * the coupon badge on buttons and dialogs, and gameHangComponent is used by the hang tip.
     */
    val sceneManager: SceneManager by inject()
    val couponManager: CouponManager by inject()
    val rewardSceneRepo: RewardSceneRepo by inject()
    val gameHangComponent: GameHangComponent by inject()

    /**
     * Only the dialog held in currentAlert is dismissed; tips, the queue and the two flags are
     * left untouched.
     */
    fun release() {
        dismissCurrentAlert()
    }

    /**
     * Lets the caller clear the flag after the reward task flow it marked has been handled.
     */
    fun resetRewardFlow() {
        rewardFlowPending = false
    }

    /**
     * Safe calls make this a no-op when no dialog is held or it has no dialog; the reference is
     * dropped in every case so a later call does nothing.
     */
    fun dismissCurrentAlert() {
        currentAlert?.dialog?.dismiss()
        currentAlert = null
    }

    /**
     * The activity is finished first, and the relaunch runs 2000 ms later on the main handler from
     * whatever activity is then on top. If no activity is on top, nothing is launched.
     */
    fun restartGame(activity: PlayActivity, gameId: String) {
        activity.finish()
        MainThreadUtils.getMainHandler().postDelayed({
            val topActivity = FloatBallUtils.getTopActivity()
            if (topActivity != null) {
                // with(LaunchActivity) brings the companion's openLaunchActivity extension into
                // scope; the zone comes from getZoneId, so it is read for the account signed in
                // when the delayed task runs.
                with(LaunchActivity) { topActivity.openLaunchActivity(gameId, getZoneId(gameId), 0) }
            }
        }, 2000L)
    }

    /**
     * The key joins the current account id, the literal "_zone_id_" and the game id; for account
     * "a1" and game "g9" it reads "a1_zone_id_g9". A missing value yields an empty string rather
     * than null, so callers can pass it straight on.
     */
    fun getZoneId(gameId: String): String {
        val zoneId = keyValueStore.getString(userAuthManager.account.id + "_zone_id_" + gameId)
        return zoneId ?: ""
    }

    /**
     * The callback always receives (left button text, whether the reward task flow is on, task
     * id). On success the scene description becomes the text and the flag is true; on failure the
     * three error codes are ignored and the callback gets defaultText, false and an empty task id.
     * Which lambda runs and on which thread is decided by rewardSceneRepo.
     */
    fun queryRewardScene(
        activity: PlayActivity,
        defaultText: String,
        sceneKey: String,
        callback: (String, Boolean, String) -> Unit
    ) {
        rewardSceneRepo.querySceneTask(sceneKey, { taskId: String, sceneDesc: String ->
            val gameItem = activity.activityViewModel.gameItem
            val gameId = gameItem?.gameId ?: ""
            var leftButtonText = sceneDesc
            // An empty scene description falls back to the generic reward text, so a found task
            // never produces a blank button label.
            if (leftButtonText.length == 0) {
                leftButtonText = activity.getString(R.string.reward_ad_default_desc)
            }
            // The expose is reported only on the success path, before the callback builds the tip,
            // and with an empty game id when the game item is not yet known.
            AdReportHelper.reportClickOrExpose(gameId, "expose")
            Logger2.info("PlayActivity showNonVipAlert gameId=$gameId leftButtonText=$leftButtonText taskId=$taskId")
            callback(leftButtonText, true, taskId)
        }, { _: Int, _: Int, _: Int ->
            callback(defaultText, false, "")
        })
    }

    /**
     * Both paths end by calling back with the default left text, false and an empty task id, so
     * this method never turns the task flow on. The difference is timing: when reward ads are on
     * and the game is not free, the callback runs only after requestBizScene with scene
     * "ingame_notime" calls its completion; otherwise it runs at once.
     */
    fun interveneBizSceneWithAlert(activity: PlayActivity, callback: (String, Boolean, String) -> Unit) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        Logger2.info("PlayActivity interveneBizSceneWithAlert gameId=$gameId")
        val defaultText = activity.getString(R.string.notify_left_button)
        // A null game item counts as not free, so an unknown game still goes through
        // requestBizScene when reward ads are enabled.
        if (RewardAdConfig.isRewardAdEnabled() && (gameItem == null || !gameItem.isFreeGame)) {
            activity.activityViewModel.requestBizScene(gameId, "ingame_notime") {
                callback(defaultText, false, "")
            }
        } else {
            Logger2.info("PlayActivity showNonVipAlert")
            callback(defaultText, false, "")
        }
    }

    /**
     * Decides what left button text and task id the caller's tip gets, or whether the caller's tip
     * is shown at all. The order is: reward ads off or free game gives the default; bizIntervene
     * shows the server-described tip instead; reasons 5, 8, 9, 12 and 13 give the default; any
     * other reason queries scene "scene_task_less_five_minutes". For example reason 0 on a paid
     * game without bizIntervene ends in queryRewardScene, while reason 12 ends in
     * callback(defaultText, false, "").
     */
    fun interveneBizSceneWithNotify(
        activity: PlayActivity,
        event: GameRemainSeconds,
        reason: Int,
        defaultTextRes: Int = R.string.notify_left_button,
        callback: (String, Boolean, String) -> Unit
    ) {
        // The resource id is resolved up front so every exit path below can hand the same text to
        // the callback.
        val defaultText = activity.getString(defaultTextRes)
        if (RewardAdConfig.isRewardAdEnabled()) {
            val gameItem = activity.activityViewModel.gameItem
            if (gameItem == null || !gameItem.isFreeGame) {
                // In this case the callback is never invoked, so the tier-specific tip the caller
                // prepared is not shown; only showInterveneBizTimeRunOutNotify's tip appears.
                if (event.bizIntervene) {
                    showInterveneBizTimeRunOutNotify(activity, reason, event)
                    return
                }
                // These reasons skip the reward scene query; for 5 and 12 this means
                // onGameRemainSeconds always shows the VIP-expired tip with default values unless
                // bizIntervene is set.
                if (reason != 5 && reason != 8 && reason != 9 && reason != 12 && reason != 13) {
                    queryRewardScene(activity, defaultText, "scene_task_less_five_minutes", callback)
                    return
                }
                callback(defaultText, false, "")
                return
            }
        }
        Logger2.info("PlayActivity showNonVipAlert")
        callback(defaultText, false, "")
    }

    /**
     * Routes one remaining-time event to a tip by reason code; reasons not listed, such as 3, 4, 6
     * or 7, produce nothing. isUserVip is computed once here and only used by the 8, 9, 11, 13
     * branch and the log line.
     */
    fun onGameRemainSeconds(activity: PlayActivity, event: GameRemainSeconds) {
        val reason = event.reason
        // True when either the VIP or the SVIP flag is set, so an SVIP user also counts as VIP
        // here.
        val isUserVip = userAuthManager.isVip.get() || userAuthManager.isSvip.get()
        Logger2.info("PlayActivity onGameRemainSeconds eventReason=$reason ,isUserVip=$isUserVip")
        when (reason) {
            // For reason 0 a positive permissionValue wins over every tier check. Otherwise SVIP
            // is tested before VIP, so a user with both flags gets the SVIP tip. Non-VIP users get
            // a right button whose text may switch to the free-game label.
            0 -> if (event.permissionValue > 0) {
                showBuyoutNotify(activity, event)
            } else if (userAuthManager.isSvip.get()) {
                interveneBizSceneWithNotify(activity, event, reason) { leftButtonText, showTaskFlow, taskId ->
                    showSVipTimeRunOutNotify(activity, leftButtonText, showTaskFlow, taskId, event)
                }
            } else if (userAuthManager.isVip.get()) {
                interveneBizSceneWithNotify(activity, event, reason) { leftButtonText, showTaskFlow, taskId ->
                    showVipTimeRunOutNotify(activity, leftButtonText, showTaskFlow, taskId, event)
                }
            } else {
                interveneBizSceneWithNotify(activity, event, reason) { leftButtonText, showTaskFlow, taskId ->
                    val rightButtonText = activity.getString(R.string.notify_non_vip_right_button)
                    showNonVipTimeRunOutNotify(activity, leftButtonText, showTaskFlow, taskId, event,
                        resolveNonVipRightButtonText(activity, rightButtonText))
                }
            }
            1 -> showBuyGameNotify(activity, event)
            2 -> showHangNotify(activity, event)
            // The callback's three values are ignored, so these reasons never show a reward task
            // button; the button text is always the expired label.
            5, 12 -> interveneBizSceneWithNotify(activity, event, reason) { _, _, _ ->
                val buttonText = activity.getString(R.string.notify_vip_expired_button)
                showVipExpiredNotify(activity, event, buttonText, reason)
            }
            // VIP or SVIP users skip the intervention step and see the expired tip at once; reason
            // 9 uses the renew label and 8, 11 and 13 the expired label. Non-VIP users go through
            // intervention, where only reason 11 can reach the reward scene query because 8, 9 and
            // 13 are in the excluded list.
            8, 9, 11, 13 -> if (isUserVip) {
                val buttonText = if (reason == 9) {
                    activity.getString(R.string.notify_vip_renew_button)
                } else {
                    activity.getString(R.string.notify_vip_expired_button)
                }
                showVipExpiredNotify(activity, event, buttonText, reason)
            } else {
                interveneBizSceneWithNotify(activity, event, reason) { leftButtonText, showTaskFlow, taskId ->
                    val rightButtonText = activity.getString(R.string.notify_non_vip_right_button)
                    showNonVipTimeRunOutNotify(activity, leftButtonText, showTaskFlow, taskId, event,
                        resolveNonVipRightButtonText(activity, rightButtonText))
                }
            }
            // Reason 10 swaps the default left text for the experience label, so both the no-task
            // path and the failed query show that text.
            10 -> interveneBizSceneWithNotify(activity, event, reason, R.string.vip_experience_left_button) { leftButtonText, showTaskFlow, taskId ->
                showVipExperienceNotify(activity, leftButtonText, showTaskFlow, taskId, event)
            }
        }
    }

    /**
     * Builds a tip entirely from the event's server-described buttons and content, reports one
     * expose, and wires each button to open its own url. If firstBtn is null, showRemainTimeNotify
     * adds neither button even when secondBtn is present, because the second button is only added
     * inside the first button's check.
     */
    fun showInterveneBizTimeRunOutNotify(activity: PlayActivity, reason: Int, event: GameRemainSeconds) {
        Logger2.info("PlayActivity showInterveneBizTimeRunOutNotify: $reason")
        val firstButton = event.firstBtn?.let { button ->
            val style = button.style
            // Style mapping: "yellowHighlight" gives dark text on the yellow drawable, "highlight"
            // gives light text on the highlight drawable, and any other value, null included,
            // gives the plain drawable. The same mapping is repeated for the second button below.
            val (textColor, background) = if (style == "yellowHighlight") {
                Pair(BaseR.color.tips_button_text_dark, R.drawable.bg_tips_button_yellow)
            } else if (style == "highlight") {
                Pair(BaseR.color.tips_button_text, R.drawable.bg_tips_button_highlight)
            } else {
                Pair(BaseR.color.tips_button_text, R.drawable.bg_tips_button_plain)
            }
            TipsButton(
                txt = button.title,
                foregroundColor = textColor,
                backgroundColor = background,
                backImage = button.backImage,
                aspectRatio = button.aspectRatio)
        }
        val secondButton = event.secondBtn?.let { button ->
            val style = button.style
            val (textColor, background) = if (style == "yellowHighlight") {
                Pair(BaseR.color.tips_button_text_dark, R.drawable.bg_tips_button_yellow)
            } else if (style == "highlight") {
                Pair(BaseR.color.tips_button_text, R.drawable.bg_tips_button_highlight)
            } else {
                Pair(BaseR.color.tips_button_text, R.drawable.bg_tips_button_plain)
            }
            TipsButton(
                txt = button.title,
                foregroundColor = textColor,
                backgroundColor = background,
                backImage = button.backImage,
                aspectRatio = button.aspectRatio)
        }
        // Reason 5 switches the report ids: expose 29711 and click 29701 instead of 29710 and
        // 29700.
        val exposeEventId = if (reason == 5) 29711 else 29710
        // Missing buttons report an empty title rather than omitting the key, so the report map
        // always has both button fields.
        val firstText = event.firstBtn?.title ?: ""
        val secondText = event.secondBtn?.title ?: ""
        beaconApi.reportEvent(exposeEventId, -1, mapOf(
            "isBizIntervene" to "1",
            "content" to event.format,
            "btnContent1" to firstText,
            "btnContent2" to secondText,
            "reason" to reason.toString()))
        val clickEventId = if (reason == 5) 29701 else 29700
        showRemainTimeNotify(activity, event, firstButton, secondButton, { tips ->
            val button = event.firstBtn
            // A button whose url is empty only logs; no click is reported and no page opens from
            // this handler.
            if (button != null && button.url.length > 0) {
                beaconApi.reportEvent(clickEventId, -1, mapOf(
                    "action" to "1",
                    "isBizIntervene" to "1",
                    "content" to event.format,
                    "btnContent" to button.title))
                // The page opens from the tip's own context with source value 4, after the click
                // report.
                StartRoute.open(tips.context(), button.url, 4)
            } else {
                Logger2.info("PlayActivity showNonVipTimeRunOutNotify no url click1")
            }
        }, { tips ->
            val button = event.secondBtn
            if (button != null && button.url.length > 0) {
                beaconApi.reportEvent(clickEventId, -1, mapOf(
                    "action" to "0",
                    "isBizIntervene" to "1",
                    "content" to event.format,
                    "btnContent" to button.title))
                StartRoute.open(tips.context(), button.url, 4)
            } else {
                Logger2.info("PlayActivity showNonVipTimeRunOutNotify no url click2")
            }
        })
    }

    /**
     * 展示带倒计时的时长提醒，可带一个或两个按钮。
     */
    fun showRemainTimeNotify(
        activity: PlayActivity,
        event: GameRemainSeconds,
        firstButton: TipsButton?,
        secondButton: TipsButton?,
        onFirstClick: ((Notification2) -> Unit)?,
        onSecondClick: ((Notification2) -> Unit)?
    ) {
        // Resetting here means a pending reward flow from an earlier tip is forgotten as soon as
        // any new countdown tip is built through this method.
        rewardFlowPending = false
        // event.format is a format string whose placeholder receives the formatted remaining
        // seconds. The result is parsed as HTML.
        val formatter: (Int) -> CharSequence = { seconds ->
            String.format(event.format, PlayViewModel.formatCountdown(activity, seconds)).toHtml()
        }
        // remainSeconds is passed as the tip's duration, and the content formatter above receives
        // second counts to render.
        val duration = event.remainSeconds
        // The strategy is fixed, so of the when below only the REPLACE arm can run from this
        // method.
        val strategy = TipsStrategy.REPLACE
        val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
        builder.setContentFormatter(formatter)
        // A button is added only when both its description and its handler are present; a second
        // button is considered only inside this check, so no first button also means no second
        // button, and with no buttons only the duration is set.
        if (firstButton != null && onFirstClick != null) {
            val firstText = firstButton.txt
            // A literal text wins over textRes; textRes is used only when txt is null.
            if (firstText != null) {
                builder.setFirstButtonText(firstText)
            } else {
                builder.setFirstButtonTextRes(firstButton.textRes)
            }
            builder.setFirstButtonBackground(firstButton.backgroundColor, firstButton.backImage, firstButton.aspectRatio)
            builder.setFirstButtonTextColor(firstButton.foregroundColor)
            val firstCornerMark = firstButton.cornerMark
            if (firstCornerMark != null) {
                builder.setFirstButtonBadgeText(firstCornerMark.text)
                builder.setFirstButtonBadgeBackground(firstCornerMark.backgroundColor)
            }
            if (secondButton != null && onSecondClick != null) {
                val secondText = secondButton.txt
                if (secondText != null) {
                    builder.setSecondButtonText(secondText)
                } else {
                    builder.setSecondButtonTextRes(secondButton.textRes)
                }
                builder.setSecondButtonBackground(secondButton.backgroundColor, secondButton.backImage, secondButton.aspectRatio)
                builder.setSecondButtonTextColor(secondButton.foregroundColor)
                val secondCornerMark = secondButton.cornerMark
                if (secondCornerMark != null) {
                    builder.setSecondButtonBadgeText(secondCornerMark.text)
                    builder.setSecondButtonBadgeBackground(secondCornerMark.backgroundColor)
                }
                builder.setDuration(duration)
                // The handlers are wrapped so the builder gets fresh lambdas that forward the tip
                // instance to the caller's function.
                builder.onFirstClick { onFirstClick(it) }
                builder.onSecondClick { onSecondClick(it) }
            } else {
                builder.setDuration(duration)
                builder.onFirstClick { onFirstClick(it) }
            }
        } else {
            builder.setDuration(duration)
        }
        val tips = builder.build()
        // 已有提示时按策略处理，否则直接展示
        if (activity.currentTips != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> tips.abandon()
                TipsStrategy.QUEUE -> activity.tipsQueue.addLast(tips)
                // REPLACE puts the new tip at the head of tipsQueue before dismissing the current
                // one, so it sits ahead of anything already queued. EXCLUSIVE does the same after
                // emptying the queue, QUEUE appends to the tail and ABANDON abandons the new tip.
                TipsStrategy.REPLACE -> {
                    activity.tipsQueue.addFirst(tips)
                    activity.currentTips?.dismiss()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.tipsQueue.clear()
                    activity.tipsQueue.addFirst(tips)
                    activity.currentTips?.dismiss()
                }
            }
        } else {
            // With nothing on screen the tip is shown first and then handed to the activity
            // through showTips.
            tips.show()
            activity.showTips(tips)
        }
        // recordTips runs whichever branch was taken, so queued and replacing tips are recorded at
        // build time, not when they appear.
        activity.recordTips(tips)
    }

    /**
     * Single-button countdown tip for a buyout; unlike showRemainTimeNotify it leaves
     * rewardFlowPending as it is.
     */
    fun showBuyoutNotify(activity: PlayActivity, event: GameRemainSeconds) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        Logger2.info("PlayActivity showBuyoutNotify gameId=$gameId")
        val formatter: (Int) -> CharSequence = { seconds ->
            String.format(event.format, PlayViewModel.formatCountdown(activity, seconds)).toHtml()
        }
        // This button has no corner mark, so the badge branch below is skipped.
        val firstButton = TipsButton(
            textRes = R.string.notify_buyout_button,
            foregroundColor = BaseR.color.tips_button_text,
            backgroundColor = R.drawable.bg_tips_button)
        val duration = event.remainSeconds
        val strategy = TipsStrategy.REPLACE
        val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
        builder.setContentFormatter(formatter)
        val firstText = firstButton.txt
        if (firstText != null) {
            builder.setFirstButtonText(firstText)
        } else {
            builder.setFirstButtonTextRes(firstButton.textRes)
        }
        builder.setFirstButtonBackground(firstButton.backgroundColor, firstButton.backImage, firstButton.aspectRatio)
        builder.setFirstButtonTextColor(firstButton.foregroundColor)
        val cornerMark = firstButton.cornerMark
        if (cornerMark != null) {
            builder.setFirstButtonBadgeText(cornerMark.text)
            builder.setFirstButtonBadgeBackground(cornerMark.backgroundColor)
        }
        builder.setDuration(duration)
        builder.onFirstClick { _ ->
            val item = activity.activityViewModel.gameItem
            if (item != null) {
                // ADTAG=ad.16 is added to the item's buyUrl before it is opened with source value
                // 15.
                val url = StringUtil.addQueryParam(item.buyUrl, "ADTAG", "ad.16")
                StartRoute.open(activity, url, 15)
            }
            beaconApi.reportEvent(29605, 15, mapOf("game_id" to gameId, "login_state" to "1"))
        }
        val tips = builder.build()
        if (activity.currentTips != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> tips.abandon()
                TipsStrategy.QUEUE -> activity.tipsQueue.addLast(tips)
                TipsStrategy.REPLACE -> {
                    activity.tipsQueue.addFirst(tips)
                    activity.currentTips?.dismiss()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.tipsQueue.clear()
                    activity.tipsQueue.addFirst(tips)
                    activity.currentTips?.dismiss()
                }
            }
        } else {
            tips.show()
            activity.showTips(tips)
        }
        activity.recordTips(tips)
    }

    /**
     * Nothing happens, not even a report, when the game item is null. The button uses the item's
     * own buy text on yellow and gets a coupon badge when at least one valid coupon exists.
     */
    fun showBuyGameNotify(activity: PlayActivity, event: GameRemainSeconds) {
        val gameItem = activity.activityViewModel.gameItem
        if (gameItem != null) {
            val formatter: (Int) -> CharSequence = { seconds ->
                String.format(event.format, PlayViewModel.formatCountdown(activity, seconds)).toHtml()
            }
            val firstButton = TipsButton(
                txt = gameItem.buyButtonText,
                foregroundColor = BaseR.color.tips_button_text_dark,
                backgroundColor = R.drawable.bg_tips_button_yellow,
                cornerMark = if (couponManager.validCouponCount.get() > 0)
                    TipsButtonCornerMark(R.string.coupon_badge, R.drawable.bg_coupon_badge)
                else null)
            val duration = event.remainSeconds
            val strategy = TipsStrategy.REPLACE
            val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
            builder.setContentFormatter(formatter)
            val firstText = firstButton.txt
            if (firstText != null) {
                builder.setFirstButtonText(firstText)
            } else {
                builder.setFirstButtonTextRes(firstButton.textRes)
            }
            builder.setFirstButtonBackground(firstButton.backgroundColor, firstButton.backImage, firstButton.aspectRatio)
            builder.setFirstButtonTextColor(firstButton.foregroundColor)
            val cornerMark = firstButton.cornerMark
            if (cornerMark != null) {
                builder.setFirstButtonBadgeText(cornerMark.text)
                builder.setFirstButtonBadgeBackground(cornerMark.backgroundColor)
            }
            builder.setDuration(duration)
            // The captured gameItem is used here, so the click reports and opens the url of the
            // item seen when the tip was built, with source value 42.
            builder.onFirstClick { _ ->
                beaconApi.reportEvent(28405, -1, mapOf("game_id" to gameItem.gameId, "click_idx" to "1"))
                StartRoute.open(activity, gameItem.buyUrl, 42)
            }
            val tips = builder.build()
            if (activity.currentTips != null) {
                when (strategy) {
                    TipsStrategy.ABANDON -> tips.abandon()
                    TipsStrategy.QUEUE -> activity.tipsQueue.addLast(tips)
                    TipsStrategy.REPLACE -> {
                        activity.tipsQueue.addFirst(tips)
                        activity.currentTips?.dismiss()
                    }
                    TipsStrategy.EXCLUSIVE -> {
                        activity.tipsQueue.clear()
                        activity.tipsQueue.addFirst(tips)
                        activity.currentTips?.dismiss()
                    }
                }
            } else {
                tips.show()
                activity.showTips(tips)
            }
            activity.recordTips(tips)
            // The expose is reported after the tip is shown or placed at the head of the queue, so
            // it is sent even when the tip is not yet visible.
            beaconApi.reportEvent(28404, -1, mapOf("game_id" to gameItem.gameId))
        }
    }

    /**
     * Countdown tip offering hang mode; tapping hides the tip and closing reports click "0".
     */
    fun showHangNotify(activity: PlayActivity, event: GameRemainSeconds) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        Logger2.info("PlayActivity showHangNotify gameId=$gameId")
        val formatter: (Int) -> CharSequence = { seconds ->
            String.format(event.format, PlayViewModel.formatCountdown(activity, seconds)).toHtml()
        }
        val firstButton = TipsButton(
            textRes = R.string.notify_hang_button,
            foregroundColor = BaseR.color.tips_button_text,
            backgroundColor = R.drawable.bg_tips_button)
        val duration = event.remainSeconds
        val strategy = TipsStrategy.REPLACE
        val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
        builder.setContentFormatter(formatter)
        val firstText = firstButton.txt
        if (firstText != null) {
            builder.setFirstButtonText(firstText)
        } else {
            builder.setFirstButtonTextRes(firstButton.textRes)
        }
        builder.setFirstButtonBackground(firstButton.backgroundColor, firstButton.backImage, firstButton.aspectRatio)
        builder.setFirstButtonTextColor(firstButton.foregroundColor)
        val cornerMark = firstButton.cornerMark
        if (cornerMark != null) {
            builder.setFirstButtonBadgeText(cornerMark.text)
            builder.setFirstButtonBadgeBackground(cornerMark.backgroundColor)
        }
        builder.setDuration(duration)
        builder.onFirstClick { tips ->
            tips.hide()
            // When hang is disabled the tap only hides the tip: no report and no hang request.
            if (gameHangComponent.hangEnabled) {
                beaconApi.reportEvent(28427, 0, mapOf("game_id" to gameId, "click" to "1"))
                // The request is launched in the play view model's scope, so its work is cancelled
                // together with that ViewModel.
                gameHangComponent.requestHang(activity.activityViewModel.viewModelScope)
            }
        }
        builder.onClose {
            beaconApi.reportEvent(28427, 0, mapOf("game_id" to gameId, "click" to "0"))
        }
        val tips = builder.build()
        if (activity.currentTips != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> tips.abandon()
                TipsStrategy.QUEUE -> activity.tipsQueue.addLast(tips)
                TipsStrategy.REPLACE -> {
                    activity.tipsQueue.addFirst(tips)
                    activity.currentTips?.dismiss()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.tipsQueue.clear()
                    activity.tipsQueue.addFirst(tips)
                    activity.currentTips?.dismiss()
                }
            }
        } else {
            tips.show()
            activity.showTips(tips)
        }
        activity.recordTips(tips)
    }

    /**
     * The expose is reported before the tip is built. PlayAcyReporter click types used here: 4 is the
     * reward task, 3 the points mall, 2 the VIP center.
     */
    fun showNonVipTimeRunOutNotify(
        activity: PlayActivity,
        leftButtonText: String,
        showTaskFlow: Boolean = false,
        taskId: String = "",
        event: GameRemainSeconds,
        rightButtonText: String = activity.getString(R.string.notify_non_vip_right_button)
    ) {
        // gameItem and reportItem are two reads of the same property; gameItem only supplies the
        // id, reportItem goes to PlayAcyReporter. The event report runs before anything is built.
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        val reportItem = activity.activityViewModel.gameItem
        PlayAcyReporter.reportEvent(gameId, 2, event.reason, reportItem)
        Logger2.info("PlayActivity showNonVipTimeRunOutNotify gameId=$gameId")
        val firstButton = TipsButton(
            txt = leftButtonText,
            foregroundColor = BaseR.color.tips_button_text,
            backgroundColor = R.drawable.bg_tips_button)
        // The coupon badge is decided once here from the current coupon count; unlike the alert
        // dialogs, this tip does not follow later changes to the count.
        val secondButton = TipsButton(
            txt = rightButtonText,
            foregroundColor = BaseR.color.tips_button_text_dark,
            backgroundColor = R.drawable.bg_tips_button_yellow,
            cornerMark = if (couponManager.validCouponCount.get() > 0)
                TipsButtonCornerMark(R.string.coupon_badge, R.drawable.bg_coupon_badge)
            else null)
        // First button: with showTaskFlow the reward task page opens for scene
        // "scene_task_less_five_minutes" and the tip is hidden; without it the points mall opens
        // with start_android_source "4" and the tip is left for Notification2 to handle. Second
        // button: SVIP center with arguments 4, "ad.5", 2.
        showRemainTimeNotify(activity, event, firstButton, secondButton, { tips ->
            if (showTaskFlow) {
                // The flag is raised before the task page opens, so it is already set when the
                // play activity loses focus to that page.
                rewardFlowPending = true
                PlayAcyReporter.reportUserSelect(gameId, 2, 4, event.reason, reportItem)
                beaconApi.reportEvent(29614, -1, mapOf("action" to "1", "type" to "nonVip"))
                activity.openRewardSceneTaskActivity(
                    taskId = taskId,
                    filter = "scene_task_less_five_minutes",
                    gameId = gameId,
                    zoneId = getZoneId(gameId),
                    landscape = true)
                tips.hide()
            } else {
                PlayAcyReporter.reportUserSelect(gameId, 2, 3, event.reason, reportItem)
                beaconApi.reportEvent(29700, -1, mapOf("action" to "1"))
                val extras = mapOf("start_android_source" to "4")
                StartRoute.openPage(tips.context(), "/points_mall", extras)
            }
        }, { _ ->
            PlayAcyReporter.reportUserSelect(gameId, 2, 2, event.reason, reportItem)
            beaconApi.reportEvent(29700, -1, mapOf("action" to "0"))
            activity.openSvipCenterActivity(4, "ad.5", 2)
        })
    }

    /**
     * Same shape as the non-VIP tip without any PlayAcyReporter calls, with a fixed SVIP right
     * label and a report type of "svip". The last openSvipCenterActivity argument is 3 here, while
     * the VIP tip uses 1 and the non-VIP and experience tips use 2.
     */
    fun showSVipTimeRunOutNotify(
        activity: PlayActivity,
        leftButtonText: String,
        showTaskFlow: Boolean = false,
        taskId: String = "",
        event: GameRemainSeconds
    ) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        Logger2.info("PlayActivity showSVipTimeRunOutNotify gameId=$gameId")
        val firstButton = TipsButton(
            txt = leftButtonText,
            foregroundColor = BaseR.color.tips_button_text,
            backgroundColor = R.drawable.bg_tips_button)
        val secondButton = TipsButton(
            textRes = R.string.notify_svip_right_button,
            foregroundColor = BaseR.color.tips_button_text_dark,
            backgroundColor = R.drawable.bg_tips_button_yellow,
            cornerMark = if (couponManager.validCouponCount.get() > 0)
                TipsButtonCornerMark(R.string.coupon_badge, R.drawable.bg_coupon_badge)
            else null)
        showRemainTimeNotify(activity, event, firstButton, secondButton, { tips ->
            if (showTaskFlow) {
                rewardFlowPending = true
                beaconApi.reportEvent(29614, -1, mapOf("action" to "1", "type" to "svip"))
                activity.openRewardSceneTaskActivity(
                    taskId = taskId,
                    filter = "scene_task_less_five_minutes",
                    gameId = gameId,
                    zoneId = getZoneId(gameId),
                    landscape = true)
                tips.hide()
            } else {
                beaconApi.reportEvent(29700, -1, mapOf("action" to "1"))
                val extras = mapOf("start_android_source" to "4")
                StartRoute.openPage(tips.context(), "/points_mall", extras)
            }
        }, { _ ->
            beaconApi.reportEvent(29700, -1, mapOf("action" to "0"))
            activity.openSvipCenterActivity(4, "ad.5", 3)
        })
    }

    /**
     * Same shape as the SVIP tip with the VIP right label, report type "vip" and 1 as the last
     * SVIP center argument.
     */
    fun showVipTimeRunOutNotify(
        activity: PlayActivity,
        leftButtonText: String,
        showTaskFlow: Boolean = false,
        taskId: String = "",
        event: GameRemainSeconds
    ) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        Logger2.info("PlayActivity showVipTimeRunOutNotify gameId=$gameId")
        val firstButton = TipsButton(
            txt = leftButtonText,
            foregroundColor = BaseR.color.tips_button_text,
            backgroundColor = R.drawable.bg_tips_button)
        val secondButton = TipsButton(
            textRes = R.string.notify_vip_right_button,
            foregroundColor = BaseR.color.tips_button_text_dark,
            backgroundColor = R.drawable.bg_tips_button_yellow,
            cornerMark = if (couponManager.validCouponCount.get() > 0)
                TipsButtonCornerMark(R.string.coupon_badge, R.drawable.bg_coupon_badge)
            else null)
        showRemainTimeNotify(activity, event, firstButton, secondButton, { tips ->
            if (showTaskFlow) {
                rewardFlowPending = true
                beaconApi.reportEvent(29614, -1, mapOf("action" to "1", "type" to "vip"))
                activity.openRewardSceneTaskActivity(
                    taskId = taskId,
                    filter = "scene_task_less_five_minutes",
                    gameId = gameId,
                    zoneId = getZoneId(gameId),
                    landscape = true)
                tips.hide()
            } else {
                beaconApi.reportEvent(29700, -1, mapOf("action" to "1"))
                val extras = mapOf("start_android_source" to "4")
                StartRoute.openPage(tips.context(), "/points_mall", extras)
            }
        }, { _ ->
            beaconApi.reportEvent(29700, -1, mapOf("action" to "0"))
            activity.openSvipCenterActivity(4, "ad.5", 1)
        })
    }

    /**
     * Reports go through VipExperienceReporter instead of beaconApi. The first-button click is
     * reported before branching, with the showTaskFlow value; the second button always reports
     * false. No "type" field is sent for the task branch.
     */
    fun showVipExperienceNotify(
        activity: PlayActivity,
        leftButtonText: String,
        showTaskFlow: Boolean = false,
        taskId: String = "",
        event: GameRemainSeconds
    ) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        Logger2.info("PlayActivity showVipExperienceNotify gameId=$gameId")
        val firstButton = TipsButton(
            txt = leftButtonText,
            foregroundColor = BaseR.color.tips_button_text,
            backgroundColor = R.drawable.bg_tips_button)
        val secondButton = TipsButton(
            textRes = R.string.vip_experience_right_button,
            foregroundColor = BaseR.color.tips_button_text_dark,
            backgroundColor = R.drawable.bg_tips_button_yellow,
            cornerMark = if (couponManager.validCouponCount.get() > 0)
                TipsButtonCornerMark(R.string.coupon_badge, R.drawable.bg_coupon_badge)
            else null)
        showRemainTimeNotify(activity, event, firstButton, secondButton, { tips ->
            VipExperienceReporter.reportNotifyClick(gameId, -1, showTaskFlow, "1")
            if (showTaskFlow) {
                rewardFlowPending = true
                activity.openRewardSceneTaskActivity(
                    taskId = taskId,
                    filter = "scene_task_less_five_minutes",
                    gameId = gameId,
                    zoneId = getZoneId(gameId),
                    landscape = true)
                tips.hide()
            } else {
                val extras = mapOf("start_android_source" to "4")
                StartRoute.openPage(tips.context(), "/points_mall", extras)
            }
        }, { _ ->
            VipExperienceReporter.reportNotifyClick(gameId, -1, false, "0")
            activity.openSvipCenterActivity(4, "ad.5", 2)
        })
        // The expose is reported after showRemainTimeNotify returns, which is after the tip has
        // been shown or put at the head of the queue.
        VipExperienceReporter.reportNotifyExpose(gameId, -1)
    }

    /**
     * One-button countdown tip for an expired or renewable membership. Both reports run every time
     * it is called, and the click sends the dialog click and user select reports before opening
     * the SVIP center with 6, "ad.7", 2. rewardFlowPending is not touched.
     */
    fun showVipExpiredNotify(activity: PlayActivity, event: GameRemainSeconds, buttonText: String, reason: Int) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        val reportItem = activity.activityViewModel.gameItem
        Logger2.info("PlayActivity showVipExpiredNotify gameId=$gameId")
        PlayAcyReporter.reportTipsShow(gameId, reason)
        PlayAcyReporter.reportEvent(gameId, 2, event.reason, reportItem)
        // The handler is built before the formatter and button, but it runs only when the first
        // button is tapped.
        val onClick: (Notification2) -> Unit = { _ ->
            PlayAcyReporter.reportDialogClick(gameId, reason, 0)
            PlayAcyReporter.reportUserSelect(gameId, 2, 2, event.reason, reportItem)
            activity.openSvipCenterActivity(6, "ad.7", 2)
        }
        val formatter: (Int) -> CharSequence = { seconds ->
            String.format(event.format, PlayViewModel.formatCountdown(activity, seconds)).toHtml()
        }
        // The yellow style and coupon badge put this tip's single button in the purchase style
        // used by the right buttons of the tier tips.
        val firstButton = TipsButton(
            txt = buttonText,
            foregroundColor = BaseR.color.tips_button_text_dark,
            backgroundColor = R.drawable.bg_tips_button_yellow,
            cornerMark = if (couponManager.validCouponCount.get() > 0)
                TipsButtonCornerMark(R.string.coupon_badge, R.drawable.bg_coupon_badge)
            else null)
        val duration = event.remainSeconds
        val strategy = TipsStrategy.REPLACE
        val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
        builder.setContentFormatter(formatter)
        val firstText = firstButton.txt
        if (firstText != null) {
            builder.setFirstButtonText(firstText)
        } else {
            builder.setFirstButtonTextRes(firstButton.textRes)
        }
        builder.setFirstButtonBackground(firstButton.backgroundColor, firstButton.backImage, firstButton.aspectRatio)
        builder.setFirstButtonTextColor(firstButton.foregroundColor)
        val cornerMark = firstButton.cornerMark
        if (cornerMark != null) {
            builder.setFirstButtonBadgeText(cornerMark.text)
            builder.setFirstButtonBadgeBackground(cornerMark.backgroundColor)
        }
        builder.setDuration(duration)
        builder.onFirstClick { onClick(it) }
        val tips = builder.build()
        if (activity.currentTips != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> tips.abandon()
                TipsStrategy.QUEUE -> activity.tipsQueue.addLast(tips)
                TipsStrategy.REPLACE -> {
                    activity.tipsQueue.addFirst(tips)
                    activity.currentTips?.dismiss()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.tipsQueue.clear()
                    activity.tipsQueue.addFirst(tips)
                    activity.currentTips?.dismiss()
                }
            }
        } else {
            tips.show()
            activity.showTips(tips)
        }
        activity.recordTips(tips)
    }

    /**
     * The free-game label is returned only when the game is known, is limited-time or permanently
     * free, and the user has neither VIP nor SVIP. For example a permanently free game and a
     * non-VIP user gives the free label; the same game with a VIP user returns defaultText.
     */
    fun resolveNonVipRightButtonText(activity: PlayActivity, defaultText: String): String {
        val isUserVip = userAuthManager.isVip.get() || userAuthManager.isSvip.get()
        val gameItem = activity.activityViewModel.gameItem
        if (gameItem != null && (gameItem.isLimitedTimeFree || gameItem.isPermanentFree) && !isUserVip) {
            return activity.getString(R.string.alert_non_vip_right_button_free)
        }
        return defaultText
    }

    /**
     * Permanently free is checked first, so a game with both flags gets the permanent message. The
     * limited message inserts the range from TimeUtil.formatTimeRange over freeStartTime and
     * freeEndTime. A VIP or SVIP user, or an unknown game, gets defaultMessage.
     */
    fun resolveNonVipAlertMessage(activity: PlayActivity, defaultMessage: String): String {
        val isUserVip = userAuthManager.isVip.get() || userAuthManager.isSvip.get()
        val gameItem = activity.activityViewModel.gameItem
        if (gameItem != null && !isUserVip) {
            if (gameItem.isPermanentFree) {
                return activity.getString(R.string.alert_non_vip_message_permanent_free)
            }
            if (gameItem.isLimitedTimeFree) {
                return activity.getString(
                    R.string.alert_non_vip_message_limited_free,
                    TimeUtil.formatTimeRange(gameItem.freeStartTime, gameItem.freeEndTime))
            }
        }
        return defaultMessage
    }

    /**
     * With withBizIntervene the tips are cleared and the dialog built inside the callback, so only
     * after requestBizScene has finished; launchGame is ignored on that path. Without it, tips are
     * cleared at once and launchGame picks the relaunch label and the relaunch click behaviour.
     */
    fun showSVipAlert(
        activity: PlayActivity,
        message: String = activity.getString(R.string.alert_svip_message),
        withBizIntervene: Boolean = false,
        launchGame: Boolean = false
    ) {
        Logger2.debug("PlayActivity showSVipAlert")
        if (withBizIntervene) {
            interveneBizSceneWithAlert(activity) { leftButtonText, showTaskFlow, showTaskId ->
                activity.currentTips?.cancel()
                activity.floatTips?.cancel()
                activity.tipsQueue.forEach { it.cancel() }
                activity.tipsQueue.clear()
                showSVipAlertDialog(activity, leftButtonText, message, showTaskFlow, showTaskId)
            }
        } else {
            activity.currentTips?.cancel()
            activity.floatTips?.cancel()
            activity.tipsQueue.forEach { it.cancel() }
            activity.tipsQueue.clear()
            val leftButtonText = activity.getString(if (launchGame) R.string.alert_relaunch_button else R.string.alert_left_button)
            showSVipAlertDialog(activity, leftButtonText, message, reLaunchGame = launchGame)
        }
    }

    /**
     * Same flow as showSVipAlert, ending in the VIP dialog.
     */
    fun showVipAlert(
        activity: PlayActivity,
        message: String = activity.getString(R.string.alert_vip_message),
        withBizIntervene: Boolean = false,
        launchGame: Boolean = false
    ) {
        Logger2.debug("PlayActivity showVipAlert")
        if (withBizIntervene) {
            interveneBizSceneWithAlert(activity) { leftButtonText, showTaskFlow, showTaskId ->
                activity.currentTips?.cancel()
                activity.floatTips?.cancel()
                activity.tipsQueue.forEach { it.cancel() }
                activity.tipsQueue.clear()
                showVipAlertDialog(activity, leftButtonText, message, showTaskFlow, showTaskId)
            }
        } else {
            activity.currentTips?.cancel()
            activity.floatTips?.cancel()
            activity.tipsQueue.forEach { it.cancel() }
            activity.tipsQueue.clear()
            val leftButtonText = activity.getString(if (launchGame) R.string.alert_relaunch_button else R.string.alert_left_button)
            showVipAlertDialog(activity, leftButtonText, message, reLaunchGame = launchGame)
        }
    }

    /**
     * Only the intervention path passes the message and right button text through the free-game
     * checks; the direct path uses message as given with the dialog's default right text. reason
     * is handed to the dialog for its reports on both paths.
     */
    fun showNonVipAlert(
        activity: PlayActivity,
        message: String = activity.getString(R.string.alert_non_vip_message),
        withBizIntervene: Boolean = false,
        launchGame: Boolean = false,
        reason: Int
    ) {
        Logger2.debug("PlayActivity showNonVipAlert, launchGame is $launchGame")
        if (withBizIntervene) {
            interveneBizSceneWithAlert(activity) { leftButtonText, showTaskFlow, showTaskId ->
                activity.currentTips?.cancel()
                activity.floatTips?.cancel()
                activity.tipsQueue.forEach { it.cancel() }
                activity.tipsQueue.clear()
                val alertMessage = resolveNonVipAlertMessage(activity, message)
                val rightButtonText = activity.getString(R.string.alert_non_vip_right_button)
                showNonVipAlertDialog(activity, leftButtonText, alertMessage, showTaskFlow, showTaskId,
                    rightButtonText = resolveNonVipRightButtonText(activity, rightButtonText),
                    reason = reason)
            }
        } else {
            activity.currentTips?.cancel()
            activity.floatTips?.cancel()
            activity.tipsQueue.forEach { it.cancel() }
            activity.tipsQueue.clear()
            val leftButtonText = if (launchGame) {
                activity.getString(R.string.alert_relaunch_button)
            } else {
                activity.getString(R.string.alert_left_button)
            }
            showNonVipAlertDialog(activity, leftButtonText, message, reLaunchGame = launchGame, reason = reason)
        }
    }

    /**
     * The dialog is built at TOP priority on the time-run-out layout. Left button: task flow opens
     * the reward task page for "scene_task_ingame_notime", reLaunchGame only reports, otherwise
     * the points mall opens with start_android_source "5"; each of the three finishes the
     * activity. The right button opens the SVIP center with 5, "ad.6", 3, and closing reports
     * action "2".
     */
    fun showSVipAlertDialog(
        activity: PlayActivity,
        leftButtonText: String,
        message: String,
        showTaskFlow: Boolean = false,
        taskId: String = "",
        reLaunchGame: Boolean = false
    ) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        Logger2.info("PlayActivity showSVipAlertDialog gameId=$gameId message=$message")
        // An empty tag is passed when there are no coupons, so the tag is always set even when no
        // badge text applies.
        val badgeText = if (couponManager.validCouponCount.get() > 0) activity.getString(R.string.coupon_badge) else ""
        val rightButtonText = activity.getString(R.string.alert_svip_right_button)
        val builder = DialogBuilder(activity, R.layout.dialog_time_run_out, BaseR.style.AlertDialogTheme, -1, -1,
            activity.dialogStyle, DialogPriority.TOP)
        builder.setMessage(message)
        builder.setOperateTag(badgeText)
        builder.setLeftButtonText(leftButtonText)
        builder.setRightButtonText(rightButtonText)
        builder.onLeftClick {
            if (showTaskFlow) {
                beaconApi.reportEvent(29613, -1, mapOf("action" to "1", "type" to "svip"))
                activity.openRewardSceneTaskActivity(
                    taskId = taskId,
                    filter = "scene_task_ingame_notime",
                    gameId = gameId,
                    zoneId = getZoneId(gameId),
                    landscape = true)
                // currentAlert is cleared before finish so the coupon observer stops updating the
                // dialog while the activity is going away.
                currentAlert = null
                activity.finish()
            } else if (reLaunchGame) {
                beaconApi.reportEvent(29615, -1, mapOf("action" to "1", "type" to "svip"))
                activity.finish()
            } else {
                beaconApi.reportEvent(29702, -1, mapOf("action" to "1"))
                val extras = mapOf("start_android_source" to "5")
                StartRoute.openPage(activity, "/points_mall", extras)
                currentAlert = null
                activity.finish()
            }
        }
        builder.onRightClick {
            beaconApi.reportEvent(29702, -1, mapOf("action" to "0"))
            activity.openSvipCenterActivity(5, "ad.6", 3)
            currentAlert = null
            activity.finish()
        }
        builder.onClose {
            Logger2.info("PlayActivity GameStatusIdExitBecauseOfNoTime close finish")
            beaconApi.reportEvent(29702, -1, mapOf("action" to "2"))
            currentAlert = null
            activity.finish()
        }
        val alert = builder.build()
        // The dialog is shown before it is stored, and the observer registered next reads
        // currentAlert, so it can only reach this dialog after the assignment.
        alert.show()
        currentAlert = alert
        // The observer is bound to the activity's lifecycle, so LiveData stops calling it when the
        // activity is destroyed; while active it shows the badge for a count above zero and hides
        // it at zero.
        couponManager.validCouponCountLive.observe(activity, Observer { count ->
            currentAlert?.setOperateVisible(count > 0)
        })
        // This expose report has no extras, unlike the click reports sent with the same id.
        beaconApi.reportEvent(29702, -1)
    }

    /**
     * Same dialog as showSVipAlertDialog with the VIP right text, report type "vip" and 1 as the
     * last SVIP center argument.
     */
    fun showVipAlertDialog(
        activity: PlayActivity,
        leftButtonText: String,
        message: String,
        showTaskFlow: Boolean = false,
        taskId: String = "",
        reLaunchGame: Boolean = false
    ) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        Logger2.info("PlayActivity showVipAlertDialog gameId=$gameId reLaunchGame=$reLaunchGame")
        val badgeText = if (couponManager.validCouponCount.get() > 0) activity.getString(R.string.coupon_badge) else ""
        val rightButtonText = activity.getString(R.string.alert_vip_right_button)
        val builder = DialogBuilder(activity, R.layout.dialog_time_run_out, BaseR.style.AlertDialogTheme, -1, -1,
            activity.dialogStyle, DialogPriority.TOP)
        builder.setMessage(message)
        builder.setOperateTag(badgeText)
        builder.setLeftButtonText(leftButtonText)
        builder.setRightButtonText(rightButtonText)
        builder.onLeftClick {
            if (showTaskFlow) {
                beaconApi.reportEvent(29613, -1, mapOf("action" to "1", "type" to "vip"))
                activity.openRewardSceneTaskActivity(
                    taskId = taskId,
                    filter = "scene_task_ingame_notime",
                    gameId = gameId,
                    zoneId = getZoneId(gameId),
                    landscape = true)
                currentAlert = null
                activity.finish()
            } else if (reLaunchGame) {
                beaconApi.reportEvent(29615, -1, mapOf("action" to "1", "type" to "vip"))
                activity.finish()
            } else {
                beaconApi.reportEvent(29702, -1, mapOf("action" to "1"))
                val extras = mapOf("start_android_source" to "5")
                StartRoute.openPage(activity, "/points_mall", extras)
                currentAlert = null
                activity.finish()
            }
        }
        builder.onRightClick {
            beaconApi.reportEvent(29702, -1, mapOf("action" to "0"))
            activity.openSvipCenterActivity(5, "ad.6", 1)
            currentAlert = null
            activity.finish()
        }
        builder.onClose {
            Logger2.info("PlayActivity GameStatusIdExitBecauseOfNoTime close finish")
            beaconApi.reportEvent(29702, -1, mapOf("action" to "2"))
            currentAlert = null
            activity.finish()
        }
        val alert = builder.build()
        alert.show()
        currentAlert = alert
        couponManager.validCouponCountLive.observe(activity, Observer { count ->
            currentAlert?.setOperateVisible(count > 0)
        })
        beaconApi.reportEvent(29702, -1)
    }

    /**
     * Like the other two dialogs, plus PlayAcyReporter: an action result is reported when the
     * dialog is built, and each choice reports a select action with a click type. Here every left
     * branch, relaunch included, clears currentAlert and finishes the activity.
     */
    fun showNonVipAlertDialog(
        activity: PlayActivity,
        leftButtonText: String,
        message: String,
        showTaskFlow: Boolean = false,
        taskId: String = "",
        reLaunchGame: Boolean = false,
        rightButtonText: String = activity.getString(R.string.alert_non_vip_right_button),
        reason: Int
    ) {
        val gameItem = activity.activityViewModel.gameItem
        val gameId = gameItem?.gameId ?: ""
        val reportItem = activity.activityViewModel.gameItem
        Logger2.info("PlayActivity showNonVipAlertDialog gameId=$gameId reLaunchGame=$reLaunchGame")
        PlayAcyReporter.reportActionResult(gameId, 1, reason, reportItem)
        val badgeText = if (couponManager.validCouponCount.get() > 0) activity.getString(R.string.coupon_badge) else ""
        val builder = DialogBuilder(activity, R.layout.dialog_time_run_out, BaseR.style.AlertDialogTheme, -1, -1,
            activity.dialogStyle, DialogPriority.TOP)
        builder.setMessage(message)
        builder.setOperateTag(badgeText)
        builder.setLeftButtonText(leftButtonText)
        builder.setRightButtonText(rightButtonText)
        builder.onLeftClick {
            // clickType is a val assigned once in each branch; Kotlin refuses to compile if a
            // branch leaves it unset, so a new branch must assign it too. Task flow is 4, relaunch
            // 6, points mall 1.
            val clickType: Int
            if (showTaskFlow) {
                beaconApi.reportEvent(29613, -1, mapOf("action" to "1", "type" to "nonVip"))
                activity.openRewardSceneTaskActivity(
                    taskId = taskId,
                    filter = "scene_task_ingame_notime",
                    gameId = gameId,
                    zoneId = getZoneId(gameId),
                    landscape = true)
                clickType = 4
            } else if (reLaunchGame) {
                beaconApi.reportEvent(29615, -1, mapOf("action" to "1", "type" to "nonVip"))
                clickType = 6
            } else {
                beaconApi.reportEvent(29702, -1, mapOf("action" to "1"))
                val extras = mapOf("start_android_source" to "5")
                StartRoute.openPage(activity, "/points_mall", extras)
                clickType = 1
            }
            PlayAcyReporter.reportSelectAction(gameId, 1, clickType, reason, reportItem)
            currentAlert = null
            activity.finish()
        }
        builder.onRightClick {
            // The right button reports click type 2 and closing reports 7, each before the page
            // opens or the activity finishes.
            PlayAcyReporter.reportSelectAction(gameId, 1, 2, reason, reportItem)
            beaconApi.reportEvent(29702, -1, mapOf("action" to "0"))
            activity.openSvipCenterActivity(5, "ad.6", 2)
            currentAlert = null
            activity.finish()
        }
        builder.onClose {
            Logger2.info("PlayActivity GameStatusIdExitBecauseOfNoTime close finish")
            PlayAcyReporter.reportSelectAction(gameId, 1, 7, reason, reportItem)
            beaconApi.reportEvent(29702, -1, mapOf("action" to "2"))
            currentAlert = null
            activity.finish()
        }
        val alert = builder.build()
        alert.show()
        currentAlert = alert
        couponManager.validCouponCountLive.observe(activity, Observer { count ->
            currentAlert?.setOperateVisible(count > 0)
        })
        beaconApi.reportEvent(29702, -1)
    }

    /**
     * Shows a timed tip described by the event type: -1, 7 and 9 give text tips, 0, 1, 2, 6, 8 and
     * 10 add an icon, 5 gives the game coin tip, and any other type does nothing. The optional
     * server button opens its url with source value 56.
     */
    fun onShowTimerTipsWithType(
        activity: PlayActivity,
        event: EventShowTimerTipsWithType,
        gameId: String,
        gameItem: GameItem?
    ) {
        when (event.type) {
            -1, 7, 9 -> {
                // Both reports run before the tip is built, whether or not it ends up on screen.
                PlayAcyReporter.reportTypeShow(gameId, event.type)
                PlayAcyReporter.reportEvent(gameId, 1, event.type, gameItem)
                val button = event.firstBtn
                // QUEUE means a tip arriving while another is on screen goes to the tail of
                // tipsQueue instead of interrupting it.
                val strategy = TipsStrategy.QUEUE
                val tips: Notification2
                if (button != null) {
                    // Only two styles apply here: "yellowHighlight" gets the yellow drawable and
                    // every other value gets bg_tips_button; there is no "highlight" case as in
                    // the remain-time tips.
                    val (textColor, background) = if (button.style == "yellowHighlight") {
                        Pair(BaseR.color.tips_button_text_dark, R.drawable.bg_tips_button_yellow)
                    } else {
                        Pair(BaseR.color.tips_button_text, R.drawable.bg_tips_button)
                    }
                    val content = event.message.toHtml()
                    val firstButton = TipsButton(txt = button.title, foregroundColor = textColor, backgroundColor = background)
                    // The duration is event.second, and the content is fixed HTML with no
                    // countdown formatter.
                    val duration = event.second
                    val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
                    builder.setContent(content)
                    val firstText = firstButton.txt
                    if (firstText != null) {
                        builder.setFirstButtonText(firstText)
                    } else {
                        builder.setFirstButtonTextRes(firstButton.textRes)
                    }
                    builder.setFirstButtonBackground(firstButton.backgroundColor, firstButton.backImage, firstButton.aspectRatio)
                    builder.setFirstButtonTextColor(firstButton.foregroundColor)
                    val cornerMark = firstButton.cornerMark
                    if (cornerMark != null) {
                        builder.setFirstButtonBadgeText(cornerMark.text)
                        builder.setFirstButtonBadgeBackground(cornerMark.backgroundColor)
                    }
                    builder.setDuration(duration)
                    // button is captured non-null, so the click always has a url to open; no check
                    // on an empty url is made here.
                    builder.onFirstClick { _ ->
                        PlayAcyReporter.reportUserSelect(gameId, 1, 1, event.type, gameItem)
                        StartRoute.open(activity, button.url, 56)
                    }
                    tips = builder.build()
                } else {
                    val content = event.message.toHtml()
                    val duration = event.second
                    val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
                    builder.setContent(content)
                    builder.setDuration(duration)
                    tips = builder.build()
                }
                if (activity.currentTips != null) {
                    when (strategy) {
                        TipsStrategy.ABANDON -> tips.abandon()
                        TipsStrategy.QUEUE -> activity.tipsQueue.addLast(tips)
                        TipsStrategy.REPLACE -> {
                            activity.tipsQueue.addFirst(tips)
                            activity.currentTips?.dismiss()
                        }
                        TipsStrategy.EXCLUSIVE -> {
                            activity.tipsQueue.clear()
                            activity.tipsQueue.addFirst(tips)
                            activity.currentTips?.dismiss()
                        }
                    }
                } else {
                    tips.show()
                    activity.showTips(tips)
                }
            }
            0, 1, 2, 6, 8, 10 -> {
                PlayAcyReporter.reportTypeShow(gameId, event.type)
                PlayAcyReporter.reportEvent(gameId, 1, event.type, gameItem)
                // Types 6 and 8 have no icon of their own and fall back to the default icon.
                val iconRes = when (event.type) {
                    0 -> R.drawable.ic_tips_type_0
                    1 -> R.drawable.ic_tips_type_1
                    2 -> R.drawable.ic_tips_type_2
                    10 -> R.drawable.ic_tips_type_10
                    else -> R.drawable.ic_tips_default
                }
                val type = event.type
                // Ratios pair with the icons: 0, 1 and 2 use "105:60", 10 uses "282:66", and 6 and
                // 8 use "316:108" with the default icon.
                val iconRatio = if (type == 0 || type == 1 || type == 2) {
                    "105:60"
                } else if (type == 10) {
                    "282:66"
                } else {
                    "316:108"
                }
                val button = event.firstBtn
                val strategy = TipsStrategy.QUEUE
                val tips: Notification2
                if (button != null) {
                    val (textColor, background) = if (button.style == "yellowHighlight") {
                        Pair(BaseR.color.tips_button_text_dark, R.drawable.bg_tips_button_yellow)
                    } else {
                        Pair(BaseR.color.tips_button_text, R.drawable.bg_tips_button)
                    }
                    val icon = TipsIcon(iconRes, iconRatio)
                    val firstButton = TipsButton(txt = button.title, foregroundColor = textColor, backgroundColor = background)
                    val content = event.message.toHtml()
                    val duration = event.second
                    val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
                    builder.setIcon(icon.icon)
                    builder.setIconRatio(icon.ratio)
                    builder.setContent(content)
                    val firstText = firstButton.txt
                    if (firstText != null) {
                        builder.setFirstButtonText(firstText)
                    } else {
                        builder.setFirstButtonTextRes(firstButton.textRes)
                    }
                    builder.setFirstButtonBackground(firstButton.backgroundColor, firstButton.backImage, firstButton.aspectRatio)
                    builder.setFirstButtonTextColor(firstButton.foregroundColor)
                    val cornerMark = firstButton.cornerMark
                    if (cornerMark != null) {
                        builder.setFirstButtonBadgeText(cornerMark.text)
                        builder.setFirstButtonBadgeBackground(cornerMark.backgroundColor)
                    }
                    builder.setDuration(duration)
                    builder.onFirstClick { _ ->
                        PlayAcyReporter.reportUserSelect(gameId, 1, 1, event.type, gameItem)
                        StartRoute.open(activity, button.url, 56)
                    }
                    tips = builder.build()
                } else {
                    val icon = TipsIcon(iconRes, iconRatio)
                    val content = event.message.toHtml()
                    val duration = event.second
                    val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
                    builder.setIcon(icon.icon)
                    builder.setIconRatio(icon.ratio)
                    builder.setContent(content)
                    builder.setDuration(duration)
                    tips = builder.build()
                }
                if (activity.currentTips != null) {
                    when (strategy) {
                        TipsStrategy.ABANDON -> tips.abandon()
                        TipsStrategy.QUEUE -> activity.tipsQueue.addLast(tips)
                        TipsStrategy.REPLACE -> {
                            activity.tipsQueue.addFirst(tips)
                            activity.currentTips?.dismiss()
                        }
                        TipsStrategy.EXCLUSIVE -> {
                            activity.tipsQueue.clear()
                            activity.tipsQueue.addFirst(tips)
                            activity.currentTips?.dismiss()
                        }
                    }
                } else {
                    tips.show()
                    activity.showTips(tips)
                }
            }
            5 -> {
                // The game coin tip always uses REPLACE, so it pushes aside the tip on screen
                // instead of queuing.
                val content = event.message.toHtml()
                val firstButton = TipsButton(
                    textRes = R.string.notify_game_coin_button,
                    foregroundColor = BaseR.color.tips_button_text,
                    backgroundColor = R.drawable.bg_tips_button)
                val duration = event.second
                val strategy = TipsStrategy.REPLACE
                val builder = TipsBuilder(activity, R.layout.layout_tips_notify, 0.3f)
                builder.setContent(content)
                val firstText = firstButton.txt
                if (firstText != null) {
                    builder.setFirstButtonText(firstText)
                } else {
                    builder.setFirstButtonTextRes(firstButton.textRes)
                }
                builder.setFirstButtonBackground(firstButton.backgroundColor, firstButton.backImage, firstButton.aspectRatio)
                builder.setFirstButtonTextColor(firstButton.foregroundColor)
                val cornerMark = firstButton.cornerMark
                if (cornerMark != null) {
                    builder.setFirstButtonBadgeText(cornerMark.text)
                    builder.setFirstButtonBadgeBackground(cornerMark.backgroundColor)
                }
                builder.setDuration(duration)
                builder.onFirstClick { _ ->
                    // 从 extra 中的 consume 字段解析金币页地址
                    val consume = event.extraData?.get("consume")?.jsonPrimitive?.content
                    if (consume != null) {
                        runCatching {
                            // A missing "coin_url" key makes the !! throw, and invalid JSON makes
                            // parsing throw; runCatching catches both, reports them to
                            // CrashReporter and logs, and no page opens.
                            val coinUrl = Json.parseToJsonElement(consume).jsonObject["coin_url"]!!.jsonPrimitive.content
                            StartRoute.open(activity, coinUrl, 56)
                            val extras = mapOf("game_id" to gameId, "jump_url" to coinUrl)
                            // The report is sent after the page opens, so it is skipped if opening
                            // throws.
                            beaconApi.reportEvent(29360, 56, extras)
                        }.onFailure { e ->
                            CrashReporter.report(e)
                            Logger2.warn("PlayActivity Error when TIPS_GAME_COIN parse $e")
                        }
                    }
                }
                val tips = builder.build()
                if (activity.currentTips != null) {
                    when (strategy) {
                        TipsStrategy.ABANDON -> tips.abandon()
                        TipsStrategy.QUEUE -> activity.tipsQueue.addLast(tips)
                        TipsStrategy.REPLACE -> {
                            activity.tipsQueue.addFirst(tips)
                            activity.currentTips?.dismiss()
                        }
                        TipsStrategy.EXCLUSIVE -> {
                            activity.tipsQueue.clear()
                            activity.tipsQueue.addFirst(tips)
                            activity.currentTips?.dismiss()
                        }
                    }
                } else {
                    tips.show()
                    activity.showTips(tips)
                }
            }
            else -> Unit
        }
    }

    /**
     * exitStatus of -1 means no exit has been recorded yet; most branches act only then and call
     * markExit first, so a second exit event is ignored. Codes used: error 1, maintenance 9, quit
     * 0, other-side login 8, cancelled auth 12, VIP expired 13, and 5 for permission timeout, coin
     * run-out, time run-out, experience end and convert. EXIT_GAME_AND_RESTART ignores exitStatus.
     */
    fun onGameExit(
        activity: PlayActivity,
        event: EventGameExit,
        gameItem: GameItem?,
        reconnectTime: Long,
        reconnectStatus: Boolean
    ) {
        val exitStatus = activity.exitStatus
        val gameId = gameItem?.gameId ?: ""
        val reason = event.reason
        val sourceReason = event.sourceReason
        Logger2.info("PlayActivity onGameExit gameId=$gameId reason=$reason sourceReason=$sourceReason")
        when (event.reason) {
            ExitReason.EXIT_GAME_ERROR -> {
                // The error branch returns early instead of nesting, so no message is resolved
                // once an exit is recorded.
                if (exitStatus != -1) {
                    Logger2.warn("PlayActivity onGameExitGameError hasShowExitDialog")
                    return
                }
                val errorType = event.module
                val code = event.errorCode
                val subCode = event.subCode
                // Message order: description for code and subCode, then for the code alone, then
                // the local table for (code, subCode), then (code, defaultCode), then a generic
                // text. For a code of 12000 with no entries that is not a network error the client
                // text is used; 31000 would give the server text.
                val errorCodeDesc = ErrorMessages.settings.getErrorCodeDesc(code, subCode)
                val codeDesc = ErrorMessages.settings.getErrorCodeDesc(code)
                val message: String = if (!errorCodeDesc.isNullOrEmpty()) {
                    errorCodeDesc
                } else if (!codeDesc.isNullOrEmpty()) {
                    codeDesc
                } else {
                    var messageRes = ErrorMessages.errorMessages[Pair(code, subCode)]
                    if (messageRes == null) {
                        messageRes = ErrorMessages.errorMessages[Pair(code, ErrorMessages.defaultCode)]
                    }
                    if (messageRes == null) {
                        messageRes = if (isNetworkError(errorType, code, subCode)) {
                            BaseR.string.game_error_network
                        } else if (code < 30000) {
                            BaseR.string.game_error_client
                        } else {
                            BaseR.string.game_error_server
                        }
                    }
                    var text = activity.getString(messageRes)
                    // Only texts containing the "%d-%d-%d" placeholder are formatted, with module,
                    // code and subCode; module 2, code 12000 and subCode 3 give "2-12000-3".
                    if (text.contains("%d-%d-%d")) {
                        text = String.format(text, errorType, code, subCode)
                    }
                    text
                }
                // The exit is marked before either dialog is built, so a later error event returns
                // early even while this dialog is open.
                activity.markExit(1, false)
                exitDialogShown = true
                // Non-reconnect errors get feedback and confirm buttons; reconnect errors get
                // restart and quit buttons and a report first. Both dialogs pass false as an extra
                // builder argument that the other exit dialogs omit.
                if (!isPlayingReconnectError(event.module, event.errorCode, event.subCode)) {
                    val builder = DialogBuilder(activity, R.layout.dialog_common_alert, BaseR.style.AlertDialogTheme,
                        -1, -1, activity.dialogStyle, DialogPriority.TOP, false)
                    builder.setMessage(message)
                    builder.setLeftButtonTextRes(R.string.feedback_button)
                    builder.setRightButtonTextRes(R.string.confirm_button)
                    builder.onLeftClick {
                        Logger2.info("PlayActivity GameStatusIdGameError feedback finish")
                        // The feedback page gets the session ids, activity time, plugin version
                        // and view model error code; the activity finishes right after opening it.
                        val extras = mapOf(
                            "gameId" to gameId,
                            "processId" to activity.activityViewModel.processId,
                            "instanceId" to activity.activityViewModel.instanceId,
                            "activity" to "PlayActivity",
                            "activityTime" to activity.activityTime.toString(),
                            "gamePluginVersion" to GamePluginEventHelper.getPluginVersion(),
                            "errorCode" to activity.activityViewModel.errorCode)
                        FeedbackHelper.openFeedback(activity, extras = extras)
                        activity.finish()
                    }
                    builder.onRightClick {
                        Logger2.info("PlayActivity GameStatusIdGameError finish")
                        activity.finish()
                    }
                    builder.build().show()
                } else {
                    Logger2.error("PlayActivity GameStatusIdGameError reconnect error, time is $reconnectTime, $reconnectStatus")
                    val extras = mapOf(
                        "game_id" to gameId,
                        "time" to reconnectTime.toString(),
                        "status" to if (reconnectStatus) "0" else "1")
                    // status is "0" when reconnectStatus is true and "1" otherwise; the time is
                    // sent as a string.
                    beaconApi.reportEvent(29722, 0, extras)
                    val builder = DialogBuilder(activity, R.layout.dialog_common_alert, BaseR.style.AlertDialogTheme,
                        -1, -1, activity.dialogStyle, DialogPriority.TOP, false)
                    builder.setMessage(message)
                    builder.setLeftButtonTextRes(R.string.restart_game_button)
                    builder.setRightButtonTextRes(R.string.quit_game_button)
                    builder.onLeftClick {
                        Logger2.info("PlayActivity GameStatusIdGameError reconnect error restart game")
                        // restartGame finishes this activity and relaunches the game 2000 ms
                        // later.
                        restartGame(activity, gameId)
                    }
                    builder.onRightClick {
                        Logger2.info("PlayActivity GameStatusIdGameError reconnect error quit")
                        activity.finish()
                    }
                    builder.build().show()
                }
            }
            // Maintenance also clears every tip before its single-button dialog, as the time-out
            // branches do.
            ExitReason.EXIT_GAME_MAINTAIN, ExitReason.EXIT_GLOBAL_MAINTAIN -> {
                if (exitStatus == -1) {
                    activity.markExit(9, false)
                    activity.currentTips?.cancel()
                    activity.floatTips?.cancel()
                    activity.tipsQueue.forEach { it.cancel() }
                    activity.tipsQueue.clear()
                    val builder = DialogBuilder(activity, R.layout.dialog_common_alert, BaseR.style.AlertDialogTheme,
                        -1, -1, activity.dialogStyle, DialogPriority.TOP)
                    builder.setMessageRes(R.string.maintain_message)
                    builder.setLeftButtonTextRes(R.string.confirm_button)
                    builder.onLeftClick {
                        Logger2.info("PlayActivity GameStatusIdMaintainServiceStatus finish")
                        activity.finish()
                    }
                    builder.build().show()
                }
            }
            // A plain quit only records code 0 through the one-argument markExit; no dialog is
            // shown.
            ExitReason.EXIT_GAME_QUIT -> {
                if (exitStatus == -1) {
                    activity.markExit(0)
                }
            }
            ExitReason.EXIT_LOGIN_OTHER_SIDE -> {
                if (exitStatus == -1) {
                    activity.markExit(8, false)
                    val builder = DialogBuilder(activity, R.layout.dialog_common_alert, BaseR.style.AlertDialogTheme,
                        -1, -1, activity.dialogStyle, DialogPriority.TOP)
                    builder.setMessageRes(R.string.login_other_side_message)
                    builder.setLeftButtonTextRes(R.string.confirm_button)
                    builder.onLeftClick {
                        Logger2.info("PlayActivity GameStatusIdExitBecauseOfLoginOtherSide finish")
                        activity.finish()
                    }
                    builder.build().show()
                }
            }
            ExitReason.EXIT_GAME_CANCEL_AUTH -> {
                if (exitStatus == -1) {
                    activity.markExit(12, false)
                    // The dialog text comes straight from the event's message.
                    val message = event.msg
                    val builder = DialogBuilder(activity, R.layout.dialog_common_alert, BaseR.style.AlertDialogTheme,
                        -1, -1, activity.dialogStyle, DialogPriority.TOP)
                    builder.setMessage(message)
                    builder.setLeftButtonTextRes(R.string.confirm_button)
                    builder.onLeftClick {
                        Logger2.info("PlayActivity GameStatusIdCancelAuth finish")
                        activity.finish()
                    }
                    builder.build().show()
                }
            }
            ExitReason.EXIT_GAME_PERMISSION_TIME_OUT -> {
                if (exitStatus == -1) {
                    activity.markExit(5, false)
                    activity.currentTips?.cancel()
                    activity.floatTips?.cancel()
                    activity.tipsQueue.forEach { it.cancel() }
                    activity.tipsQueue.clear()
                    // With no game item the exit stays marked and the tips stay cleared, but no
                    // dialog appears.
                    if (gameItem == null) {
                        return
                    }
                    beaconApi.reportEvent(28407, -1, mapOf("game_id" to gameItem.gameId))
                    val message = gameItem.playVipGameExpireText
                    val leftButtonText = activity.getString(R.string.try_game_left_button)
                    val rightButtonText = gameItem.buyButtonText
                    val builder = DialogBuilder(activity, R.layout.dialog_permission_time_out, BaseR.style.AlertDialogTheme,
                        -1, -1, activity.dialogStyle, DialogPriority.TOP)
                    builder.setMessage(message)
                    builder.setLeftButtonText(leftButtonText)
                    builder.setRightButtonText(rightButtonText)
                    builder.onLeftClick {
                        val extras = mapOf("game_id" to gameId, "click_idx" to "0")
                        beaconApi.reportEvent(28406, -1, extras)
                        activity.finish()
                    }
                    builder.onRightClick {
                        val extras = mapOf("game_id" to gameId, "click_idx" to "1")
                        beaconApi.reportEvent(28406, -1, extras)
                        StartRoute.open(activity, gameItem.buyUrl, 41)
                        activity.finish()
                    }
                    // Closing only reports click_idx "-1"; unlike both buttons it does not finish
                    // the activity.
                    builder.onClose {
                        val extras = mapOf("game_id" to gameId, "click_idx" to "-1")
                        beaconApi.reportEvent(28406, -1, extras)
                    }
                    builder.build().show()
                }
            }
            ExitReason.EXIT_GAME_VIP_EXPIRED -> {
                if (exitStatus == -1) {
                    activity.markExit(13, false)
                    // The alert uses the default message, no intervention and no relaunch, and
                    // passes sourceReason as the report reason.
                    showNonVipAlert(activity, reason = event.sourceReason)
                }
            }
            ExitReason.EXIT_GAME_COIN_RUNS_OUT -> {
                if (exitStatus == -1) {
                    // Coin run-out only records code 5; no dialog or tip handling happens here.
                    activity.markExit(5, false)
                }
            }
            ExitReason.EXIT_GAME_TIME_RUNS_OUT -> {
                if (exitStatus == -1) {
                    activity.markExit(5, false)
                    activity.currentTips?.cancel()
                    activity.floatTips?.cancel()
                    activity.tipsQueue.forEach { it.cancel() }
                    activity.tipsQueue.clear()
                    if (gameItem == null) {
                        return
                    }
                    // A try game not yet owned gets the try-game dialog; otherwise SVIP is tested
                    // before VIP, and each tier's alert goes through intervention before its
                    // dialog.
                    if (gameItem.isTryGame && !gameItem.isMyGame) {
                        val builder = DialogBuilder(activity, R.layout.dialog_try_game_time_out, BaseR.style.AlertDialogTheme,
                            -1, -1, activity.dialogStyle, DialogPriority.TOP)
                        builder.setMessageRes(R.string.try_game_time_out_message)
                        builder.setLeftButtonTextRes(R.string.try_game_left_button)
                        builder.setRightButtonTextRes(R.string.try_game_right_button)
                        builder.onLeftClick {
                            val extras = mapOf("game_id" to gameId, "click_idx" to "0")
                            beaconApi.reportEvent(29703, 16, extras)
                            activity.finish()
                        }
                        builder.onRightClick {
                            // ADTAG=ad.17 is added to the buy url, opened with source value 16,
                            // and two reports are sent before finishing.
                            val url = StringUtil.addQueryParam(gameItem.buyUrl, "ADTAG", "ad.17")
                            StartRoute.open(activity, url, 16)
                            val extras = mapOf("game_id" to gameId, "click_idx" to "1")
                            beaconApi.reportEvent(29703, 16, extras)
                            beaconApi.reportEvent(29605, 16, mapOf("game_id" to gameId, "login_state" to "1"))
                            activity.finish()
                        }
                        builder.build().show()
                    } else if (userAuthManager.isSvip.get()) {
                        showSVipAlert(activity, withBizIntervene = true)
                    } else if (userAuthManager.isVip.get()) {
                        showVipAlert(activity, withBizIntervene = true)
                    } else {
                        showNonVipAlert(activity, withBizIntervene = true, reason = event.sourceReason)
                    }
                }
            }
            ExitReason.EXIT_GAME_AND_RESTART -> {
                // Toast failures are caught and logged so the delayed finish below is still
                // posted.
                runCatching {
                    val text = activity.getString(R.string.restart_game_toast)
                    activity.toastComponent.show(ToastData(text, duration = 3500, priority = 10))
                }.onFailure { e ->
                    Logger2.exception(e, "Context.startToastLong")
                }
                // The finish is posted 3000 ms later, shorter than the 3500 ms toast duration.
                MainThreadUtils.getMainHandler().postDelayed({ activity.finish() }, 3000L)
            }
            ExitReason.EXIT_VIP_EXPERIENCE_GAME_END -> {
                if (exitStatus != -1) {
                    return
                }
                // Code 5 is recorded before the expose report and dialog; later exit events then
                // return early.
                activity.markExit(5, false)
                VipExperienceReporter.reportEndExpose(gameId, -1)
                val builder = DialogBuilder(activity, R.layout.dialog_common_alert, BaseR.style.AlertDialogTheme,
                    -1, -1, activity.dialogStyle, DialogPriority.TOP)
                builder.setMessageRes(R.string.vip_experience_end_message)
                builder.setLeftButtonTextRes(R.string.vip_experience_left_button)
                builder.setRightButtonTextRes(R.string.vip_experience_right_button)
                builder.onLeftClick {
                    Logger2.info("PlayActivity EXPERIENCE_GAME_END 1")
                    VipExperienceReporter.reportEndClick(gameId, -1, "0")
                    // Both buttons open their page and then finish the activity.
                    PointMallActivity.openPointMallActivity(activity, 29702)
                    activity.finish()
                }
                builder.onRightClick {
                    Logger2.info("PlayActivity EXPERIENCE_GAME_END 2")
                    VipExperienceReporter.reportEndClick(gameId, -1, "1")
                    activity.openSvipCenterActivity(29702, "ad.6", 2)
                    activity.finish()
                }
                builder.build().show()
            }
            ExitReason.EXIT_CAN_CONVERT_VIP_GAME_TIME -> {
                if (exitStatus != -1) {
                    return
                }
                activity.markExit(5, false)
                PlayAcyReporter.reportActionResult(gameId, 3, event.sourceReason, gameItem)
                val dialog = SimpleDialog(activity, BaseR.style.SimpleDialogTheme, R.layout.dialog_convert_vip_time,
                    activity.dialogStyle)
                // Back press and outside taps cannot close this dialog, so one of its three
                // buttons must be used.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                // showDialog inflates and shows the layout and returns its view binding, through
                // which the three buttons are wired.
                val binding = dialog.showDialog<DialogConvertVipTimeBinding>()
                binding.exitButton.setOnClickListener {
                    PlayAcyReporter.reportSelectAction(gameId, 3, 7, event.sourceReason, gameItem)
                    dialog.dismiss()
                    activity.finish()
                }
                binding.vipButton.setOnClickListener {
                    Logger2.info("PlayActivity EXIT_CAN_CONVERT_VIP_GAME_TIME 1")
                    PlayAcyReporter.reportSelectAction(gameId, 3, 2, event.sourceReason, gameItem)
                    activity.openSvipCenterActivity(29702, "ad.6", 3)
                    dialog.dismiss()
                    activity.finish()
                }
                // The convert button opens the duration page on tab "4" with automatic exchange,
                // dismisses the dialog and records exit code 0, and it does not finish the
                // activity as the other two buttons do.
                binding.convertButton.setOnClickListener {
                    Logger2.info("PlayActivity EXIT_CAN_CONVERT_VIP_GAME_TIME 2")
                    PlayAcyReporter.reportSelectAction(gameId, 3, 8, event.sourceReason, gameItem)
                    val params = mutableMapOf("tab" to "4", "exchange" to "auto")
                    activity.openDurationDetailActivity(29702, "ad.6", params)
                    dialog.dismiss()
                    activity.markExit(0)
                }
            }
            else -> {
                // Any other reason is only logged; no exit is marked and no dialog is shown.
                Logger2.warn("PlayActivity unhandled GameExitReason ${event.reason}")
            }
        }
    }
}
