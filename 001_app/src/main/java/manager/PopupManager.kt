package manager

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.event.EventSceneDialogFinish
import app.obnodex.ui.PopupWindowItem
import app.route.StartRoute
import app.util2.Logger2
import com.tencent.start.AppResources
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
        // The two-button dialog (app.alerts.showTwoButtonDialog's layout and look); a button the item lacks is hidden,
        // as the code's popup dialogs hide theirs.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(AppResources.LayoutIds.LAYOUT_TWO_BUTTON_DIALOG)
        dialog.window?.setBackgroundDrawableResource(AppResources.DrawableRes.DRAWABLE_DIALOG_BACKGROUND)
        dialog.setCancelable(false)
        dialog.show()
        dialog.findViewById<TextView>(AppResources.ViewIds.TITLE_TEXT).text = item.title.ifEmpty { item.content }
        for ((id, button) in listOf(AppResources.ViewIds.FIRST_BUTTON to item.firstButton, AppResources.ViewIds.SECOND_BUTTON to item.secondButton)) {
            dialog.findViewById<Button>(id).apply {
                text = button?.name
                visibility = if (button == null) View.GONE else View.VISIBLE
                setOnClickListener {
                    dialog.dismiss()
                    onButtonClick(activity, scene, button?.target, id == AppResources.ViewIds.FIRST_BUTTON)
                }
            }
        }
    }

    private fun onButtonClick(activity: Activity, scene: String, target: String?, isContinue: Boolean) {
        if (!target.isNullOrEmpty()) {
            StartRoute.open(activity, target)
        }
        EventBus.getDefault().post(SdkGameContinueLaunchEvent(scene, isContinue))
        EventBus.getDefault().post(EventSceneDialogFinish(scene, true))
    }
}
