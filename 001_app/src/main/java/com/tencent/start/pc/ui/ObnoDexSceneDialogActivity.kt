/*
 * Opens a popup dialog for the scene passed in the intent. onCreate reads the scene and gameId
 * extras and asks the view model for the scene's popup window. The answer comes back on EventBus
 * as SdkGamePopupWindowEvent. A matching event with items is handed to PopupManager, and a missing
 * or empty list shows a toast and closes the activity. Registration on the bus happens in onCreate
 * and is removed in onDestroy, and both handlers ignore events for any other scene.
 */
package com.tencent.start.pc.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.tencent.start.R
import app.toast.TextToastComponent
import app.obnodex.home.ObnoDexSceneDialogViewModel
import app.util2.Logger2 as Logger
import app.event.EventSceneDialogFinish as SceneDialogFinishEvent
import obnodex.event.SdkGamePopupWindowEvent
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import manager.PopupManager as ResFetchChecker

class ObnoDexSceneDialogActivity : ObnoDexBaseActivity() {
    override val activityViewModel: ObnoDexSceneDialogViewModel by viewModel()

    var scene: String? = null
    var gameId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check stops the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        readExtras()
        Logger.i("ObnoDexSceneDialogActivity scene = $scene")

        // A null or empty scene is treated as unusable, so no request is sent.
        if (scene.isNullOrEmpty()) {
            showToastAndFinish()
            return
        }

        // A missing gameId is sent as an empty string.
        activityViewModel.requestGamePopupWindow(scene!!, gameId.orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFinish(event: SceneDialogFinishEvent) {
        Logger.i("ObnoDexSceneDialogActivity onFinish: $event")
        // An event for the same scene with isFinish false leaves the dialog open.
        if (event.scene != scene) return
        if (event.isFinish) finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupWindowShow(event: SdkGamePopupWindowEvent) {
        Logger.i("ObnoDexSceneDialogActivity onPopupWindowShow: $event")

        if (event.scene != scene) return

        // Both a null item list and an empty one count as nothing to show.
        if (event.popupWindowItemList.isNullOrEmpty()) {
            showToastAndFinish()
            return
        }
        val resFetchChecker = get<ResFetchChecker>()
        // The scene is not null at this point, because onCreate returns before any request is made
        // when it is null or empty.
        resFetchChecker.showPopup(this, scene!!, event.popupWindowItemList)
    }

    private fun readExtras() {
        scene = intent.getStringExtra(EXTRA_SCENE)
        gameId = intent.getStringExtra(EXTRA_GAME_ID)
    }

    fun showToastAndFinish() {
        // Hides the view before the toast appears.
        activityViewModel.visible.set(false)
        // A failure while building or showing the toast is only logged, so finish() still runs.
        runCatching {
            val message = getString(R.string.scene_popup_unavailable)
            toastManager.show(TextToastComponent(message, duration = 2000, priority = 9))
        }.onFailure {
            Logger.e(it, "Context.startToast")
        }
        finish()
    }

    companion object {
        const val EXTRA_SCENE = "scene"
        const val EXTRA_GAME_ID = "gameId"

        /**
         * Passes both values as extras, which readExtras reads back under the same keys.
         */
        fun Activity.start(scene: String, gameId: String) {
            val intent = Intent(this, ObnoDexSceneDialogActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        EXTRA_SCENE to scene,
                        EXTRA_GAME_ID to gameId,
                    ),
                )
            }
            startActivity(intent)
        }
    }
}
