/*
 * Holds a title and the two device lists IosDialog checks, both starting empty.
 */
package app.support

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class IosDialogState : DialogInfo() {
    var title: String = ""
    var supportedDevices: List<String> = emptyList()
    var unsupportedDevices: List<String> = emptyList()
}
