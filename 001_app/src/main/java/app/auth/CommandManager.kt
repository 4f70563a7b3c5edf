/*
 * Routes pushed command keys to the matching managers and exposes their effects as LiveData
 * counters and a map of pending commands. onCommand is the entry point: some keys refresh data
 * through other managers, some bump a counter the UI observes, and some parse a JSON payload
 * first. Coupon and private-mail commands that arrive while the app is in background only set
 * ignoredCmd, and onForeground later replays them by bumping both counters. Dialog pulls run on a
 * coroutine that fetches the list, stores each dialog in PopupWindowManager, and then marks
 * CMD_DIALOG_LIST_CHANGE as pending.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.sysavo.download.SysaVoDownloadItem
import app.sysavo.download.SysaVoDownloadManager
import app.obnodex.ui.PopupWindowButton
import app.obnodex.ui.PopupWindowItem
import app.download2.MainThreadUtils
import app.errormsg.ErrorMessages
import app.errormsg.setValueOnMain
import app.game.hang.GameHangComponent
import app.game.queue.GameQueueManager
import app.manager.AppManager
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.sdk.listener.CGStartUserDialogListListener
import crash.CrashReporter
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
import app.util2.Logger2 as Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import report2.BeaconApi

/**
 * Besides its constructor managers, it resolves WelfareActListManager, UserInterestsManager,
 * GameQueueManager, SysaVoDownloadManager and BeaconApi through Koin at the point of use.
 */
class CommandManager(
    val authManager: UserAuthManager,
    private val popupWindowManager: PopupWindowManager,
    val api: ZennoRioBridge,
    private val gameQueueManager: GameQueueManager,
    private val gameHangComponent: GameHangComponent
) : KoinComponent {
    /**
     * The string constants are the keys onCommand matches. CMD_DIALOG_LIST_CHANGE is never matched
     * there and only serves as a pending-command key after a dialog pull. The Int constants are
     * the codes dispatchGameQueueCommand switches on.
     */
    companion object {
        const val TAG = "CommandManager"

        const val CMD_PULL_REDPOINT = "start_pull_redpoint"

        // Dialog list request
        const val CMD_DIALOG_PULL_REQUEST = "start_dialog_pull_request"
        // Dialog list change
        const val CMD_DIALOG_LIST_CHANGE = "start_dialog_list_change"
        const val CMD_USER_TIME_CHANGE = "start_user_time_change"
        // Private mail change
        const val CMD_PRIVATE_MAIL_CHANGE = "start_private_mail_change"
        const val CMD_USERINFO_CHANGE = "start_userinfo_change"
        const val STAR_TOKEN_EXPIRED = "start_start_token_expired"
        const val CMD_COUPON_CHANGE = "start_coupon_change"
        const val CMD_FAKE_COUPON_ONE_EXPIRED_CHANGE = "fake_coupon_one_expired"
        const val CMD_FAKE_COUPON_ALL_EXPIRED_CHANGE = "fake_coupon_all_expired"
        const val GAME_QUEUE_INFO = "start_game_queue_info"
        // 游戏挂机信息
        const val GAME_HANG_INFO = "game_hang_update"
        // 感兴趣变更广播
        const val INTERESTS_CHANGE = "user_interests_change"
        // Download APK
        const val START_DOWNLOAD_APK = "start_download_apk"


        const val HANG_MODE = 1
        const val QUEUE_MODE_WAIT = 3
        const val QUEUE_MODE_PLAY = 4
    }

    /**
     * Lazily resolved through Koin on first use, so it is only looked up when a download or
     * token-expired command reports.
     */
    private val reporter by inject<BeaconApi>()

    /**
     * Set when a coupon or private-mail command is skipped in background, and cleared by
     * recoverIgnoredCmd. It is one flag for both kinds.
     */
    private var ignoredCmd = false

    /**
     * Each counter starts at 0 and only ever goes up by one, so observers react to the change
     * itself rather than the number. The initial 0 is what keeps the value!! reads below non-null.
     */
    val dialogListChangeCount = MutableLiveData(0)
    val privateMailCount = MutableLiveData(0)
    val userInfoChangeCount = MutableLiveData(0)
    val couponCount = MutableLiveData(0)
    /**
     * Has no initial value. It is set only from a parsed token-expired payload.
     */
    val tokenExpiredReason = MutableLiveData<String>()

    /**
     * Keys not listed in the when fall through and are only logged. code is not read here, and
     * data is read only for the queue, download and token-expired keys.
     */
    fun onCommand(code: Int, key: String, data: String?) {
        Logger.info("$TAG onCommand key: $key")
        when (key) {
            CMD_PULL_REDPOINT -> get<WelfareActListManager>().updateWelfareRedPoint(true, CMD_PULL_REDPOINT)
            // Three keys share one path. The background check runs inside the runOnMainThread
            // block, so it sees AppManager.inBackground at that moment, not when the command
            // arrived.
            CMD_COUPON_CHANGE, CMD_FAKE_COUPON_ONE_EXPIRED_CHANGE, CMD_FAKE_COUPON_ALL_EXPIRED_CHANGE -> {
                MainThreadUtils.runOnMainThread {
                    if (AppManager.inBackground) {
                        // The count is not bumped now; onForeground replays it.
                        ignoredCmd = true
                        Logger.warn("$TAG key: $key ,app is background and ignoreThisCmd")
                    } else {
                        couponCount.setValueOnMain(couponCount.value!! + 1)
                    }
                }
            }

            // Unlike coupons, this counts even while in background and is also recorded as pending
            // with an empty reason.
            CMD_USERINFO_CHANGE -> {
                markCommandPending(CMD_USERINFO_CHANGE)
                userInfoChangeCount.setValueOnMain(userInfoChangeCount.value!! + 1)
            }


            GAME_HANG_INFO -> gameHangComponent.fetchHangUpStatus()
            INTERESTS_CHANGE -> get<UserInterestsManager>().getUserInterests()

            // Marked pending before the background check, so the pending map gets the key even
            // when the counter bump is deferred.
            CMD_PRIVATE_MAIL_CHANGE -> {
                markCommandPending(CMD_PRIVATE_MAIL_CHANGE)
                MainThreadUtils.runOnMainThread {
                    if (AppManager.inBackground) {
                        ignoredCmd = true
                        Logger.warn("$TAG key: $key ,app is background and ignoreThisCmd")
                    } else {
                        privateMailCount.setValueOnMain(privateMailCount.value!! + 1)
                    }
                }
            }

            CMD_DIALOG_PULL_REQUEST -> processStartDialogPullRequest()
            CMD_USER_TIME_CHANGE -> {
                markCommandPending(CMD_USER_TIME_CHANGE)
                authManager.loadUserVipInfo(true)
            }

            // Resolves GameQueueManager through Koin rather than using the constructor's
            // gameQueueManager, and hands it the raw, possibly null, data.
            GAME_QUEUE_INFO -> get<GameQueueManager>().parseGameQueueInfo(data)

            START_DOWNLOAD_APK -> {
                MainThreadUtils.runOnMainThread {
                    // A null payload returns from the block only, so nothing is parsed or
                    // enqueued.
                    data ?: return@runOnMainThread
                    runCatching {
                        Logger.debug("ApkDownloadManagerDecorator,CMD_START_BOOK_DOWNLOAD data is $data")
                        // All ten fields are required. A missing key throws at !!, and a game_size
                        // that is not a whole number throws at long, so any bad field skips both
                        // the report and the enqueue and lands in onFailure.
                        val jo = Json.parseToJsonElement(data).jsonObject
                        val pushTitle = jo["push_title"]!!.jsonPrimitive.content
                        val pushMessage = jo["push_message"]!!.jsonPrimitive.content
                        val gameIcon = jo["game_icon"]!!.jsonPrimitive.content
                        val gamePkgName = jo["game_package_name"]!!.jsonPrimitive.content
                        val gameName = jo["game_name"]!!.jsonPrimitive.content
                        val gameDownloadUrl = jo["game_download_url"]!!.jsonPrimitive.content
                        val gameSize = jo["game_size"]!!.jsonPrimitive.long
                        val gameMd5 = jo["game_md5"]!!.jsonPrimitive.content
                        val jumpRoute = jo["jump_route"]!!.jsonPrimitive.content
                        val appId = jo["app_id"]!!.jsonPrimitive.content
                        // Reported before enqueueing, so a throw inside enqueue still leaves the
                        // report sent.
                        reporter.reportError(28526, 0, mapOf("appId" to appId))
                        get<SysaVoDownloadManager>().enqueue(
                            SysaVoDownloadItem(
                                pushTitle = pushTitle,
                                pushMessage = pushMessage,
                                gameIcon = gameIcon,
                                gamePkgName = gamePkgName,
                                gameName = gameName,
                                gameDownloadUrl = gameDownloadUrl,
                                gameSize = gameSize,
                                gameMd5 = gameMd5,
                                appId = appId,
                                jumpRoute = jumpRoute
                            )
                        )
                    }.onFailure { e ->
                        CrashReporter.report(e)
                        Logger.error(e, "Error when process CMD_START_BOOK_DOWNLOAD")
                    }
                }
            }

            // Runs on the calling thread, unlike the download branch. A null payload returns from
            // onCommand itself, which skips nothing because no code follows the when.
            STAR_TOKEN_EXPIRED -> {
                data ?: return
                runCatching {
                    val jRoot = Json.parseToJsonElement(data).jsonObject
                    val reason = jRoot["reason"]!!.jsonPrimitive.content
                    // A payload without reason throws before this line, so nothing is set,
                    // reported or marked.
                    tokenExpiredReason.setValueOnMain(reason)
                    reporter.reportError(29220, 0, emptyMap())
                    // The reason becomes the pending value, e.g. {start_start_token_expired:
                    // reason}. A second expiry overwrites the earlier reason because map keys are
                    // unique.
                    markCommandPending(STAR_TOKEN_EXPIRED, reason)
                }.onFailure { e ->
                    CrashReporter.report(e)
                    Logger.error(e, "Error when process CMD_START_START_TOKEN_EXPIRED")
                }
            }
        }
    }

    /**
     * 处理游戏队列中的请求
     */
    fun dispatchGameQueueCommand(code: Int, data: String?) {
        // Codes 3 and 4 both go to onConnectionStatus together with the code, so the manager can
        // tell waiting from playing. Code 1 refreshes hang status, and any other code is ignored.
        when (code) {
            QUEUE_MODE_WAIT -> gameQueueManager.onConnectionStatus(code, data)
            HANG_MODE -> gameHangComponent.fetchHangUpStatus()
            QUEUE_MODE_PLAY -> gameQueueManager.onConnectionStatus(code, data)
        }
    }

    fun onForeground() {
        recoverIgnoredCmd()
    }

    /**
     * Replays by bumping both counters once each, whichever of coupon or mail was skipped and
     * however many times. For example, three coupon commands in background give one couponCount
     * step and one privateMailCount step.
     */
    fun recoverIgnoredCmd() {
        if (!ignoredCmd) return
        Logger.info("$TAG checkAndRecoveryIgnoreCmd")
        ignoredCmd = false
        couponCount.setValueOnMain(couponCount.value!! + 1)

        privateMailCount.setValueOnMain(privateMailCount.value!! + 1)

    }

    /**
     * The commands marked pending (key to reason) that the page in front has still to handle
     * (manager.PageManager.handleCommands takes them).
     */
    val commandLiveData = MutableLiveData<Map<String, String>>(emptyMap())

    /**
     * Builds a new map with + and assigns it, so observers receive a new value. The same key
     * replaces its reason instead of adding an entry: {} plus (start_user_time_change to an empty
     * reason) gives one entry, and a repeat still leaves one.
     */
    fun markCommandPending(key: String, pendingReason: String = "") {
        MainThreadUtils.runOnMainThread { commandLiveData.value = commandLiveData.value!! + (key to pendingReason) }
    }


    fun processStartDialogPullRequest() {
        // GlobalScope ties this work to no lifecycle. awaitToken is awaited on the IO dispatcher
        // before the list request is made.
        GlobalScope.launch(Dispatchers.IO) {
            val token = authManager.awaitToken()
            Logger.info("processStartDialogPullRequest _token = $token")
            api.getDialogList(0, token, object : CGStartUserDialogListListener {
                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger.error("processStartDialogPullRequest onError module = $module, errorCode = $errorCode, subCode = $subCode")
                    // Only errors for which ErrorMessages.isRecoverableError returns true log the
                    // user out. Others are only logged.
                    if (ErrorMessages.isRecoverableError(module, errorCode, subCode)) authManager.logout()
                }

                override fun onSuccess(dialogList: String) {
                    Logger.info("processStartDialogPullRequest onSuccess dialogList = $dialogList")
                    processStartDialog(dialogList)
                }
            })
        }
    }

    /**
     * Expects an object with a data array and a start_dialog_ticket string, and the ticket is
     * copied into every item. A failure anywhere is caught below, but items added before the
     * failing element stay in popupWindowManager, and no notification is made.
     */
    private fun processStartDialog(jsonList: String) {
        runCatching {
            val jList = Json.parseToJsonElement(jsonList).jsonObject
            val data = jList["data"]!!.jsonArray
            val startDialogTicket = jList["start_dialog_ticket"]!!.jsonPrimitive.content
            data.forEach {
                Logger.debug("processStartDialog, it is $it")
                val type = it.jsonObject["type"]!!.jsonPrimitive.content
                val bgImgUrl = it.jsonObject["bg_img_url"]!!.jsonPrimitive.content
                val hasX = it.jsonObject["has_x"]!!.jsonPrimitive.boolean
                val id = it.jsonObject["id"]!!.jsonPrimitive.content
                val imgUrl = it.jsonObject["img_url"]!!.jsonPrimitive.content
                val level = it.jsonObject["level"]!!.jsonPrimitive.int
                val title = it.jsonObject["title"]!!.jsonPrimitive.content
                val url = it.jsonObject["url"]!!.jsonPrimitive.content
                val urlType = it.jsonObject["url_type"]!!.jsonPrimitive.content
                val content = it.jsonObject["content"]!!.jsonPrimitive.content
                val index = it.jsonObject["index"]!!.jsonPrimitive.int
                val param = it.jsonObject["param"]!!.jsonPrimitive.content
                // buttons is the only optional field. Any other missing field throws at !!, and
                // level and index must be integers while has_x must be a boolean.
                val buttons = it.jsonObject["buttons"]?.jsonArray

                var firstButton: PopupWindowButton? = null
                var sencondButton: PopupWindowButton? = null
                // Only the first two buttons are used. No array or an empty one gives two nulls,
                // one entry fills firstButton only, and a third entry is ignored.
                if (buttons != null) {
                    if (buttons.isNotEmpty()) {
                        val buttonItem = buttons[0].jsonObject
                        val name = buttonItem["name"]!!.jsonPrimitive.content
                        // This type and index shadow the dialog's own values only inside this
                        // block. PopupWindowItem below receives the dialog-level values.
                        val type = buttonItem["type"]!!.jsonPrimitive.content
                        val target = buttonItem["target"]!!.jsonPrimitive.content
                        val index = buttonItem["index"]!!.jsonPrimitive.int
                        val style = buttonItem["style"]!!.jsonPrimitive.content
                        firstButton = PopupWindowButton(name, type, target, index, style)
                    }
                    if (buttons.size > 1) {
                        val buttonItem = buttons[1].jsonObject
                        val name = buttonItem["name"]!!.jsonPrimitive.content
                        val type = buttonItem["type"]!!.jsonPrimitive.content
                        val target = buttonItem["target"]!!.jsonPrimitive.content
                        val index = buttonItem["index"]!!.jsonPrimitive.int
                        val style = buttonItem["style"]!!.jsonPrimitive.content
                        sencondButton = PopupWindowButton(name, type, target, index, style)
                    }
                }
                popupWindowManager.addItem(
                    PopupWindowItem(
                        id = id,
                        index = index,
                        title = title,
                        content = content,
                        params = param,
                        type = type,
                        imgUrl = imgUrl,
                        urlType = urlType,
                        url = url,
                        bgImgUrl = bgImgUrl,
                        hasX = hasX,
                        level = level,
                        firstButton = firstButton,
                        secondButton = sencondButton,
                        startDialogTicket = startDialogTicket
                    )
                )
            }
            // Runs once after all items are added, so a list of several dialogs bumps the counter
            // and marks the pending key at most once.
            if (popupWindowManager.shouldShow()) {
                Logger.info("processStartDialog notify show popup window")
                dialogListChangeCount.setValueOnMain(dialogListChangeCount.value!! + 1)
                markCommandPending(CMD_DIALOG_LIST_CHANGE)
            }
        }.onFailure {
            CrashReporter.report(it)
            Logger.error(it, "processStartDialog error")
        }
    }
}
