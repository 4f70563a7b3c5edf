/*
 * Shows the waiting screen while a game sits in a queue. It reads gameId and zoneId from the
 * launching intent, loads the game's info through the view model and, once that arrives, may
 * request a scene-task ad whose panel flips to a reverse side after a cloud-configured delay.
 * Alongside, it fetches an optional operation button and a list of rotating flipper entries from
 * cloud config on IO and pushes them into adState, configState and flipperState, which the
 * data-binding layout reads. Queue status 3 opens a success dialog, and EventBus dialog events
 * hide the ad, close the page or stop the queue. While paused and not dismissed, the queue is kept
 * on screen as a float ball, which onResume hides again.
 */
package com.tencent.start.ui

import app.config.RewardAdConfig as AdConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.auth.ConnectionMonitor
import app.auth.FloatBallType
import manager.PermissionGuideManager as PermissionDialogChecker
import app.account.RewardSceneRepo as PermissionSettingsBindingBase
import app.auth.UserAuthManager
import report2.BeaconApi
import app.cloud.CloudConfigAPI
import app.cloud.CloudModuleConfigAPI
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.WeakHandler
import com.tencent.start.vo.GameItem
import com.tencent.start.web.RewardAdSceneTaskActivity
import com.tencent.start.web.VipCenterActivity
import app.binding.BindingCommand
import app.binding.BooleanCommand as BindingConsumer
import app.common.ActivityClassResolver
import com.tencent.start.common.utils.GeneralCloudSwitch
import app.data.DataResource
import app.data.DataStatus
import app.ui.binding.QueueIngBinding
import app.errormsg.ErrorMessages
import app.event.EventGameQueueDialog
import app.alerts.ResFetchChecker
import app.alerts.showQueueSuccessDialog
import app.game.queue.GameQueueComponent
import com.tencent.start.base.common.view.SimpleDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2
import game.search.MenuViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.game.queue.GameQueueManager
import game.queue.event.GameQueueEventHelper as QueueReportHelper
import app.queue2.AdInfo
import app.queue2.ChannelSort
import app.queue2.QueueViewState
import app.quality.report.AdReportHelper
import app.route.StartRoute
import app.game.store.GameInfo
import app.download2.MainThreadUtils
import viewmodel.StartViewModel

/**
 * Observes DataResource<GameInfo> itself: setupBindings passes this activity as both lifecycle
 * owner and observer, so onChanged receives each state of the game-info query.
 */
open class GameQueueActivity : ZennoRioBaseActivity(), Observer<DataResource<GameInfo>> {


    companion object {
        const val TAG = "GameQueue GameQueueActivity"
        /**
         * Picks GameQueueWithBgActivity or this class depending on ActivityClassResolver, then
         * passes both ids under the keys "gameId" and "zoneId", which parseIntent reads back.
         */
        fun Activity.start(gameId: String, zoneId: String) {
            val intent = if (ActivityClassResolver.isQuickObnoDexIndexActivity()) {
                Intent(this, GameQueueWithBgActivity::class.java)
            } else {
                Intent(this, GameQueueActivity::class.java)
            }
            intent.putExtra("gameId", gameId)
            intent.putExtra("zoneId", zoneId)
            startActivity(intent)
        }
    }

    /**
     * Set before the first ad request, so loadQueueAd runs its ad branch at most once even if
     * onChanged delivers SUCCESS several times.
     */
    private var adRequested = false
    var binding: QueueIngBinding? = null
    var gameItem: GameItem? = null
    /**
     * Set when the ad panel is hidden or the queue is left through exit(exit = true); while false,
     * onPause shows the queue float ball.
     */
    var dismissed = false
    /**
     * Reset in onResume; reportExposeTime subtracts it from the current time in onPause.
     */
    private var exposeStartTime: Long = 0
    private val viewModel: StartViewModel by viewModel()
    private val queueService by inject<GameQueueManager>()
    /**
     * Stays empty unless parseIntent finds a non-empty extra; onCreate exits in that case, so the
     * rest of the page runs with a value.
     */
    var gameId = ""
    var zoneId = ""
    /**
     * Holder whose first, third and fifth command slots setupBindings fills with the VIP,
     * background and free-queue handlers before binding it as queue data.
     */
    private val sceneTaskCallbacks = MenuViewModel()


    /**
     * Ad panel state, bound to the layout as the click handler and filled by loadQueueAd and
     * showSceneTaskAd.
     */
    var adState = ChannelSort()
    /**
     * Operation button state, bound as the cancel handler and filled from the cloud config
     * response.
     */
    var configState = AdInfo()

    /**
     * Flipper state, bound as the wait handler; paused follows the activity's pause and resume.
     */
    var flipperState = QueueViewState()

    /**
     * Carries the delayed reverse-ad callback; onDestroy clears all its messages so that callback
     * cannot run after the page is destroyed.
     */
    private val handler = WeakHandler()

    /**
     * Assigned only in showQueueSuccess and never reset, so at most one success dialog is created
     * per activity instance.
     */
    private var queueSuccessDialog: SimpleDialog? = null



    /**
     * Only non-empty extras overwrite the fields, so a missing extra leaves the current value,
     * initially empty, in place.
     */
    private fun parseIntent() {
        val gameId = intent.getStringExtra("gameId").orEmpty()
        if (gameId.isNotEmpty()) {
            this.gameId = gameId
        }

        val zoneId = intent.getStringExtra("zoneId").orEmpty()
        if (zoneId.isNotEmpty()) {
            this.zoneId = zoneId
        }

        Logger2.i(
            "$TAG parseIntent [" +
                    "${this.gameId}-$gameId][${this.zoneId}-${zoneId}] ," +
                    this
        )
    }

    /**
     * INVISIBLE keeps the panel's space in the layout; it also lets onBackPressed pass through
     * again, and dismissed stops onPause from showing the float ball.
     */
    private fun hideAdPanel() {
        dismissed = true
        binding?.queueLayout?.visibility = View.INVISIBLE
    }

    /**
     * The gray switch holds seconds as a string with default "2", so "2" posts showReverseAd 2000
     * ms later; a non-numeric value makes toLong throw NumberFormatException.
     */
    private fun scheduleReverseAd() {
        val time = get<GeneralCloudSwitch>().getGraySwitchValue("android-phone-queue-ad-reverse-time", "2")
        Logger2.d("$TAG revereAdPanel time is $time, needReverseAd is ${adState.needReverseAd.get()}")
        handler.postDelayed({ showReverseAd(this@GameQueueActivity) }, time.toLong() * 1000)
    }


    /**
     * Must run after bindLayout, because every binding call is null-safe and would otherwise do
     * nothing. After wiring commands and state objects, it starts three asynchronous sources: the
     * game-info query, the cloud config fetches and the queue status watch, where value 3 opens
     * the success dialog.
     */
    private fun setupBindings() {
        sceneTaskCallbacks.firstCommand.set(BindingCommand { onVipCommand(this@GameQueueActivity) })
        sceneTaskCallbacks.fifthCommand.set(BindingCommand { onFreeQueueCommand(this@GameQueueActivity) })

        sceneTaskCallbacks.thirdCommand.set(BindingCommand { onBackgroundCommand(this@GameQueueActivity) })

        binding?.setQueueData(this.sceneTaskCallbacks)
        binding?.setClickHandler(adState)
        binding?.setCancelHandler(configState)
        binding?.setWaitHandler(flipperState)

        activityViewModel
            .queryGameInfo(gameId)
            .observe(this, this)
        updateQueueConfigData()
        get<GameQueueComponent>().observeStatus(this) { if (it == 3) showQueueSuccess() }
    }

    /**
     * At the queue's head the page asks, while the wait counts down, to start the game (which leaves
     * the page) or to give the place up.
     */
    private fun showQueueSuccess() {
        // Repeated status 3 updates return here instead of stacking dialogs.
        if (queueSuccessDialog != null) return
        // The game name is null if info has not loaded yet. Both buttons dismiss the dialog and
        // broadcast an EventGameQueueDialog, which onGameQueueDialog here also receives; only
        // confirm launches the game from the float view and finishes the page.
        queueSuccessDialog = showQueueSuccessDialog(gameItem?.name, get(), object : ResFetchChecker {
            override fun onConfirm() {
                queueSuccessDialog?.dismiss()
                EventBus.getDefault().post(EventGameQueueDialog(EventGameQueueDialog.TYPE_1))
                queueService.launchGameFromFloatView()
                finish()
            }

            override fun onCancel() {
                queueSuccessDialog?.dismiss()
                EventBus.getDefault().post(EventGameQueueDialog(EventGameQueueDialog.TYPE_3))
            }
        })
    }

    /**
     * Inflates and sets the content view in one step; binding stays null when onCreate exits early
     * for an empty gameId.
     */
    private fun bindLayout() {
        binding =
            DataBindingUtil.setContentView(this, AppResources.LayoutIds.activity_game_queue)
    }

    /**
     * Shared by the operation button and flipper clicks. If the permission checker shows a dialog,
     * navigation is dropped and the float ball is left alone; otherwise StartRoute opens the url
     * and the queue float ball is shown.
     */
    fun jumpToConfigUrl(url: String) {
        Logger2.i("$TAG start requestQueueConfig click url: $url")

        val permissionChecker = get<PermissionDialogChecker>()
        if (permissionChecker.showPermissionDialogIfNeeded(this)) {
            Logger2.i("$TAG, getQueueConfig need show permissionDialog")
            return
        }
        StartRoute.navigate(this, url)
        Logger2.i("$TAG click configUrl: $url")
        updateQueueState(true)
    }

    /**
     * Reports the milliseconds since the last onResume; for example, resumed at 10000 and paused
     * at 13500 sends "3500". Called from onPause, so each resume-to-pause span is reported once.
     */
    fun reportExposeTime() {
        val reporter = get<BeaconApi>()
        reporter.reportEventWithDetails(
            29345,
            subEvent = 0,
            params = hashMapOf(
                "gameId" to gameId,
                "exposeTime" to (System.currentTimeMillis() - exposeStartTime).toString(),
            )
        )
    }

    /**
     * Runs on Dispatchers.IO in the view model scope, so the callback is invoked off the main
     * thread and callers must switch to the UI thread before touching views. A null result and a
     * string that fails to parse both end in onFailure. An exception thrown inside onSuccess is
     * caught and routed to onFailure as well.
     */
    fun requestQueueConfig(callback: RequestQueueConfigCallback?) {
        Logger2.i("$TAG start requestQueueConfig")
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            val cloudService = this@GameQueueActivity.get<CloudConfigAPI>()
            val result = cloudService.getCfgString(
                "android-phone-launch-queue-ope-config",
                "",
                this@GameQueueActivity.gameId,
                null,
                3000L,
                3000L
            )
            Logger2.i("$TAG requestQueueConfig result $result")
            if (result != null) {
                try {
                    callback?.onSuccess(Json.parseToJsonElement(result))
                } catch (t: Throwable) {
                    callback?.onFailure()
                }
            } else {
                callback?.onFailure()
                Logger2.e("$TAG Error when CONFIG_LAUNCH_QUEUE_OPE_CONFIG cause info is null")
            }
        }
    }


    /**
     * Passes the flag straight to ConnectionMonitor for the QUEUE float ball; onResume passes
     * false, while the paths that leave or background the page pass true.
     */
    fun updateQueueState(show: Boolean) {
        val monitor = get<ConnectionMonitor>()
        monitor.updateFloatBall(show, FloatBallType.QUEUE)
    }

    /**
     * Hides both the operation button and the flipper before issuing two independent IO requests,
     * so earlier content is not shown while they load; each result is applied on the UI thread.
     */
    fun updateQueueConfigData() {
        configState.showButton.set(false)
        this@GameQueueActivity.requestQueueConfig(object : RequestQueueConfigCallback {
            override fun onSuccess(element: JsonElement?) {
                // Missing keys yield empty strings. If the element is not a JSON object, the
                // jsonObject accessor throws, and requestQueueConfig catches that and calls
                // onFailure.
                val title = element?.jsonObject?.get("buttonTitle")?.jsonPrimitive?.content ?: ""
                val jumpUrl = element?.jsonObject?.get("jumpUrl")?.jsonPrimitive?.content ?: ""
                val buttonTitleColor =
                    element?.jsonObject?.get("buttonTitleColor")?.jsonPrimitive?.content ?: ""
                val buttonBgColor = element?.jsonObject?.get("buttonBGColor")?.jsonPrimitive?.content ?: ""
                Logger2.i("$TAG start requestQueueConfig result: $title $jumpUrl")
                // Title and url are both required, and the colors are optional; for example
                // {"buttonTitle":"Go","jumpUrl":"x"} shows the button and leaves both colors in
                // configState unchanged.
                if (title.isNotEmpty() && jumpUrl.isNotEmpty()) {
                    this@GameQueueActivity.runOnUiThread {
                        showConfigButton(this@GameQueueActivity, title, jumpUrl, buttonTitleColor, buttonBgColor)
                    }
                }
            }

            // Runs on the UI thread. It makes the button visible, fills its text, target and any
            // given colors, and reports an exposure event with the game id and url when the button
            // is shown.
            fun showConfigButton(
                activity: GameQueueActivity,
                title: String,
                jumpUrl: String,
                buttonTitleColor: String,
                buttonBgColor: String
            ) {
                activity.configState.showButton.set(true)
                activity.configState.buttonTitle.set(title)
                activity.configState.jumpUrl.set(jumpUrl)
                if (buttonTitleColor.isNotEmpty()) {
                    activity.configState.buttonTitleColor.set(buttonTitleColor)
                }
                if (buttonBgColor.isNotEmpty()) {
                    activity.configState.buttonBgColor.set(buttonBgColor)
                }

                // The command captures this response's jumpUrl; a later updateQueueConfigData call
                // replaces it.
                activity.configState.clickCommand.set(BindingCommand {
                    onConfigButtonClick(
                        activity,
                        jumpUrl
                    )
                })

                val reporter = activity.get<BeaconApi>()

                reporter.reportEventWithDetails(
                    29619,
                    subEvent = 26,
                    params = mapOf(
                        "game_id" to activity.gameId,
                        "jump_url" to jumpUrl,
                    )
                )
            }

            // The click event is reported even when jumpToConfigUrl stops at the permission
            // dialog, because that return only leaves jumpToConfigUrl.
            fun onConfigButtonClick(activity: GameQueueActivity, jumpUrl: String) {
                activity.jumpToConfigUrl(jumpUrl)
                val reporter = activity.get<BeaconApi>()
                reporter.reportEventWithDetails(
                    29620,
                    subEvent = 26,
                    params = mapOf(
                        "game_id" to activity.gameId,
                        "jump_url" to jumpUrl,
                    )
                )
            }

            // Failure only logs; the button stays hidden after the reset at the top of
            // updateQueueConfigData.
            override fun onFailure() {
                Logger2.e("$TAG start requestQueueConfig failed")
            }
        })


        // Runs in parallel with the button request; neither waits for the other.
        flipperState.showFlipper.set(false)
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            val cloudService = this@GameQueueActivity.get<CloudModuleConfigAPI>()
            val result = cloudService.queryModuleList("game-queue-advertise", "", gameId)
            Logger2.i("$TAG requestQueueConfig game-queue-advertise result $result")

            val subTitleList = ArrayList<String>()
            val targetList = ArrayList<String>()

            // A null result leaves both lists empty. An entry adds a pair only when
            // module_data.name and module_data.target are both non-empty, which keeps the lists
            // the same length and aligned by index. For example, with three entries where the
            // second lacks a target, title index 1 maps to the third entry's target.
            result?.forEach { element ->
                val subTitle = element.jsonObject["module_data"]?.jsonObject?.get("name")?.jsonPrimitive?.content ?: ""
                val target = element.jsonObject["module_data"]?.jsonObject?.get("target")?.jsonPrimitive?.content ?: ""
                if (subTitle.isNotEmpty() && target.isNotEmpty()) {
                    subTitleList.add(subTitle)
                    targetList.add(target)
                }
            }
            // Posted even when the lists are empty; showFlipperView then leaves the flipper
            // hidden.
            this@GameQueueActivity.runOnUiThread {
                showFlipperView(
                    subTitleList,
                    targetList,
                    this@GameQueueActivity,
                )
            }
        }

    }

    /**
     * An empty list leaves showFlipper false from the earlier reset. The show and click consumers
     * receive an index into titles, which matches targetList because both lists were filled
     * together.
     */
    private fun showFlipperView(
        subTitleList: ArrayList<String>,
        targetList: ArrayList<String>,
        activity: GameQueueActivity
    ) {
        if (subTitleList.isNotEmpty()) {
            Logger2.i("$TAG needShowFlipperView true")
            activity.flipperState.showFlipper.set(true)

            activity.flipperState
                .showCommand.set(BindingConsumer<Int> {
                    onFlipperShow(targetList, activity, it)
                })

            activity.flipperState
                .clickCommand.set(BindingConsumer<Int> {
                    onFlipperClick(targetList, activity, it)
                })

            activity.flipperState.titles.set(subTitleList)
        }
    }

    /**
     * Reports an exposure for the entry at index; targetList[index] needs the index to be a
     * position within the titles set in showFlipperView.
     */
    private fun onFlipperShow(
        targetList: ArrayList<String>,
        activity: GameQueueActivity,
        index: Int
    ) {
        Logger2.i("$TAG on requestQueueConfig show: $index")
        val jumpUrl = targetList[index]


        val reporter = activity.get<BeaconApi>()

        reporter.reportEventWithDetails(
            29617,
            subEvent = 26,
            params = mapOf(
                "game_id" to activity.gameId,
                "jump_url" to jumpUrl,
            )
        )
    }

    /**
     * Navigates to the entry's target, then reports the click whether or not a permission dialog
     * interrupted navigation.
     */
    private fun onFlipperClick(
        targetList: ArrayList<String>,
        activity: GameQueueActivity,
        position: Int
    ) {
        val jumpUrl = targetList[position]
        activity.jumpToConfigUrl(jumpUrl)


        val reporter = activity.get<BeaconApi>()
        reporter.reportEventWithDetails(
            29618,
            subEvent = 26,
            params = mapOf(
                "game_id" to activity.gameId,
                "jump_url" to jumpUrl,
            )
        )
    }

    /**
     * The default call only finishes the page and keeps the queue. exit = true also stops the
     * queue with errorCode and marks dismissed, so the onPause that follows finish does not show
     * the float ball.
     */
    fun exit(errorCode: Int = 0, exit: Boolean = false) {
        Logger2.i("$TAG exit: $errorCode")
        if (exit) {
            dismissed = true
            queueService.stopGame(errorCode)
        }
        finish()
    }

    /**
     * Back is swallowed while the ad panel is visible; it works only after hideAdPanel made the
     * panel invisible, or when no binding was set.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Logger2.i("$TAG onBackPressed: $gameId")
        if (binding?.queueLayout?.visibility == View.VISIBLE) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Registers with EventBus before any early exit, so onDestroy's unregister has a matching
     * registration even on the empty-gameId path, where no layout is bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        parseIntent()
        if (gameId.isEmpty()) {
            Toast.makeText(this, AppResources.ColorIds.queue_game_info_error, Toast.LENGTH_SHORT).show()
            exit()
        } else {
            bindLayout()
            setupBindings()
        }
    }

    /**
     * Removing all handler messages cancels a pending showReverseAd.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        Logger2.i("$TAG onDestroy: $gameId")
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. Types 1 and 4 only hide the ad panel; 2 and 5 close the page;
     * 3 stops the queue and closes. Type 6 closes at once and stops the queue 1500 ms later
     * through the shared main handler, which onDestroy does not clear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameQueueDialog(event: EventGameQueueDialog) {
        Logger2.i("$TAG onGameQueueDialog eventType: ${event.getTypeValue()}")
        when (event.getTypeValue()) {
            1, 4 -> {
                hideAdPanel()
            }

            2, 5 -> {
                finish()
            }

            3 -> {
                get<GameQueueManager>().stopGame()
                finish()
            }

            6 -> {
                finish()
                MainThreadUtils.getMainHandler().postDelayed({
                    closeQueueDialog(this@GameQueueActivity)
                }, 1500)
            }
        }
    }

    /**
     * Reports exposure, shows the queue float ball unless the page was dismissed, and pauses
     * flipper rotation through flipperState.
     */
    override fun onPause() {
        super.onPause()
        reportExposeTime()
        if (!dismissed) {
            Logger2.i("$TAG , onPause  dismissFloatView is false")
            updateQueueState(true)
        }

        flipperState.paused.set(true)
    }

    /**
     * Starts a new exposure window and hides the float ball while this page shows the queue
     * itself; both happen before super.onResume.
     */
    override fun onResume() {
        Logger2.i("$TAG onResume")
        exposeStartTime = System.currentTimeMillis()
        updateQueueState(false)


        flipperState.paused.set(false)

        super.onResume()
    }

    override val pageName = "GameQueueActivity"

    /**
     * Called from onChanged on each successful info load. Without an item, or after an ad was
     * already requested, it only logs. Otherwise it asks for a scene task only when queue ads are
     * enabled and the user is not ad-free; every other case hides the ad slot right away.
     */
    fun loadQueueAd() {
        if (gameItem == null || adRequested) {
            val isTestGame = gameItem?.isTestTagActive
            Logger2.i("$TAG getQueueAd , is testGameType is $isTestGame, item is $gameItem, notGetAd is $adRequested")
        } else {
            adRequested = true
            val permissionService = get<PermissionSettingsBindingBase>()


            if (AdConfig.isQueueAdEnabled() &&
                !permissionService.isAdFree()
            ) {

                // Test games never request the scene-task ad
                if (gameItem?.isTestTagActive != true) {
                    // Results arrive through the two lambdas; the early return leaves adVisible
                    // untouched until one of them runs.
                    permissionService.querySceneTask("scene_task_queue", { taskId, desc ->
                        showSceneTaskAd(this, permissionService, taskId, desc)
                    }, { errorCode, subErrorCode, extraCode ->
                        onSceneTaskFailed(this, errorCode, subErrorCode, extraCode)
                    })
                    return
                }
            }
            Logger2.i("$TAG getQueueAd return, is testGameType is \$${gameItem?.isTestTagActive}")
            adState.adVisible.set(false)
        }
    }




    /**
     * Marks the ad for reversal and stores the task id and description, using a default string
     * resource when the description is empty. It then reports an exposure, schedules the reverse
     * animation and binds the click and close commands; the click consumer's String becomes the
     * task id in onSceneTaskClick.
     */
    private fun showSceneTaskAd(
        activity: GameQueueActivity,
        permissionService: PermissionSettingsBindingBase,
        taskId: String,
        sceneDesc: String,
    ) {
        activity.adState.needReverseAd.set(true)
        activity.adState.taskId.set(taskId)
        activity.adState.sceneDesc
            .set(sceneDesc.ifEmpty { activity.getString(AppResources.ColorIds.queue_ad_scene_default_desc) })
        AdReportHelper.reportClickOrExpose(activity.gameId, "expose")
        activity.scheduleReverseAd()
        activity.adState.adClickCommand
            .set(BindingConsumer<String> {
                onSceneTaskClick(activity, it)
            })

        activity.adState.adCloseCommand
            .set(BindingCommand {
                onSceneTaskClose(activity, permissionService)
            })
    }

    /**
     * Hides the ad, sets the animation flag and turns the reverse side off, then notifies
     * permissionService and reports a game event.
     */
    private fun onSceneTaskClose(
        activity: GameQueueActivity,
        permissionService: PermissionSettingsBindingBase
    ) {
        activity.adState.adVisible.set(false)
        activity.adState.startAnim.set(true)
        activity.adState.showReverse.set(false)
        permissionService.onAdClosed()
        AdReportHelper.reportGameEvent(activity.gameId)
    }

    /**
     * The error codes are not inspected; any failure just hides the ad slot.
     */
    private fun onSceneTaskFailed(
        activity: GameQueueActivity,
        errorCode: Int,
        subErrorCode: Int,
        extraCode: Int
    ) {
        activity.adState.adVisible.set(false)
    }

    /**
     * Reports the click first, so it is counted even when the permission dialog stops the flow.
     * Otherwise it opens the reward task page for the queue scene with both ids, shows the float
     * ball and finishes without stopping the queue.
     */
    private fun onSceneTaskClick(activity: GameQueueActivity, taskId: String) {
        AdReportHelper.reportClickOrExpose(activity.gameId, "click")
        val permissionDialogChecker = activity.get<PermissionDialogChecker>()
        if (permissionDialogChecker.showPermissionDialogIfNeeded(activity)) {
            Logger2.i("$TAG, getQueueAd need show permissionDialog")
            return
        }

        with(RewardAdSceneTaskActivity) {
            activity.openRewardSceneTaskActivity(
                taskId = taskId,
                filter = "scene_task_queue",
                gameId = activity.gameId,
                zoneId = activity.zoneId
            )
        }

        Logger2.i("$TAG click getQueueAd")
        activity.updateQueueState(true)
        activity.exit()
    }

    /**
     * Reports the exit, then leaves through exit(exit = true), which stops the queue with the
     * default error code 0.
     */
    private fun onFreeQueueCommand(activity: GameQueueActivity) {
        QueueReportHelper.reportExit(activity.gameId, "0")
        activity.exit(exit = true)
    }

    /**
     * Keeps the queue running: the float ball is shown before the page finishes, whereas the
     * free-queue path stops the queue.
     */
    private fun onBackgroundCommand(activity: GameQueueActivity) {
        Logger2.i("$TAG click queueToBackgroundCommand")
        activity.updateQueueState(true)
        activity.exit()
    }

    /**
     * Opens the VIP center for a result and leaves the queue page open underneath.
     */
    private fun onVipCommand(queueActivity: GameQueueActivity) {
        Logger2.i("$TAG,doOtherThing click queueVipCommand ")
        with(VipCenterActivity) {
            queueActivity.openSvipCenterActivityForResult(8787, 1, "")
        }
    }

    /**
     * Posted by scheduleReverseAd; needReverseAd is checked when the delay ends, so the reverse
     * animation starts only if the flag is still set then.
     */
    private fun showReverseAd(activity: GameQueueActivity) {
        Logger2.d("$TAG revereAdPanel postDelay reverseAd is ${activity.adState.needReverseAd.get()}")
        if (activity.adState.needReverseAd.get()) {
            activity.adState.startAnim.set(true)
            activity.adState.showReverse.set(true)
            Logger2.i("$TAG revereAdPanel startAnim is ${activity.adState.startAnim.get()}")
        }
    }

    /**
     * Runs after event type 6's delay; it resolves GameQueueManager again through Koin instead of
     * using queueService.
     */
    private fun closeQueueDialog(activity: GameQueueActivity) {
        activity.get<GameQueueManager>().stopGame()
    }





    /**
     * Hands the Koin view model to the base class; the game-info query and both IO fetches use its
     * viewModelScope, so those coroutines are cancelled when the view model is cleared.
     */
    override val activityViewModel: StartViewModel get() = viewModel

    override fun shouldRegisterMonitor(): Boolean {
        return false
    }

    /**
     * SUCCESS with a payload wraps it in a GameItem, binds it and tries to load the ad; a null
     * payload is ignored, and LOADING only logs. EXCEPTION and ERROR show the same toast and log
     * the throwable; when ErrorMessages classes the module, error code and sub code as
     * recoverable, the user is logged out first.
     */
    override fun onChanged(resource: DataResource<GameInfo>) {
        when (resource.status) {
            DataStatus.SUCCESS -> {
                resource.payload?.let {
                    val item = GameItem(it)
                    gameItem = item
                    binding?.gameItem = item
                    loadQueueAd()
                }
            }

            DataStatus.LOADING -> {
                Logger2.d("$TAG Data Loading")
            }

            DataStatus.EXCEPTION, DataStatus.ERROR -> {
                if (ErrorMessages.isRecoverableError(
                        resource.module,
                        resource.errorCode,
                        resource.subCode
                    )
                ) {
                    val userAuthManager = get<UserAuthManager>()
                    userAuthManager.logout() //异常时，主动退出登录
                }
                Toast.makeText(this, AppResources.ColorIds.queue_game_info_error, Toast.LENGTH_SHORT).show()
                Logger2.exception(resource.throwable, "$TAG DataStatus.EXCEPTION $resource")
            }

            else -> {}
        }
    }


    /**
     * Contract for requestQueueConfig; both methods are called on an IO thread.
     */
    interface RequestQueueConfigCallback {
        fun onSuccess(element: JsonElement?)
        fun onFailure()
    }
}
