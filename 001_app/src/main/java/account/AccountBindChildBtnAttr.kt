/*
 * Holds the two observable strings, label and content, that the bind button shows side by side.
 */
package account

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.handler.observable as observe

class AccountBindChildBtnAttr: DialogInfo() {
    var label by observe("")

    var content by observe("")
}
