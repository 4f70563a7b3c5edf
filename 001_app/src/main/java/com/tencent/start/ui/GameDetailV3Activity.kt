/*
 * Shows a game's detail page, starts a promotional video before rendering and asks for the game's
 * popups one second later. Popup events come in over EventBus, which is registered in
 * registerFinishHandler and unregistered in onDestroy. Only events for the detail-page scene are
 * passed to the popup handler, together with this page's gameId. Pending commands are handled on
 * every resume and again whenever the command LiveData emits.
 */
package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.event.EventSDKGamePopupWindow
import app.util2.Logger2
import app.auth.CommandManager
import manager.PageManager
import manager.PopupManager as PopupEventHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import video.PromoteVideoController
import broadcast.EventReporter

class GameDetailV3Activity : GeneralJalderelRenderActivity() {

    private val viewModel2: CommandManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val pageManager: PageManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private var promoteHelper: PromoteVideoController? = null

    private var gameId: String = ""
    /**
     * 初始化宣推
     */
    private fun initPromoteHelper() {
        // The controller is built only once, so repeated render passes reuse one player, but start
        // is still called on each pass.
        if (promoteHelper == null) {
            promoteHelper = PromoteVideoController(
                activityViewModel,
                _binding.promoteVideoPlayer,
                1
            )
        }
        promoteHelper?.start()
    }

    /**
     * 延迟 1 秒请求游戏弹窗
     */
    private fun scheduleLoadGameDetail() {
        // The runnable reads gameId when it fires, one second later, so it uses the value set in
        // parseIntentExtras.
        _binding.pageLayout.postDelayed({ activityViewModel.requestGamePopupWindow(gameId) }, 1000)
    }

    override fun onBeforeRender() {
        initPromoteHelper()
        scheduleLoadGameDetail()
    }

    override fun onDestroy() {
        // This undoes the registration made in registerFinishHandler, and the player is released
        // before the base teardown runs.
        EventBus.getDefault().unregister(this)
        promoteHelper?.release()
        super.onDestroy()
    }

    /**
     * 只处理详情页场景的弹窗事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupWindowShow(event: EventSDKGamePopupWindow) {
        Logger2.info("GameDetailV3Activity onPopupWindowShow $event")
        // An event whose scene is, for example, "home_page" returns here and nothing is shown.
        if (event.scene != "game_detail_page") {
            return
        }
        get<PopupEventHandler>().handlePopupWindow(
            this,
            "game_detail_page",
            gameId,
            event.popupWindowItemList
        )
    }

    override fun onResume() {
        super.onResume()
        // When the base class has sent the user to the splash screen, commands are not handled on
        // this resume.
        if (redirectedToSplash) {
            return
        }

        pageManager.handleCommands(this)
    }

    override fun parseIntentExtras() {
        super.parseIntentExtras()
        pageName = "GameDetailPage"
        // A missing extra becomes an empty string, so gameId is never null when it is logged,
        // stored or sent.
        gameId = intent.getStringExtra("gameId").orEmpty()
        Logger2.info("GameDetailV3Activity parseIntentData gameId=$gameId")

        // The map is created if the base class left it null, so the gameId entry is always stored.
        if (pageDataMap == null) {
            pageDataMap = mutableMapOf()
        }
        pageDataMap?.set("gameId", gameId)
    }

    fun getActivityName(): String {
        return "GameDetailActivityV2"
    }

    override fun registerFinishHandler() {
        super.registerFinishHandler()
        // The check avoids a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each change of user data reports an event naming the current page.
        activityViewModel.userAuthManager.observeUser(this) {
            Logger2.info("GameDetailV3Activity userDataChanged")
            val data = JSONObject().apply {
                put("targetPageName", pageName)
            }
            EventReporter.sendEvent(this, "StartUserDataChange", data)
        }
        // Commands are handled on each emission while this activity's lifecycle is active, as well
        // as in onResume.
        viewModel2.commandLiveData.observe(this) {
            pageManager.handleCommands(this)
        }
    }

    companion object {

        const val TAG = "GameDetailV3Activity"

        /**
         * The caller's from value is stored under the key "source". Only "gameId" is read in this
         * class.
         */
        fun Activity.launch(
            gameId: String,
            from: Int = -1,
            no_pop_dialog: Boolean = false,
            intentZoneId: String = "",
            directStartGame: Boolean = false,
            targetGameId: String? = "",
            targetGameName: String? = "",
        ) {
            startActivity(
                Intent(this, GameDetailV3Activity::class.java).putExtras(
                    bundleOf(
                        "gameId" to gameId,
                        "source" to from,
                        "no_pop_dialog" to no_pop_dialog,
                        "targetGameId" to targetGameId,
                        "targetGameName" to targetGameName,
                        "intentZoneId" to intentZoneId,
                        "directStartGame" to directStartGame
                    )
                )
            )
        }
    }
}
