package app.gamedetail

import com.tencent.kuikly.core.base.ComposeEvent
import dialog.SupportDeviceType

/**
 * The device support row's events: a tap on a device entry, and the three buttons of the device's
 * support sheet (download, more information, open or install), each told which device it is for.
 */
class DeviceSupportPresenter : ComposeEvent() {
    var onDeviceClick: ((DeviceSupportParam, Boolean) -> Unit)? = null
    var primaryAction: ((SupportDeviceType) -> Unit)? = null
    var secondaryAction: ((SupportDeviceType) -> Unit)? = null
    var tertiaryAction: ((SupportDeviceType) -> Unit)? = null

    fun onDownloadClick(handler: (SupportDeviceType) -> Unit) { primaryAction = handler }
    fun onFeedbackClick(handler: (SupportDeviceType) -> Unit) { secondaryAction = handler }
    fun onInstallClick(handler: (SupportDeviceType) -> Unit) { tertiaryAction = handler }
}
