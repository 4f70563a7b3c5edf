package manager

import app.alerts.ResFetchChecker
import app.alerts.showOperatingDialog
import app.auth.CommandManager
import app.auth.PopupWindowManager
import app.route.StartRoute
import com.tencent.start.ui.ZennoRioBaseActivity

/**
 * Hands the page in front the commands the platform pushed (CommandManager.markCommandPending): after a
 * changed dialog list its dialogs show over the page, each once, as over the main screen; the others
 * ask nothing of a page (CommandManager.onCommand handles them as they come in).
 */
class PageManager(private val commandManager: CommandManager, private val popupWindowManager: PopupWindowManager) {

    fun handleCommands(activity: ZennoRioBaseActivity) {
        val commands = commandManager.commandLiveData.value.orEmpty()
        if (commands.isEmpty()) return
        commandManager.commandLiveData.value = emptyMap()
        if (CommandManager.CMD_DIALOG_LIST_CHANGE in commands) showPushedDialogs(activity)
    }

    /** The dialogs of the platform's pushed dialog list show over the page, each once. */
    fun showPushedDialogs(activity: ZennoRioBaseActivity) {
        popupWindowManager.takeItems().forEach { item ->
            activity.showOperatingDialog(item, object : ResFetchChecker {
                override fun onConfirm() = openTarget(activity, item.firstButton?.target)

                override fun onCancel() = openTarget(activity, item.secondButton?.target)

                override fun onAction() = openTarget(activity, item.url)
            })
        }
    }

    private fun openTarget(activity: ZennoRioBaseActivity, target: String?) {
        if (!target.isNullOrEmpty()) StartRoute.open(activity, target)
    }
}
