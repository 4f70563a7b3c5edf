/*
 * Started with a scene and a game id, the activity asks its view model to request popup window
 * items for that scene, then waits for event-bus events. A popup-show event for its scene passes
 * the items to the popup helper resolved from Koin. An empty item list, or a missing scene at
 * start, shows a toast and finishes the activity. A finish event for its scene closes it. It
 * registers with the default EventBus in onCreate and unregisters in onDestroy, so events reach it
 * only between those calls.
 */
package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.tencent.start.R
import app.event.EventSceneDialogFinish as FinishEvent
import app.event.EventSDKGamePopupWindow as PopupWindowShowEvent
import app.util2.Logger2 as AppLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import manager.PopupManager as ScenePopupHelper
import app.toast.TextToastComponent
import viewmodel2.SceneDialogViewModel

class SceneDialogActivity : RecoverableActivity() {
    companion object {
        const val EXTRA_SCENE = "scene"
        const val EXTRA_GAME_ID = "gameId"

        /**
         * Extension on any Activity; both extras are always put, so only an intent built elsewhere
         * can lack them.
         */
        fun Activity.start(
            scene: String,
            gameId: String,
        ) {
            startActivity(Intent(this, SceneDialogActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        EXTRA_SCENE to scene,
                        EXTRA_GAME_ID to gameId
                    )
                )
            })
        }
    }

    var scene: String? = null
    var gameId: String? = null

    /**
     * Absent extras leave the fields null, and onCreate then treats the scene as missing.
     */
    private fun readIntentExtras() {
        scene = intent.getStringExtra(EXTRA_SCENE)
        gameId = intent.getStringExtra(EXTRA_GAME_ID)
    }

    private fun showToastAndFinish() {
        // The dialog flag is cleared before anything else; a toast failure is only logged and does
        // not stop finish().
        sceneViewModel.dialogVisible.set(false)
        runCatching {
            val message = getString(R.string.i_base_un_author_tips)
            startViewHelper.show(TextToastComponent(message, duration = 2000))
        }.onFailure {
            AppLog.error(it, "Context.startToast")
        }
        finish()
    }

    private val sceneViewModel by viewModel<SceneDialogViewModel>()
    override val activityViewModel get() = sceneViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        readIntentExtras()
        AppLog.info("SceneDialogActivity scene = $scene, gameId = $gameId")
        if (!scene.isNullOrEmpty()) {
            // A missing game id is sent as an empty string.
            sceneViewModel.requestPopupWindow(scene!!, gameId ?: "")
        } else {
            showToastAndFinish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN_ORDERED always queues delivery on the main thread, even when the event is posted from
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFinish(event: FinishEvent) {
        AppLog.info("SceneDialogActivity onFinish: $event")
        // Only events whose scene equals this activity's scene are handled.
        if (event.scene != this@SceneDialogActivity.scene) {
            return
        }
        // An event with isFinish false is logged and changes nothing.
        if (event.isFinish) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupWindowShow(event: PopupWindowShowEvent) {
        AppLog.info("SceneDialogActivity onPopupWindowShow: $event")
        if (event.scene != this@SceneDialogActivity.scene) {
            return
        }
        if (event.popupWindowItemList.isNullOrEmpty()) {
            showToastAndFinish()
            return
        }
        get<ScenePopupHelper>().showPopup(
            activity = this,
            scene = this@SceneDialogActivity.scene!!,
            items = event.popupWindowItemList,
        )
    }
}
