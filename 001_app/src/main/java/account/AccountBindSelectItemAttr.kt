/*
 * Holds the configuration for one account-bind row. Observable fields re-render the item when
 * changed, while pageScope is a plain field that must be set before bind or unbind can run.
 */
package account

import qm.LoginOpenType as StartOpenLoginType
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.PagerScope
import com.tencent.kuikly.core.reactive.handler.observable

public class AccountBindSelectItemAttr : ComposeAttr() {

    public var pageScope: PagerScope? = null

    public var startToken by observable("")

    public var accountType by observable(StartOpenLoginType.QQ)

    public var isMainAccountType by observable(false)

    public var active by observable(false)

    public var enable by observable(true)

    public var nickname by observable("")

    public var isBound by observable(false)

}
