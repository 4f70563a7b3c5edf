/*
 * Builds the confirmation and error prompts shown around APK downloads, installation and deletion,
 * all on the one dialog_download_network layout. Each extension function creates a SimpleDialog,
 * calls showDialog to obtain its DialogDownloadNetworkBinding, fills a new ApkDownloadDialogItem
 * with text, left-button visibility and click actions, and then assigns that item to the binding.
 * Two-button prompts report the chosen button to the optional DownloadDialogEventListener, where
 * the left button maps to onFirstButtonClick and the right one to onSecondButtonClick. One-button
 * prompts only dismiss themselves.
 */
package com.tencent.start.common.extension

import android.app.Activity
import android.view.Gravity

import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.common.download.ApkDownloadDialogItem
import com.tencent.start.ui.StartBaseActivity

import app.start.core.R
import app.start.core.base.binding.command.ButtonClickAction
import app.start.core.databinding.DialogDownloadNetworkBinding

/**
 * Unlike the other prompts, this is an extension on any Activity, so it can run outside a
 * StartBaseActivity.
 */
fun Activity.showAutoDownloadWithWifi(listener: DownloadDialogEventListener? = null) {
    val activity = this
    // A dialog manager is passed only when the host is a StartBaseActivity; on any other Activity
    // the dialog gets null for it.
    val dialog = SimpleDialog(
        activity,
        styleId = R.style.Background60PercentDialogTheme,
        layoutId = R.layout.dialog_download_network,
        dialogManager = if (activity is StartBaseActivity) activity.startDialogManager else null
    )
    // Non-cancelable, so back presses and outside taps cannot close it, and only the two button
    // actions dismiss it.
    dialog.setCancelable(false)
    val binding = dialog.showDialog<DialogDownloadNetworkBinding>()
    val item = ApkDownloadDialogItem()
    item.leftButtonVisible.set(true)
    item.content.set(activity.getString(R.string.download_dialog_auto_with_wifi))
    item.leftButtonText.set(activity.getString(R.string.cancel))
    item.rightButtonText.set(activity.getString(R.string.download_dialog_network_right))
    // Each action dismisses first and then notifies the listener; with a null listener the click
    // just closes the dialog.
    item.leftCommand.set(ButtonClickAction {
        dialog.dismiss()
        listener?.onFirstButtonClick()
    })
    item.rightCommand.set(ButtonClickAction {
        dialog.dismiss()
        listener?.onSecondButtonClick()
    })
    // The item is assigned only after every field and command is set, so the layout binds a
    // complete item.
    binding.item = item
}

/**
 * Asks whether to continue a download of the given size over mobile data.
 */
fun StartBaseActivity.showMobileNetDialog(targetApkSize: Long, listener: DownloadDialogEventListener?) {
    val activity = this
    val dialog = SimpleDialog(
        activity,
        styleId = R.style.Background60PercentDialogTheme,
        layoutId = R.layout.dialog_download_network,
        dialogManager = startDialogManager
    )
    val binding = dialog.showDialog<DialogDownloadNetworkBinding>()
    dialog.setCancelable(false)
    val item = ApkDownloadDialogItem()
    // The size is given in bytes and shown in megabytes
    item.content.set(activity.getString(R.string.download_dialog_network_content, targetApkSize / 1024 / 1024))
    item.leftButtonText.set(activity.getString(R.string.download_dialog_network_left))
    item.rightButtonText.set(activity.getString(R.string.download_dialog_network_right))
    item.leftButtonVisible.set(true)
    item.leftCommand.set(ButtonClickAction {
        dialog.dismiss()
        listener?.onFirstButtonClick()
    })
    item.rightCommand.set(ButtonClickAction {
        dialog.dismiss()
        listener?.onSecondButtonClick()
    })
    binding.item = item
}

/**
 * Shown when the Wi-Fi connection is lost; it uses the same two-button wiring as the mobile-data
 * prompt.
 */
fun StartBaseActivity.showWiFiDisConnectDialog(listener: DownloadDialogEventListener? = null) {
    val activity = this
    val dialog = SimpleDialog(
        activity,
        styleId = R.style.Background60PercentDialogTheme,
        layoutId = R.layout.dialog_download_network,
        dialogManager = startDialogManager
    )
    val binding = dialog.showDialog<DialogDownloadNetworkBinding>()
    dialog.setCancelable(false)
    val item = ApkDownloadDialogItem()
    item.content.set(activity.getString(R.string.download_dialog_network_wifi_content))
    item.leftButtonText.set(activity.getString(R.string.download_dialog_network))
    item.rightButtonText.set(activity.getString(R.string.download_dialog_network_right))
    item.leftButtonVisible.set(true)
    item.leftCommand.set(ButtonClickAction {
        dialog.dismiss()
        listener?.onFirstButtonClick()
    })
    item.rightCommand.set(ButtonClickAction {
        dialog.dismiss()
        listener?.onSecondButtonClick()
    })
    binding.item = item
}

/**
 * A single-button notice: only the right button is shown, and it just closes the dialog.
 */
fun StartBaseActivity.showErrorDialog(listener: DownloadDialogEventListener? = null) {
    val activity = this
    val dialog = SimpleDialog(
        activity,
        styleId = R.style.Background60PercentDialogTheme,
        layoutId = R.layout.dialog_download_network,
        dialogManager = startDialogManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<DialogDownloadNetworkBinding>()
    val item = ApkDownloadDialogItem()
    item.content.set(activity.getString(R.string.download_dialog_error_content))
    item.rightButtonText.set(activity.getString(R.string.download_dialog_confirm))
    // The left button is hidden, so no leftCommand is set for it.
    item.leftButtonVisible.set(false)
    item.rightCommand.set(ButtonClickAction {
        dialog.dismiss()
    })
    binding.item = item
}

/**
 * Same single-button layout as showErrorDialog, but with the install-failure text.
 */
fun StartBaseActivity.showInstallErrorDialog(listener: DownloadDialogEventListener? = null) {
    val activity = this
    val dialog = SimpleDialog(
        activity,
        styleId = R.style.Background60PercentDialogTheme,
        layoutId = R.layout.dialog_download_network,
        dialogManager = startDialogManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<DialogDownloadNetworkBinding>()
    val item = ApkDownloadDialogItem()
    item.content.set(activity.getString(R.string.download_dialog_install_error_content))
    item.rightButtonText.set(activity.getString(R.string.download_dialog_confirm))
    item.leftButtonVisible.set(false)
    item.rightCommand.set(ButtonClickAction {
        dialog.dismiss()
    })
    binding.item = item
}

/**
 * Single-button notice about insufficient storage space.
 */
fun StartBaseActivity.showOutOfStorageDialog(listener: DownloadDialogEventListener? = null) {
    val activity = this
    val dialog = SimpleDialog(
        activity,
        styleId = R.style.Background60PercentDialogTheme, layoutId = R.layout.dialog_download_network,
        dialogManager = startDialogManager
    )
    val binding = dialog.showDialog<DialogDownloadNetworkBinding>()
    dialog.setCancelable(false)
    // This gravity is set directly on the view rather than through the item, so it applies to this
    // dialog's content only and stays until the view is rebuilt.
    binding.tvDialogContent.gravity = Gravity.START
    val item = ApkDownloadDialogItem()
    item.content.set(activity.getString(R.string.download_dialog_space))
    item.rightButtonText.set(activity.getString(R.string.download_dialog_confirm))
    item.leftButtonVisible.set(false)
    item.rightCommand.set(ButtonClickAction {
        dialog.dismiss()
    })
    binding.item = item
}

/**
 *确认删除游戏 弹窗
 */
fun StartBaseActivity.showDeleteDialog(listener: DownloadDialogEventListener?) {
    val activity = this
    val dialog = SimpleDialog(
        activity,
        styleId = R.style.Background60PercentDialogTheme, layoutId = R.layout.dialog_download_network,
        dialogManager = startDialogManager
    )

    dialog.setCancelable(false)

    val binding = dialog.showDialog<DialogDownloadNetworkBinding>()
    // The cancel button on the left gets the select_v2 background, and the delete button on the
    // right gets the normal_v2 background.
    binding.leftButton.setBackgroundResource(R.drawable.selector_btn_select_v2)
    binding.rightButton.setBackgroundResource(R.drawable.selector_btn_normal_v2)

    val item = ApkDownloadDialogItem()
    item.content.set(activity.getString(R.string.download_dialog_delete_content))
    item.leftButtonText.set(activity.getString(R.string.download_dialog_cancel))
    item.rightButtonText.set(activity.getString(R.string.download_dialog_delete_button))
    item.leftButtonVisible.set(true)

    // Here the listener runs before dismiss, which is the reverse of the other prompts, so the
    // callback runs while the dialog is still showing.
    item.leftCommand.set(ButtonClickAction {
        listener?.onFirstButtonClick()
        dialog.dismiss()
    })

    item.rightCommand.set(ButtonClickAction {
        listener?.onSecondButtonClick()
        dialog.dismiss()
    })

    // Bound last, as in the other prompts, after the button backgrounds have been set on the
    // views.
    binding.item = item
}

/**
 *卸载包  弹窗
 */
fun StartBaseActivity.showUnInstallDialog(listener: DownloadDialogEventListener? = null) {
    // Two-button prompt about deleting an already downloaded package; clicks go to the listener
    // just as in showMobileNetDialog.
    val activity = this
    val dialog = SimpleDialog(
        activity,
        styleId = R.style.Background60PercentDialogTheme, layoutId = R.layout.dialog_download_network,
        dialogManager = startDialogManager
    )

    dialog.setCancelable(false)

    val binding = dialog.showDialog<DialogDownloadNetworkBinding>()
    val item = ApkDownloadDialogItem()
    item.leftButtonVisible.set(true)
    item.content.set(activity.getString(R.string.delete_downloaded_package_title))
    item.leftButtonText.set(activity.getString(R.string.delete_downloaded_package_title_left))
    item.rightButtonText.set(activity.getString(R.string.delete_downloaded_package_title_right))

    item.leftCommand.set(ButtonClickAction {
        dialog.dismiss()
        listener?.onFirstButtonClick()
    })
    item.rightCommand.set(ButtonClickAction {
        dialog.dismiss()
        listener?.onSecondButtonClick()
    })

    binding.item = item
}
