package app.alerts

import app.binding.BindingCommand
import app.download.DialogUiState
import app.strings.AppStrings
import app.ui.binding.DialogNetworkBinding
import com.tencent.start.AppResources
import com.tencent.start.R
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.ui.BaseStartActivity

/** The download manager's notices: a failed download, a download to an invalid storage path, a package whose checksum failed. */
fun showDownloadErrorDialog(activity: BaseStartActivity) = showDownloadNotice(activity, R.string.download_dialog_error_content)

fun showInvalidStorageDialog(activity: BaseStartActivity) = showDownloadNotice(activity, R.string.download_dialog_space)

fun showMd5ErrorDialog(activity: BaseStartActivity) = showDownloadNotice(activity, R.string.download_dialog_install_error_content)

private fun showDownloadNotice(activity: BaseStartActivity, messageRes: Int) {
    val dialog = SimpleDialog(
        activity,
        AppStrings.DialogThemes.theme,
        AppResources.LayoutIds.dialog_network,
        activity.currentSessionManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<DialogNetworkBinding>()
    binding.dialogData = DialogUiState().apply {
        title.set(activity.getString(messageRes))
        buttonText.set(activity.getString(AppResources.ColorIds.dialog_i_know))
        showSecondButton.set(false)
        secondAction.set(BindingCommand { dialog.dismiss() })
    }
}
