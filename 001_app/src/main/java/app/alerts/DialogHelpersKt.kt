/*
 * Builds and shows modal dialogs over an activity, all using the same theme and the dialog_network
 * layout. Each public function creates a SimpleDialog, calls showDialog to get a
 * DialogNetworkBinding, and makes the dialog non-cancelable. It then fills a DialogUiState with
 * texts and button commands and assigns that state to the binding as the last step. In the
 * two-button variants the first button leads to controller stop and the second to controller
 * start. The single-button variants hide the second button, and its command only dismisses. A null
 * controller leaves each button doing nothing but closing the dialog.
 */
package app.alerts

import android.app.Activity
import android.view.Gravity
import app.binding.BindingCommand
import app.download.DialogUiState
import app.strings.AppStrings
import app.ui.binding.DialogNetworkBinding
import com.tencent.start.AppResources
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.ZennoRioBaseActivity

/**
 * Asks whether to clear the cache. Confirming dismisses the dialog and stops the controller;
 * cancelling dismisses it and starts the controller.
 */
fun BaseStartActivity.showCacheSizeDialog(cacheSize: Long, startStopActivityStateController: StartStopController?) {
    val simpleDlg = SimpleDialog(
        this,
        AppStrings.DialogThemes.theme,
        AppResources.LayoutIds.dialog_network,
        currentSessionManager
    )
    // showDialog returns the binding for the dialog's layout. The state is built afterwards and
    // assigned to the binding only once it is complete.
    val mDataBind = simpleDlg.showDialog<DialogNetworkBinding>()
    // Set non-cancelable so the dialog is meant to close through its buttons, which is where the
    // controller is told to stop or start.
    simpleDlg.setCancelable(false)

    val data = DialogUiState().apply {
        // The size goes into the title as whole mebibytes because it is divided by 1024 twice with
        // integer division. For example, 5,767,168 bytes shows as 5, and anything below 1,048,576
        // bytes shows as 0.
        title.set(getString(AppResources.ColorIds.clear_cache_confirm, (cacheSize / 1024 / 1024)))
        message.set(getString(AppResources.ColorIds.clear_cache_info))
        buttonText.set(getString(AppResources.ColorIds.clear_cache_btn))
        showSecondButton.set(true)

        firstAction.set(BindingCommand {
            onCacheSizeConfirm(simpleDlg, startStopActivityStateController)
        })
        secondAction.set(BindingCommand {
            onCacheSizeCancel(simpleDlg, startStopActivityStateController)
        })
    }

    mDataBind.dialogData = data
}

/**
 * Dismisses before calling the controller. With a null controller, only the dismiss happens.
 */
private fun onCacheSizeConfirm(
    dialog: SimpleDialog,
    startStopController: StartStopController?,
) {
    dialog.dismiss()
    startStopController?.stop()
}

private fun onCacheSizeCancel(
    dialog: SimpleDialog,
    startStopController: StartStopController?,
) {
    dialog.dismiss()
    startStopController?.start()
}

/**
 * One-button notice built from the pass_already and dialog_i_know strings; no message text is set.
 */
fun BaseStartActivity.showSimpleConfirmDialog(startStopActivityStateController: StartStopController? = null) {
    val simpleDlg = SimpleDialog(
        this,
        AppStrings.DialogThemes.theme,
        AppResources.LayoutIds.dialog_network,
        currentSessionManager
    )
    val mDataBind = simpleDlg.showDialog<DialogNetworkBinding>()
    simpleDlg.setCancelable(false)
    // This function is the only one here that sets the content text's gravity to START. Every call
    // builds a fresh dialog, so the setting does not carry over to other dialogs.
    mDataBind.tvDialogContent.gravity = Gravity.START

    val data = DialogUiState().apply {
        title.set(getString(AppResources.ColorIds.pass_already))
        buttonText.set(getString(AppResources.ColorIds.dialog_i_know))
        showSecondButton.set(false)

        // With showSecondButton false, the only command set is secondAction, and it just dismisses
        // the dialog.
        secondAction.set(BindingCommand {
            onSimpleConfirmDismiss(simpleDlg)
        })
    }

    mDataBind.dialogData = data
}

private fun onSimpleConfirmDismiss(
    dialog: SimpleDialog,
) {
    dialog.dismiss()
}

/**
 * Quit-app confirmation with the usual wiring: the first button stops the controller and the
 * second starts it. Here setCancelable comes before showDialog; the other builders call it after.
 */
fun BaseStartActivity.showTwoChoiceDialog(startStopActivityStateController: StartStopController? = null) {
    val simpleDlg = SimpleDialog(
        this,
        AppStrings.DialogThemes.theme,
        AppResources.LayoutIds.dialog_network,
        currentSessionManager
    )
    simpleDlg.setCancelable(false)
    val mDataBind = simpleDlg.showDialog<DialogNetworkBinding>()

    val data = DialogUiState().apply {
        showSecondButton.set(true)
        title.set(getString(AppResources.ColorIds.quit_app_confirm))
        message.set(getString(AppResources.ColorIds.quit_app_info))
        buttonText.set(getString(AppResources.ColorIds.confirm))

        firstAction.set(BindingCommand {
            onTwoChoiceConfirm(simpleDlg, startStopActivityStateController)
        })
        secondAction.set(BindingCommand {
            onTwoChoiceCancel(simpleDlg, startStopActivityStateController)
        })
    }

    mDataBind.dialogData = data
}

private fun onTwoChoiceConfirm(dialog: SimpleDialog, startStopController: StartStopController?) {
    dialog.dismiss()
    startStopController?.stop()
}

private fun onTwoChoiceCancel(dialog: SimpleDialog, startStopController: StartStopController?) {
    dialog.dismiss()
    startStopController?.start()
}

/**
 * Network-unavailable warning. The first button dismisses and stops the controller; the second
 * dismisses and starts it.
 */
fun BaseStartActivity.showWarningChoiceDialog(
    startStopActivityStateController: StartStopController? = null
) {
    val simpleDlg = SimpleDialog(
        this,
        AppStrings.DialogThemes.theme,
        AppResources.LayoutIds.dialog_network,
        currentSessionManager
    )
    val mDataBind = simpleDlg.showDialog<DialogNetworkBinding>()
    simpleDlg.setCancelable(false)

    val data = DialogUiState().apply {
        title.set(getString(AppResources.ColorIds.network_not_available))
        message.set(getString(AppResources.ColorIds.network_not_available_info))
        buttonText.set(getString(AppResources.ColorIds.clear_cache_btn))
        showSecondButton.set(true)

        firstAction.set(BindingCommand {
            onWarningConfirm(simpleDlg, startStopActivityStateController)
        })
        secondAction.set(BindingCommand {
            onWarningCancel(simpleDlg, startStopActivityStateController)
        })
    }

    mDataBind.dialogData = data
}

private fun onWarningConfirm(
    dialog: SimpleDialog,
    startStopController: StartStopController?,
) {
    dialog.dismiss()
    startStopController?.stop()
}

private fun onWarningCancel(
    dialog: SimpleDialog,
    startStopController: StartStopController?,
) {
    dialog.dismiss()
    startStopController?.start()
}

/**
 * Works on any Activity. Only a ZennoRioBaseActivity supplies a session manager; for any other
 * activity, SimpleDialog gets null.
 */
fun Activity.showActivityChoiceDialog(controller: StartStopController? = null) {
    val sessionManager =
        if (this@showActivityChoiceDialog is ZennoRioBaseActivity) this@showActivityChoiceDialog.currentSessionManager else null
    val simpleDialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.theme,
        AppResources.LayoutIds.dialog_network,
        sessionManager
    )

    simpleDialog.setCancelable(false)

    val dataBinding = simpleDialog.showDialog<DialogNetworkBinding>()

    // The first action dismisses the dialog and stops the controller; the second dismisses it and
    // starts the controller.
    val uiState = DialogUiState().apply {
        showSecondButton.set(true)

        title.set(getString(AppResources.ColorIds.offline_game_tip))
        message.set(getString(AppResources.ColorIds.dialog_activity_resume))
        buttonText.set(getString(AppResources.ColorIds.clear_cache_btn))
        firstAction.set(BindingCommand {
            onActivityChoiceConfirm(simpleDialog, controller)
        })
        secondAction.set(BindingCommand {
            onActivityChoiceCancel(simpleDialog, controller)
        })
    }

    dataBinding.dialogData = uiState
}

private fun onActivityChoiceConfirm(dialog: SimpleDialog, controller: StartStopController?) {
    dialog.dismiss()
    controller?.stop()
}

private fun onActivityChoiceCancel(dialog: SimpleDialog, controller: StartStopController?) {
    dialog.dismiss()
    controller?.start()
}

/**
 * Background-switch choice. Its buttons get custom backgrounds before the state is bound.
 */
fun BaseStartActivity.showBackgroundChoiceDialog(controller: StartStopController?) {
    val simpleDialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.theme,
        AppResources.LayoutIds.dialog_network,
        currentSessionManager
    )

    simpleDialog.setCancelable(false)

    val dialogBinding = simpleDialog.showDialog<DialogNetworkBinding>()

    // Both button backgrounds are replaced directly on the binding, so they apply only to this
    // dialog instance.
    dialogBinding.btnFirst.setBackgroundResource(AppResources.DrawableRes.shape_rect_solid_white_cornor8)
    dialogBinding.btnSecond.setBackgroundResource(AppResources.DrawableRes.dialog_btn_background_selector)

    val dialogState = DialogUiState().apply {
        title.set(getString(AppResources.ColorIds.background_choice_title))
        message.set(getString(AppResources.ColorIds.dialog_background_choice))
        buttonText.set(getString(AppResources.ColorIds.switch_background_btn))
        showSecondButton.set(true)
        // Unlike the private handlers, these commands call the controller first and dismiss the
        // dialog afterwards.
        firstAction.set(BindingCommand {
            controller?.stop()
            simpleDialog.dismiss()
        })
        secondAction.set(BindingCommand {
            controller?.start()
            simpleDialog.dismiss()
        })
    }

    dialogBinding.dialogData = dialogState
}

/**
 * One-button notice built from the pass_already_no_balance string; its only command dismisses the
 * dialog.
 */
fun BaseStartActivity.showSingleButtonDialog(controller: StartStopController? = null) {
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.theme,
        AppResources.LayoutIds.dialog_network,
        currentSessionManager
    )

    dialog.setCancelable(false)

    val binding = dialog.showDialog<DialogNetworkBinding>()

    val dialogState = DialogUiState().apply {
        title.set(getString(AppResources.ColorIds.pass_already_no_balance))
        buttonText.set(getString(AppResources.ColorIds.dialog_i_know))
        showSecondButton.set(false)

        secondAction.set(BindingCommand {
            dialog.dismiss()
        })
    }

    binding.dialogData = dialogState
}

/**
 * One-button hint built from the network_switch_hint string; its only command dismisses the
 * dialog.
 */
fun BaseStartActivity.showNeutralChoiceDialog(controller: StartStopController? = null) {
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.theme,
        AppResources.LayoutIds.dialog_network,
        currentSessionManager
    )

    dialog.setCancelable(false)

    val binding = dialog.showDialog<DialogNetworkBinding>()

    val dialogState = DialogUiState().apply {
        title.set(getString(AppResources.ColorIds.network_switch_hint))
        buttonText.set(getString(AppResources.ColorIds.dialog_i_know))
        showSecondButton.set(false)

        secondAction.set(BindingCommand {
            dialog.dismiss()
        })
    }

    binding.dialogData = dialogState
}
