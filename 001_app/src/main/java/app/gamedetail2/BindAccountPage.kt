/*
 * Shows an account-binding view and reports whether the user submitted or cancelled for one game.
 * In debug builds the page waits for a "StartBindAccount" event, takes the game id from that
 * event's payload and answers through the event's return callback. In other builds the game id
 * comes from the route params and the answer is broadcast through the notify module under the same
 * event name. Both submit and cancel end in sendResult, which clears gameId, so each request is
 * answered once.
 */
package app.gamedetail2

import account.AccountBind
import account.AccountBindComp
import app.report2.BuildType
import app.report2.NotifyData
import app.report2.subscribeEvent
import app.components.BaseJalderelPager
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ViewRef as ModalRef
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import app.jalderel.base.getDeviceShareCacheModule
import app.jalderel.base.getNotifyModule
import qm.LoginOpenType as LaunchAccount
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.log.KLog

internal class BindAccountPage : BaseJalderelPager() {
    private var bindViewRef: ModalRef<AccountBindComp>? = null
    /**
     * Used only in debug builds: this event's callback receives the next result. It is cleared
     * after use, so a second result for the same request goes nowhere.
     */
    private var pendingCallback: NotifyData? = null
    /**
     * The game being bound. It is empty before a request arrives and after each result is sent.
     */
    private var gameId: String = ""
    override fun onPageStart() {
        super.onPageStart()
        if (BuildType.isDebugBuild()) {
            subscribeEvent(EVENT_C2K_BIND_ACCOUNT) {
                onStartBindAccount(it)
            }
            // Debug builds skip the route parameter because the game id arrives later with each
            // event.
            return
        }
        gameId = routeInfo.params.getString("gameId")
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        // The bind view exists once the page's views are built: the release path shows it then.
        if (!BuildType.isDebugBuild()) refreshBindAccount()
    }

    override fun createRootBuilder(): BodyBuilder<*, *>.() -> Unit = {
        View {
            AccountBind {
                ref {
                    this@BindAccountPage.bindViewRef = it
                }
                event {
                    this.EventCompletion  {sourceTarget, gameId, launchWay, launchAccount, launchUserId, zoneId, zoneName, zoneIdip, charactorId, charactorName->
                        submitBind(sourceTarget, gameId, launchWay, launchAccount, launchUserId, zoneId, zoneName, zoneIdip, charactorId, charactorName)
                    }
                    this.EventCancel {
                        this@BindAccountPage.cancelBind()
                    }
                }
            }
        }
    }

    private fun submitBind(
        sourceTarget: Int,
        gameId: String,
        launchWay: Int,
        launchAccount: LaunchAccount,
        launchUserId: String,
        zoneId: String,
        zoneName: String,
        zoneIdip: String,
        charactorId: String,
        charactorName: String
    ) {
        KLog.i("BindAccountPage", "submit $sourceTarget|$gameId|$launchWay|$launchAccount|$launchUserId|$zoneId|$zoneName|$zoneIdip|$charactorId|$charactorName")

        // The payload always carries "type" = "submit"; a cancel sends "cancel" with only the game
        // id.
        val params = JsonObject2().apply {
            put("type", "submit")
            put("gameId", gameId)
            put("sourceTarget", sourceTarget)
            put("launchWay", launchWay)
            put("launchAccount", launchAccount)
            put("launchUserId", launchUserId)
            put("zoneId", zoneId)
            put("zoneName", zoneName)
            put("zoneId", zoneId)
            put("zoneIdip", zoneIdip)
            put("charactorId", charactorId)
            put("charactorName", charactorName)
        }
        sendResult(params)
    }

    private fun cancelBind() {
        KLog.i("BindAccountPage", "cancel")

        sendCancel()
    }

    fun sendResult(params: JsonObject2) {
        if (BuildType.isDebugBuild()) {
            pendingCallback?.returnCallback?.invoke(params)
            pendingCallback = null
        } else {
            // Release builds have no callback to answer, so the result is broadcast to any
            // listener of the event.
            getNotifyModule().sendNotify(EVENT_C2K_BIND_ACCOUNT, params)
        }
        gameId = ""
    }

    fun sendCancel() {
        val params = JsonObject2().apply {
            put("type", "cancel")
            put("gameId", gameId)
        }
        sendResult(params)
    }

    fun refreshBindAccount() {
        // This does nothing until the view tree sets the ref, so calling it before the views exist
        // shows nothing.
        bindViewRef?.get()?.showAccountBind(
            this, 1, gameId, getDeviceShareCacheModule().getGameLaunchWay(gameId)
        )
    }

    private fun onStartBindAccount(it: NotifyData) {
        KLog.i("BindAccountPage", "EVENT_C2K_BIND_ACCOUNT ${it.dataPayload}")
        // Cancel the previous request before handling the new one
        sendCancel()
        // This runs after sendCancel so the cancel carries the previous game id. On the first
        // event there is no pending callback, so that cancel only clears state.
        gameId = it.dataPayload.getString("gameId")
        refreshBindAccount()
        // The callback is stored last; if it were set before sendCancel, the new request would be
        // cancelled at once.
        pendingCallback = it
    }

    companion object {
        private const val EVENT_C2K_BIND_ACCOUNT = "StartBindAccount"
    }
}
