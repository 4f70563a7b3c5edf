package manager

import android.app.Activity
import app.alerts.showTwoButtonDialog
import app.event.EventSceneDialogFinish
import app.obnodex.ui.PopupWindowItem
import app.route.StartRoute
import app.util2.Logger2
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
}
