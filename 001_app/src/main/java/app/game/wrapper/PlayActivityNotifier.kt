/*
 * Turns play-session status events and multi-channel events into on-screen tips, toasts and
 * dialogs for a PlayActivity, and reports user responses to analytics and the multi-channel
 * bridge. handleStatusEvent and handleGameEvent dispatch on a numeric code to the show* methods
 * and the inline tip builders. Each tip is built with TipsBuilder and then either shown at once as
 * activity.currentPopup or placed in activity.popupQueue, according to a fixed TipsStrategy. Tips
 * with buttons get their listeners from a build*Notify method applied just before build(), and
 * those listeners persist the enable_multi_channel_opt setting, toggle multi-channel and report
 * events. Every method shares the activity's popup fields and queue, and handleStatusEvent keeps
 * its own queued/lastGameId state across calls.
 */
package app.game.wrapper

import android.content.Context
import android.net.ConnectivityManager
import app.alerts.TipsButton
import app.alerts.TipsStrategy
import app.alerts.fromHtml
import app.auth.UserInterestsManager
import app.data2.CloudSession
import app.dialog.DialogPriority
import app.event.EventGameMultiStatusChanged
import app.event.EventMaintainServiceStatus
import app.quality.report.QualityReportHelper
import app.toast.TextToastComponent
import app.ui2.DialogBuilder
import app.ui2.Notification2
import app.ui2.TipsBuilder
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.R
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.ui.PlayActivity
import com.tencent.start.web.VipCenterActivity
import common.R as CommonR
import crash.CrashReporter
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import report2.BeaconApi

/**
 * Notification display for PlayActivity.
 */
class PlayActivityNotifier : KoinComponent {

    /**
     * Resolved lazily from Koin on first access; only handleGameEvent reads it, calling isActive()
     * to decide whether events 1 and 2 show a toast.
     */
    private val networkStatus: CloudSession by inject()
    /**
     * Receives every enableMultiChannel(flag, code) call made here; the listener methods reach it
     * through their notifier parameter rather than through this.
     */
    private val multiChannelReporter: ZennoRioBridge by inject()
    private val eventReporter: BeaconApi by inject()
    /**
     * Set once a status 1/2 notice is scheduled and never cleared in this class, so from then on
     * status 3/4 events schedule nothing for the life of this notifier.
     */
    private var queued = false
    /**
     * Stores the tipsMd5 of the most recently scheduled status 1/2 event; a later event carrying
     * the same tipsMd5 is not scheduled again.
     */
    private var lastGameId = ""

    companion object {
        const val TAG = "PlayActivity"
    }

    /**
     * Queues a text toast on the activity's toastManager with duration 3500 and priority 10; any
     * Throwable from the string lookup or the enqueue is logged and swallowed, so the
     * runOnUiThread caller never sees it.
     */
    fun showLongToastStart(activity: PlayActivity) {
        try {
            val string = activity.getString(R.string.toast_multi_status_start)
            activity.toastManager.enqueue(TextToastComponent(string, duration = 3500, priority = 10))
        }
        catch (e: Throwable) {
            Logger2.logException(e,"Context.startToastLong")
        }
    }

    /**
     * Mirrors showLongToastStart with the pause message, including the same duration, priority and
     * log tag.
     */
    fun showLongToastPause(activity: PlayActivity) {
        try {
            val string = activity.getString(R.string.toast_multi_status_pause)
            activity.toastManager.enqueue(TextToastComponent(string, duration = 3500, priority = 10))
        }
        catch (e: Throwable) {
            Logger2.logException(e,"Context.startToastLong")
        }
    }

    /**
     * 多会话开启通知提示
     */
    fun buildMultiChannelNotify(
        settings: StartCGSettings, notifier: PlayActivityNotifier, activity: PlayActivity, builder: TipsBuilder
    ) {
        // Wires the four tip callbacks: show runs onMultiChannelConfirm, hide runs
        // onMultiChannelDismiss, close does nothing and the reason callback runs
        // onMultiChannelExpired. handleGameEvent applies this before build(), so the built tip
        // carries these listeners.
        builder.setOnShowListener { n -> onMultiChannelConfirm(settings, notifier, activity, n) }
        builder.setOnHideListener { n -> onMultiChannelDismiss(notifier, n) }
        builder.setOnCloseListener { ignoreMultiChannelCancel() }
        builder.setOnReasonListener { r -> onMultiChannelExpired(notifier, r) }
    }

    fun onMultiChannelConfirm(
        settings: StartCGSettings, notifier: PlayActivityNotifier, activity: PlayActivity, it: Notification2
    ) {
        // Dismisses the answered tip first, then persists the opt-in as "1" under user_local,
        // turns multi-channel on with code 6 and reports 29726 with value 2 before the follow-up
        // tip is built.
        it.dismiss()
        settings.putLocalExtra("user_local", "enable_multi_channel_opt", "1")
        notifier.multiChannelReporter.enableMultiChannel(true, 6)
        notifier.eventReporter.reportCommonEvent(29726, 2)
        val string = activity.getString(R.string.tips_multi_channel_enabled)
        val spanned = string.fromHtml()
        // The strategy is a local constant, so only its branch of the when below ever runs; QUEUE
        // appends the confirmation behind whatever popup is showing instead of interrupting it.
        val strategy = TipsStrategy.QUEUE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setMessage(spanned)
        tips.setMaxWidth(5)
        val notification = tips.build()
        // If a popup is already on screen, the new tip goes into popupQueue as the strategy says;
        // otherwise it is shown now and recorded as currentPopup, which is the field the next
        // placement checks.
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    // addFirst runs before hide(), so the new tip is already at the head of
                    // popupQueue when the current popup is hidden.
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    // EXCLUSIVE empties the queue first, so the new tip becomes its only entry
                    // before the current popup is hidden.
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
    }

    /**
     * Hide path of the multi-channel offer: dismisses the tip, turns multi-channel off with code 9
     * and reports 29724 with value 2; unlike the guide variant, it writes no setting and shows no
     * follow-up tip.
     */
    fun onMultiChannelDismiss(notifier: PlayActivityNotifier, it: Notification2) {
        it.dismiss()
        notifier.multiChannelReporter.enableMultiChannel(false, 9)
        notifier.eventReporter.reportCommonEvent(29724, 2)
    }

    fun ignoreMultiChannelCancel() {
    }

    @Suppress("UNUSED_PARAMETER")
    fun onMultiChannelExpired(notifier: PlayActivityNotifier, reason: Notification2.TipReason) {
        // Same effect as onMultiChannelDismiss, except that the tip is not dismissed here and the
        // codes differ: 10 instead of 9, and value 4 instead of 2 for event 29724. The reason is
        // not read.
        notifier.multiChannelReporter.enableMultiChannel(false, 10)
        notifier.eventReporter.reportCommonEvent(29724, 4)
    }

    /**
     * 是否开启多会话通知提示
     */
    fun buildGuideNotify(
        settings: StartCGSettings, notifier: PlayActivityNotifier, activity: PlayActivity, builder: TipsBuilder
    ) {
        // Same wiring as buildMultiChannelNotify, here for the guide offer. The hide and expiry
        // paths also receive settings and activity, because both persist the choice and show a
        // follow-up tip.
        builder.setOnShowListener { n -> onGuideConfirm(settings, notifier, activity, n) }
        builder.setOnHideListener { n -> onGuideDismiss(settings, notifier, activity, n) }
        builder.setOnCloseListener { ignoreGuideCancel() }
        builder.setOnReasonListener { r -> onGuideExpired(settings, notifier, activity, r) }
    }

    fun onGuideConfirm(
        settings: StartCGSettings, notifier: PlayActivityNotifier, activity: PlayActivity, it: Notification2
    ) {
        // Persists opt-in "1" and enables multi-channel with code 4 before reading the guide type
        // for the 29714 report.
        it.dismiss()
        settings.putLocalExtra("user_local", "enable_multi_channel_opt", "1")
        notifier.multiChannelReporter.enableMultiChannel(true, 4)
        // Requires multi_user_guide_type to be stored: a null result makes !! throw, and a
        // non-empty non-numeric value makes toInt() throw. Values that are not positive report as
        // 0, for example "3" gives 3, "" gives 0 and "-2" gives 0.
        val extra = settings.getLocalExtra("user_local", "multi_user_guide_type")!!
        val type = if (extra.isNotEmpty() && extra.toInt() > 0) extra.toInt() else 0
        notifier.eventReporter.reportCommonEvent(29714, type)
        val string = activity.getString(R.string.tips_multi_guide_enabled)
        val spanned = string.fromHtml()
        // Queued like the other multi-channel follow-ups, so the confirmation waits behind any
        // popup already on screen.
        val strategy = TipsStrategy.QUEUE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setMessage(spanned)
        tips.setMaxWidth(5)
        val notification = tips.build()
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
    }

    fun onGuideDismiss(
        settings: StartCGSettings, notifier: PlayActivityNotifier, activity: PlayActivity, it: Notification2
    ) {
        // Decline path: dismisses the tip, persists "0" so the opt-out is stored, and disables
        // multi-channel with code 5. It then reports 29715 with the same guide-type parsing as
        // onGuideConfirm and queues the disabled message.
        it.dismiss()
        settings.putLocalExtra("user_local", "enable_multi_channel_opt", "0")
        notifier.multiChannelReporter.enableMultiChannel(false, 5)
        val extra = settings.getLocalExtra("user_local", "multi_user_guide_type")!!
        val type = if (extra.isNotEmpty() && extra.toInt() > 0) extra.toInt() else 0
        notifier.eventReporter.reportCommonEvent(29715, type)
        val string = activity.getString(R.string.tips_multi_guide_disabled)
        val spanned = string.fromHtml()
        val strategy = TipsStrategy.QUEUE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setMessage(spanned)
        tips.setMaxWidth(5)
        val notification = tips.build()
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
    }

    fun ignoreGuideCancel() {
    }

    @Suppress("UNUSED_PARAMETER")
    fun onGuideExpired(
        settings: StartCGSettings, notifier: PlayActivityNotifier, activity: PlayActivity, reason: Notification2.TipReason
    ) {
        // Expiry reads the guide type and reports 29716 before writing "0" and disabling with code
        // 8. It then shows the same disabled message as onGuideDismiss, but the expired tip is not
        // dismissed here.
        val extra = settings.getLocalExtra("user_local", "multi_user_guide_type")!!
        val type = if (extra.isNotEmpty() && extra.toInt() > 0) extra.toInt() else 0
        notifier.eventReporter.reportCommonEvent(29716, type)
        settings.putLocalExtra("user_local", "enable_multi_channel_opt", "0")
        notifier.multiChannelReporter.enableMultiChannel(false, 8)
        val string = activity.getString(R.string.tips_multi_guide_disabled)
        val spanned = string.fromHtml()
        val strategy = TipsStrategy.QUEUE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setMessage(spanned)
        tips.setMaxWidth(5)
        val notification = tips.build()
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
    }

    /**
     * 时间剩余通知
     */
    fun showTimeLeftNotify(status: EventMaintainServiceStatus, activity: PlayActivity) {
        // Difference between offlineTime and serverTime divided by 1000 with the remainder
        // dropped: offlineTime 125999 and serverTime 0 give 125. handleStatusEvent calls this only
        // when offlineTime >= serverTime, so from that path the result is never negative.
        val value = status.offlineTime - status.serverTime
        val width = (value / 1000).toInt()
        // The tip receives a formatter instead of a fixed message; formatTimeLeft turns whatever
        // Int second count it is given into HTML-parsed text.
        val setFormatter: (Int) -> CharSequence = { formatTimeLeft(status, activity, it) }
        // REPLACE puts a time-left tip at the front of the queue and hides the current popup,
        // rather than letting it wait behind it.
        val strategy = TipsStrategy.REPLACE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setTextFormatter(setFormatter)
        // The second count computed above is the value handed to setMaxWidth.
        tips.setMaxWidth(width)
        val notification = tips.build()
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
    }

    fun formatTimeLeft(status: EventMaintainServiceStatus, activity: PlayActivity, second: Int): CharSequence {
        // tipsStatus 6 selects tips_time_left_6; any other status, including 5, uses
        // tips_time_left. Both insert the formatted duration and parse the result as HTML.
        return if (status.tipsStatus == 6) {
            val duration = PlayViewModel.formatDuration(activity, second)
            activity.getString(R.string.tips_time_left_6, duration).fromHtml()
        }
        else {
            val duration = PlayViewModel.formatDuration(activity, second)
            activity.getString(R.string.tips_time_left, duration).fromHtml()
        }
    }

    fun showSessionNotify(activity: PlayActivity, status: EventMaintainServiceStatus) {
        // formatTimeRange returns a pair built from offlineTime and onlineTime, destructured into
        // st and et as the two string arguments.
        val (st, et) = PlayViewModel.formatTimeRange(activity, status.offlineTime, status.onlineTime)
        // Status 26 chooses tips_session_26; 25 and any other value use the plain session string.
        val string = if (status.tipsStatus == 26) {
            activity.getString(R.string.tips_session_26, st, et)
        } else {
            activity.getString(R.string.tips_session, st, et)
        }
        val spanned = string.fromHtml()
        val strategy = TipsStrategy.REPLACE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setMessage(spanned)
        tips.setMaxWidth(20)
        val notification = tips.build()
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
        // Recorded after the tip is placed, so the activity keeps offlineTime as its exit time
        // until showSessionEndNotify clears it.
        activity.exitTime = status.offlineTime
    }

    fun showSessionEndNotify(status: EventMaintainServiceStatus, activity: PlayActivity) {
        // Status 24 picks the _24 string; 23 and any other status use the plain one.
        val string = if (status.tipsStatus == 24) {
            activity.getString(R.string.tips_session_end_24)
        } else {
            activity.getString(R.string.tips_session_end)
        }
        val spanned = string.fromHtml()
        val strategy = TipsStrategy.REPLACE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setMessage(spanned)
        tips.setMaxWidth(20)
        val notification = tips.build()
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
        // Clears any exit time left by showSessionNotify once the session-end notice has been
        // placed.
        activity.exitTime = null
    }

    fun showKickedAlert(activity: PlayActivity, status: EventMaintainServiceStatus) {
        // Acts only while exitCode is -1; for any other value nothing is done, including the exit.
        if (activity.exitCode == -1) {
            // Exits the game with code 9, and includeDemo false, before the popups are touched.
            activity.exitGame(9, includeDemo = false)
            // 清空其他弹窗
            activity.currentPopup?.release()
            // Releases the current popup, the pending popup and every queued popup, then clears
            // the queue so no released popup stays in it for a later show.
            activity.pendingPopup?.release()
            activity.popupQueue.forEach { p -> p.release() }
            activity.popupQueue.clear()

            // 弹窗提示
            val message = when (status.tipsStatus) {
                // Status 21 gets its own message; 22 and any other status fall through to
                // alert_kicked.
                21 -> R.string.alert_kicked_21
                else -> R.string.alert_kicked
            }
            val first = R.string.alert_kicked_confirm
            // TOP priority within the activity's dialogContainer. Only the first button is given a
            // callback, and through buildKickedAlert that callback finishes the activity.
            val priority = DialogPriority.TOP
            val builder: DialogBuilder.() -> Unit = { buildKickedAlert(activity, this) }
            val dialog = DialogBuilder(
                activity, R.layout.dialog_ui2, CommonR.style.dialog_theme, -1, -1,
                activity.dialogContainer, priority
            )
            dialog.setMessageRes(message)
            dialog.setFirstRes(first)
            // Applies buildKickedAlert after the message and button text are set and before
            // build(), so the built dialog carries the callback.
            builder(dialog)
            dialog.build().showDialog()
        }
    }

    fun buildKickedAlert(activity: PlayActivity, builder: DialogBuilder) {
        builder.setFirstCallback {
            finishOnKickConfirm(activity)
        }
    }

    /**
     * Logs and finishes the activity; this is the only action the kicked dialog offers.
     */
    fun finishOnKickConfirm(activity: PlayActivity) {
        Logger2.logInfo("PlayActivity GameStatusIdMaintainServiceStatus finish")
        activity.finish()
    }

    fun showStatusNotify(activity: PlayActivity, status: EventMaintainServiceStatus) {
        val (st, et) = PlayViewModel.formatTimeRange(activity, status.offlineTime, status.onlineTime)
        // Status 2 chooses tips_status_2, any other status tips_status; both receive the formatted
        // offline/online range.
        val string = if (status.tipsStatus == 2) {
            activity.getString(R.string.tips_status_2, st, et)
        }
        else {
            activity.getString(R.string.tips_status, st, et)
        }
        val spanned = string.fromHtml()
        val strategy = TipsStrategy.REPLACE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setMessage(spanned)
        // Unlike the other status tips, this one passes 0 to setMaxWidth.
        tips.setMaxWidth(0)
        val notification = tips.build()
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
    }

    fun showTimeRemainNotify(activity: PlayActivity, status: EventMaintainServiceStatus) {
        // formatLeftTime builds the remaining-time text from offlineTime and serverTime; status 4
        // chooses the _4 string and 3 or any other status the plain one.
        val duration = PlayViewModel.formatLeftTime(activity, status.offlineTime, status.serverTime)
        val string = if (status.tipsStatus == 4) {
            activity.getString(R.string.tips_time_remain_4, duration)
        }
        else {
            activity.getString(R.string.tips_time_remain, duration)
        }
        val spanned = string.fromHtml()
        val strategy = TipsStrategy.REPLACE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setMessage(spanned)
        tips.setMaxWidth(20)
        val notification = tips.build()
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
    }

    fun notifyGameExpiring(activity: PlayActivity, gameId: String) {
        // Fetched from Koin with get() each time this runs, rather than injected once as a field.
        val interests = get<UserInterestsManager>()
        // pollExpireToast may return null, and in that case nothing is reported or shown.
        val msgInfo = interests.pollExpireToast()
        if (msgInfo != null) {
            // interestType 5 decides the title before the level is checked: type 5 with level 3
            // still gets the type5 string. Otherwise level 3 gets the level3 string and any other
            // level the default.
            val customTitle = when (msgInfo.interestType) {
                5 -> activity.getString(R.string.tips_expire_interest_type5)
                else -> when (msgInfo.interestLevel) {
                    3 -> activity.getString(R.string.tips_expire_level3)
                    else -> activity.getString(R.string.tips_expire_default)
                }
            }
            // The same interestType == 5 flag goes to the report and, as hasLog, to
            // showExpireToast, where it later selects the "ad.47" source.
            QualityReportHelper.reportHangState(gameId, msgInfo.interestLevel.toString(), msgInfo.interestType == 5)
            showExpireToast(activity, gameId, customTitle, msgInfo.interestLevel, msgInfo.interestType == 5)
        }
    }

    /**
     * 状态监听
     */
    fun handleGameEvent(activity: PlayActivity, event: EventGameMultiStatusChanged, _settings: StartCGSettings) {
        // Dispatches on eventId; 1, 2, 3, 5, 7 and 8 are handled, and any other id is ignored.
        when (event.eventId) {
            1 -> {
                // The toast is posted to the UI thread only when networkStatus.isActive() is true;
                // otherwise the event is dropped without a toast.
                if (networkStatus.isActive()) {
                    activity.runOnUiThread {
                        showLongToastStart(activity)
                    }
                }
            }
            2 -> {
                if (networkStatus.isActive()) {
                    activity.runOnUiThread {
                        showLongToastPause(activity)
                    }
                }
            }
            // Unlike events 1 and 2, the remaining branches build and place tips on the thread
            // that delivered the event, without runOnUiThread.
            3 -> {
                // Reported as soon as the event arrives, before the tip is built.
                eventReporter.reportCommonEvent(29725, 2)
                val string = activity.getString(R.string.tips_multi_status_3)
                val setConfirm = TipsButton(
                    null, R.string.tips_multi_channel_confirm, CommonR.color.tips_button_text,
                    R.drawable.bg_tips_button_confirm
                )
                val setDismiss = TipsButton(
                    null, R.string.tips_multi_channel_dismiss, CommonR.color.tips_button_text,
                    R.drawable.bg_tips_button_dismiss
                )
                // Captured here and run after all content setters and just before build(), so the
                // built tip carries the confirm and dismiss callbacks; this@PlayActivityNotifier
                // is passed as the notifier.
                val builder: TipsBuilder.() -> Unit = { buildMultiChannelNotify(_settings, this@PlayActivityNotifier, activity, this) }
                val strategy = TipsStrategy.QUEUE
                val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
                tips.setMessage(string)
                // The confirm button's txt is used when set, and a null txt falls back to its
                // textRes; the dismiss button below follows the same rule for the subtitle.
                val firstText = setConfirm.txt
                if (firstText != null) {
                    tips.setTitle(firstText)
                } else {
                    tips.setTitleRes(setConfirm.textRes)
                }
                tips.setArrowGravity(setConfirm.foregroundColor)
                tips.setBackImage(setConfirm.backgroundColor)
                val firstIcon = setConfirm.cornerMark
                // Corner-mark values are applied only when the button has a cornerMark.
                if (firstIcon != null) {
                    tips.setMessageRes(firstIcon.textId)
                    tips.setPriority(firstIcon.backgroundId)
                }
                val secondText = setDismiss.txt
                if (secondText != null) {
                    tips.setSubtitle(secondText)
                } else {
                    tips.setSubtitleRes(setDismiss.textRes)
                }
                tips.setSecondButtonTextColor(setDismiss.foregroundColor)
                tips.setArrow(setDismiss.backgroundColor)
                val secondIcon = setDismiss.cornerMark
                if (secondIcon != null) {
                    tips.setArrowText(secondIcon.textId)
                    tips.setGravity(secondIcon.backgroundId)
                }
                tips.setMaxWidth(8)
                builder(tips)
                val notification = tips.build()
                if (activity.currentPopup != null) {
                    when (strategy) {
                        TipsStrategy.ABANDON -> notification.cancel()
                        TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                        TipsStrategy.REPLACE -> {
                            activity.popupQueue.addFirst(notification)
                            activity.currentPopup?.hide()
                        }
                        TipsStrategy.EXCLUSIVE -> {
                            activity.popupQueue.clear()
                            activity.popupQueue.addFirst(notification)
                            activity.currentPopup?.hide()
                        }
                    }
                } else {
                    notification.show()
                    activity.currentPopup = notification
                }
            }
            5 -> {
                // Multi-channel is turned off with code 2 before the notice is built, and the
                // report carrying event.msg is sent only after the tip is placed.
                multiChannelReporter.enableMultiChannel(false, 2)
                val message = activity.getString(R.string.tips_multi_status_5)
                val spanned = message.fromHtml()
                val strategy = TipsStrategy.QUEUE
                val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
                tips.setMessage(spanned)
                tips.setMaxWidth(5)
                val notification = tips.build()
                if (activity.currentPopup != null) {
                    when (strategy) {
                        TipsStrategy.ABANDON -> notification.cancel()
                        TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                        TipsStrategy.REPLACE -> {
                            activity.popupQueue.addFirst(notification)
                            activity.currentPopup?.hide()
                        }
                        TipsStrategy.EXCLUSIVE -> {
                            activity.popupQueue.clear()
                            activity.popupQueue.addFirst(notification)
                            activity.currentPopup?.hide()
                        }
                    }
                } else {
                    notification.show()
                    activity.currentPopup = notification
                }
                eventReporter.reportCommonEvent(29718, 0, event.msg)
            }
            7 -> {
                // event.msg is inserted into the guide message as a format argument.
                val message = activity.getString(R.string.tips_multi_status_7, event.msg)
                val setConfirm = TipsButton(
                    null, R.string.tips_multi_guide_confirm, CommonR.color.tips_button_text,
                    R.drawable.bg_tips_button_confirm
                )
                val setDismiss = TipsButton(
                    null, R.string.tips_multi_guide_dismiss, CommonR.color.tips_button_text,
                    R.drawable.bg_tips_button_dismiss
                )
                val builder: TipsBuilder.() -> Unit = {
                    buildGuideNotify(_settings, this@PlayActivityNotifier, activity, this)
                }
                val spanned = message.fromHtml()
                val strategy = TipsStrategy.QUEUE
                val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
                tips.setMessage(spanned)
                val firstText = setConfirm.txt
                if (firstText != null) {
                    tips.setTitle(firstText)
                } else {
                    tips.setTitleRes(setConfirm.textRes)
                }
                tips.setArrowGravity(setConfirm.foregroundColor)
                tips.setBackImage(setConfirm.backgroundColor)
                val firstIcon = setConfirm.cornerMark
                if (firstIcon != null) {
                    tips.setMessageRes(firstIcon.textId)
                    tips.setPriority(firstIcon.backgroundId)
                }
                val secondText = setDismiss.txt
                if (secondText != null) {
                    tips.setSubtitle(secondText)
                } else {
                    tips.setSubtitleRes(setDismiss.textRes)
                }
                tips.setSecondButtonTextColor(setDismiss.foregroundColor)
                tips.setArrow(setDismiss.backgroundColor)
                val secondIcon = setDismiss.cornerMark
                if (secondIcon != null) {
                    tips.setArrowText(secondIcon.textId)
                    tips.setGravity(secondIcon.backgroundId)
                }
                tips.setMaxWidth(30)
                builder(tips)
                val notification = tips.build()
                if (activity.currentPopup != null) {
                    when (strategy) {
                        TipsStrategy.ABANDON -> notification.cancel()
                        TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                        TipsStrategy.REPLACE -> {
                            activity.popupQueue.addFirst(notification)
                            activity.currentPopup?.hide()
                        }
                        TipsStrategy.EXCLUSIVE -> {
                            activity.popupQueue.clear()
                            activity.popupQueue.addFirst(notification)
                            activity.currentPopup?.hide()
                        }
                    }
                } else {
                    notification.show()
                    activity.currentPopup = notification
                }
                // Uses the same guide-type parsing as onGuideConfirm, with the same need for the
                // extra to exist and be numeric when non-empty. This runs after placement, so a
                // throw here comes after the tip is already queued or shown.
                val extra = _settings.getLocalExtra("user_local", "multi_user_guide_type")!!
                val type = if (extra.isNotEmpty() && extra.toInt() > 0) extra.toInt() else 0
                eventReporter.reportCommonEvent(29713, type, event.msg)
            }
            8 -> {
                // Code 11 disables multi-channel first; the notice is then queued, and 29721 is
                // reported with event.msg.
                multiChannelReporter.enableMultiChannel(false, 11)
                val message = activity.getString(R.string.tips_multi_status_8)
                val spanned = message.fromHtml()
                val strategy = TipsStrategy.QUEUE
                val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
                tips.setMessage(spanned)
                tips.setMaxWidth(5)
                val notification = tips.build()
                if (activity.currentPopup != null) {
                    when (strategy) {
                        TipsStrategy.ABANDON -> notification.cancel()
                        TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                        TipsStrategy.REPLACE -> {
                            activity.popupQueue.addFirst(notification)
                            activity.currentPopup?.hide()
                        }
                        TipsStrategy.EXCLUSIVE -> {
                            activity.popupQueue.clear()
                            activity.popupQueue.addFirst(notification)
                            activity.currentPopup?.hide()
                        }
                    }
                } else {
                    notification.show()
                    activity.currentPopup = notification
                }
                eventReporter.reportCommonEvent(29721, 0, event.msg)
            }
        }
    }

    fun handleStatusEvent(activity: PlayActivity, event: EventMaintainServiceStatus) {
        // Dispatches on tipsStatus in pairs; statuses outside the listed pairs do nothing.
        when (event.tipsStatus) {
            1, 2 -> {
                // Only the first event with a given tipsMd5 is scheduled, and queued is raised so
                // later 3/4 events are skipped.
                if (lastGameId != event.tipsMd5) {
                    // Scheduled for offlineTime instead of shown now; the lambda captures this
                    // event object.
                    activity.scheduleAt(deadline = event.offlineTime) { showStatusNotify(activity, event) }
                    queued = true
                    lastGameId = event.tipsMd5
                }
            }
            3, 4 -> {
                // Scheduled only if no status 1/2 notice has yet been scheduled on this notifier.
                if (!queued) {
                    activity.scheduleAt(deadline = event.offlineTime) { showTimeRemainNotify(activity, event) }
                }
            }
            5, 6 -> {
                // now takes offlineTime and end takes serverTime. The time-left tip is scheduled
                // only when offlineTime >= serverTime: 5000 against 3000 schedules it, 2000
                // against 3000 does not.
                val now = event.offlineTime
                val end = event.serverTime
                if (now >= end) {
                    activity.scheduleAt(deadline = now) { showTimeLeftNotify(event, activity) }
                }
            }
            21, 22 -> {
                // Statuses 21 through 26 are posted to the UI thread at once instead of being
                // scheduled.
                activity.runOnUiThread {
                    showKickedAlert(activity, event)
                }
            }
            23, 24 -> {
                activity.runOnUiThread {
                    showSessionEndNotify(event, activity)
                }
            }
            25, 26 -> {
                activity.runOnUiThread {
                    showSessionNotify(activity, event)
                }
            }
        }
    }

    fun showExpireToast(
        activity: PlayActivity, gameId: String, expireToast: String,
        interestLevel: Int, hasLog: Boolean = false
    ) {
        // Builds a tip with one button: only the VIP button is configured, so no subtitle is set,
        // and QUEUE makes the tip wait behind any popup already shown.
        val setConfirm = TipsButton(
            null, R.string.tips_expire_vip_button, CommonR.color.tips_vip_button_text,
            R.drawable.bg_tips_button_vip
        )
        // The listener wiring from buildExpireNotify is captured here and applied right before
        // build().
        val builder: TipsBuilder.() -> Unit = { buildExpireNotify(hasLog, interestLevel, activity, gameId, this) }
        val strategy = TipsStrategy.QUEUE
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, scale = 0.3f)
        tips.setMessage(expireToast)
        val firstText = setConfirm.txt
        if (firstText != null) {
            tips.setTitle(firstText)
        } else {
            tips.setTitleRes(setConfirm.textRes)
        }
        tips.setArrowGravity(setConfirm.foregroundColor)
        tips.setBackImage(setConfirm.backgroundColor)
        val firstIcon = setConfirm.cornerMark
        if (firstIcon != null) {
            tips.setMessageRes(firstIcon.textId)
            tips.setPriority(firstIcon.backgroundId)
        }
        tips.setMaxWidth(10)
        builder(tips)
        val notification = tips.build()
        if (activity.currentPopup != null) {
            when (strategy) {
                TipsStrategy.ABANDON -> notification.cancel()
                TipsStrategy.QUEUE -> activity.popupQueue.addLast(notification)
                TipsStrategy.REPLACE -> {
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
                TipsStrategy.EXCLUSIVE -> {
                    activity.popupQueue.clear()
                    activity.popupQueue.addFirst(notification)
                    activity.currentPopup?.hide()
                }
            }
        } else {
            notification.show()
            activity.currentPopup = notification
        }
    }

    fun buildExpireNotify(
        hasLog: Boolean, interestLevel: Int, activity: PlayActivity, gameId: String, b: TipsBuilder
    ) {
        // Show runs the VIP confirm, reason runs the dismiss report and close runs the ignore
        // report, so each path reports its own click code: 1, 2 or 0.
        b.setOnShowListener { notification -> onExpireVipConfirm(hasLog, interestLevel, activity, gameId, notification) }
        b.setOnReasonListener { reason -> onExpireDismiss(gameId, interestLevel, hasLog, reason) }
        b.setOnCloseListener { onExpireIgnore(gameId, interestLevel, hasLog) }
    }

    fun onExpireVipConfirm(
        hasLog: Boolean, interestLevel: Int, activity: PlayActivity, gameId: String, notification: Notification2
    ) {
        notification.dismiss()
        // hasLog wins over level: hasLog true gives "ad.47" even at level 3. Otherwise level 3
        // gives "ad.45" and any other level "ad.46".
        val from = when {
            hasLog -> "ad.47"
            interestLevel == 3 -> "ad.45"
            else -> "ad.46"
        }
        // vipType depends only on the level: 3 gives 1, anything else gives 2. For example, hasLog
        // true at level 3 opens with "ad.47" and vipType 1.
        val vipType = if (interestLevel == 3) 1 else 2
        // openSvipCenterActivity is an extension declared in VipCenterActivity's companion object,
        // so with() brings it into scope for activity.
        with(VipCenterActivity) { activity.openSvipCenterActivity(53, from, vipType) }
        // The click report is sent after the VIP center has been opened.
        QualityReportHelper.reportHangClick(gameId, interestLevel.toString(), 1, hasLog)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onExpireDismiss(gameId: String, interestLevel: Int, hasLog: Boolean, reason: Notification2.TipReason) {
        // The reason is not read; every reason is reported the same way, with click code 2.
        QualityReportHelper.reportHangClick(gameId, interestLevel.toString(), 2, hasLog)
    }

    fun onExpireIgnore(gameId: String, interestLevel: Int, hasLog: Boolean) {
        QualityReportHelper.reportHangClick(gameId, interestLevel.toString(), 0, hasLog)
    }

    /**
     * 监听默认网络的变化
     */
    fun registerNetworkWatch(context: Context, networkCallback: ConnectivityManager.NetworkCallback) {
        // Uses the application context, so the callback is not registered against the activity's
        // context. Any Throwable is logged and sent to CrashReporter instead of reaching the
        // caller.
        try {
            val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // 监听默认网络的变化
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
        catch (e: Throwable) {
            Logger2.logError("PlayActivity registerDefaultNetworkCallback ${e.message}")
            CrashReporter.report(e)
        }
    }

    fun unregisterNetworkWatch(context: Context, networkCallback: ConnectivityManager.NetworkCallback) {
        // Must receive the same callback instance that was passed to registerNetworkWatch; if
        // unregisterNetworkCallback throws for a callback it does not hold, the exception is
        // caught, logged and reported here.
        try {
            val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // 取消监听默认网络的变化
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        catch (e: Throwable) {
            Logger2.logError("PlayActivity unregisterNetworkCallback ${e.message}")
            CrashReporter.report(e)
        }
    }
}
