package app.support

import core.DialogInfo

/**
 * Both device lists start empty and are passed to resolveSupportStatus with "ios".
 */
class IosDialogState : DialogInfo() {
    var title: String = ""
    var supportedDevices: List<String> = emptyList()
    var unsupportedDevices: List<String> = emptyList()
}
