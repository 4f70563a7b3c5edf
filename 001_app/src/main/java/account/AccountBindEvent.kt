/*
 * Stores two nullable callbacks for account binding: a ten-argument event handler and a
 * no-argument click handler. The setters assign lambdas, and each later call replaces the earlier
 * one. onConfirm and onCancel read those same fields back, and EventCompletion and EventCancel
 * just forward to the setters.
 */
package account

import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import qm.LoginOpenType as AccountType

class AccountBindEvent : TipsCornerMarkBase() {

    /**
     * Stays null until a setter runs, so anyone invoking it must check for null first.
     */
    var eventHandler = null as ((groupId: Int, verifyId: String, eventType: Int, accountType: AccountType, fstAccountType: String, sndAccountType: String, lastAccount: String, lastAccountTips: String, sourceTarget: String, totalNum: String) -> Unit)?

    var clickHandler = null as (() -> Unit)?

    fun setEventHandlerNonNull(handler: ((groupId: Int, verifyId: String, eventType: Int, accountType: AccountType, fstAccountType: String, sndAccountType: String, lastAccount: String, lastAccountTips: String, sourceTarget: String, totalNum: String) -> Unit)) {
        eventHandler = handler
    }

    fun setClickHandlerNonNull(handler: (() -> Unit)) {
        clickHandler = handler
    }

    // the same members under the names the component and its pages use
    val onConfirm get() = eventHandler
    val onCancel get() = clickHandler
    /**
     * The positional parameters match eventHandler's named ones in the same order.
     */
    fun EventCompletion(handler: (Int, String, Int, AccountType, String, String, String, String, String, String) -> Unit) = setEventHandlerNonNull(handler)
    fun EventCancel(handler: () -> Unit) = setClickHandlerNonNull(handler)
}
