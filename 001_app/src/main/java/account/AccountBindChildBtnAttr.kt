package account

import core.DialogInfo

class AccountBindChildBtnAttr: DialogInfo() {
    var label by observe("")

    var content by observe("")
}
