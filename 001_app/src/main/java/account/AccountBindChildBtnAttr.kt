package account

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class AccountBindChildBtnAttr: DialogInfo() {
    var label by observe("")

    var content by observe("")
}
