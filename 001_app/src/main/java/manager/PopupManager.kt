package manager

import android.app.Activity
import app.alerts.ResFetchChecker
import app.alerts.showCommonTextDialog
import app.alerts.showTwoButtonDialog
import app.event.EventSceneDialogFinish
import app.obnodex.ui.PopupWindowItem
import app.route.StartRoute
import app.util2.Logger2
import com.tencent.start.ui.ZennoRioBaseActivity
import obnodex.event.SdkGameContinueLaunchEvent
import org.greenrobot.eventbus.EventBus

/**
 * Shows the popup window that the platform gives a launch's scene (before the game starts) or a scene
 * dialog's scene: its first button lets the launch go on, its second stops it; a button's target opens
 * as well, and the scene's dialog screen closes.
 */
class PopupManager {

    fun showPopup(activity: Activity, scene: String, items: List<PopupWindowItem>) {
        val item = items.minByOrNull { it.index } ?: return
        Logger2.info("PopupManager showPopup $scene ${item.id}")
        // The phone's screens show the item in the code's text popup, which hides a button the item lacks; the cloud
        // PC's screens have no popup dialog in the build (app/popup2's are left out).
        if (activity is ZennoRioBaseActivity) {
            activity.showCommonTextDialog(item.title, item.content, item.hasX, item.firstButton, item.secondButton, object : ResFetchChecker {
                override fun onConfirm() = onButtonClick(activity, scene, item.firstButton?.target, true)
                override fun onCancel() = onButtonClick(activity, scene, item.secondButton?.target, false)
                override fun onClose() = onButtonClick(activity, scene, null, false)
            })
            return
        }
        activity.showTwoButtonDialog(
            titleText = item.title.ifEmpty { item.content },
            firstText = item.firstButton?.name ?: "",
            secondText = item.secondButton?.name ?: "",
            btn1Act = { onButtonClick(activity, scene, item.firstButton?.target, true) },
            btn2Act = { onButtonClick(activity, scene, item.secondButton?.target, false) }
        )
    }

    private fun onButtonClick(activity: Activity, scene: String, target: String?, isContinue: Boolean) {
        if (!target.isNullOrEmpty()) {
            StartRoute.open(activity, target)
        }
        EventBus.getDefault().post(SdkGameContinueLaunchEvent(scene, isContinue))
        EventBus.getDefault().post(EventSceneDialogFinish(scene, true))
    }

    /** The game detail screen's pop-ups (its scene game_detail_page), shown as the other scenes' are. */
    @Suppress("UNUSED_PARAMETER")
    fun handlePopupWindow(activity: Activity, scene: String, gameId: String, items: List<PopupWindowItem>) = showPopup(activity, scene, items)
}
