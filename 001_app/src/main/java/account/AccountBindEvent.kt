package account

import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import model.AccountType

class AccountBindEvent : TipsCornerMarkBase() {

    var eventHandler = null as ((groupId: Int, verifyId: String, eventType: Int, accountType: AccountType, fstAccountType: String, sndAccountType: String, lastAccount: String, lastAccountTips: String, sourceTarget: String, totalNum: String) -> Unit)?

    var clickHandler = null as (() -> Unit)?

    fun setEventHandlerNonNull(handler: ((groupId: Int, verifyId: String, eventType: Int, accountType: AccountType, fstAccountType: String, sndAccountType: String, lastAccount: String, lastAccountTips: String, sourceTarget: String, totalNum: String) -> Unit)) {
        eventHandler = handler
    }

    fun setClickHandlerNonNull(handler: (() -> Unit)) {
        clickHandler = handler
    }
}
