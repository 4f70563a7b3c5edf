package manager

import android.app.Activity
import app.alerts.ResFetchChecker
import app.alerts.showGamePopupDialog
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
 * dialog's scene: its first button lets the launch go on, its second, its X (also when it closes itself
 * after its time) and its picture stop it; a button's target, the X's target or the picture's link opens
 * as well, and the scene's dialog screen closes.
 */
class PopupManager {

    fun showPopup(activity: Activity, scene: String, items: List<PopupWindowItem>) {
        val item = items.minByOrNull { it.index } ?: return
        Logger2.info("PopupManager showPopup $scene ${item.id}")
        // The phone's screens show the item in the code's game pop-up of its type; the cloud PC's screens
        // have no popup dialog in the build (app/popup2's are left out).
        if (activity is ZennoRioBaseActivity) {
            activity.showGamePopupDialog(item, scene, object : ResFetchChecker {
                override fun onFirstButtonClick() = onButtonClick(activity, scene, item.firstButton?.target, true)
                override fun onSecondButtonClick() = onButtonClick(activity, scene, item.secondButton?.target, false)
                override fun onClose(xAction: String) = onButtonClick(activity, scene, xAction, false)
                override fun onImageClick() = onButtonClick(activity, scene, item.url, false)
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
