/*
 * Renders one row of an account binding list: a platform icon, a platform label and a nickname on
 * the left, and on the right either a fixed badge for the main account or a bind/unbind button.
 * Clicking the button binds at once, or for a bound account opens a confirmation alert whose
 * confirm button unbinds. Both actions set the observable loading flag, which switches the
 * button's icon and label, then call AccountBindModule with a callback. Each result callback shows
 * a toast and clears loading; on success it also fires the holder's onClick. The alert's ref is
 * captured while rendering so that handleItemClick can show it later.
 */
package account

import account.bind.AccountBindModule
import qm.LoginOpenType as StartOpenLoginType
import app.icons.getPngDataUriFive
import app.icons.getPngDataUriFour
import app.icons.getPngDataUriOne
import app.icons.getPngDataUriThree
import app.icons.getPngDataUriTwo
import app.jalderel.base.getCommonModule
import app.jalderel.base.loadCommonImage
import app.model.ServerEvent
import app.report2.reportWithId
import app.startalert.view.startAlertBox
import app.startalert.view.StartAlertBtnItem
import app.startalert.view.StartAlertContentItem
import app.startalert.view.StartAlertView
import app.startalert.view.StartAlertViewAttr
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.PagerScope
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import ui.conditional.addElse as velse
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.DivAttr
import com.tencent.kuikly.core.views.DivEvent
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView
import com.tencent.kuikly.core.views.View
import java.util.HashMap

class AccountBindSelectItem : ComposeView<AccountBindSelectItemAttr, ClickCallbackHolder>() {
    /**
     * Observable, so setting it re-renders the button icon and label. It is true only between
     * starting a bind or unbind request and that request's result callback.
     */
    private var loading by observable(false)
    /**
     * Assigned by onAlertReady when the alert is built. Reading it earlier throws
     * UninitializedPropertyAccessException, so handleItemClick must only run after render.
     */
    lateinit var unbindAlertRef: ViewRef<StartAlertView>
    private val accountBindService = AccountBindModule()

    override fun body(): ViewBuilder {
        return {
            render()
        }
    }

    override fun createAttr(): AccountBindSelectItemAttr {
        return AccountBindSelectItemAttr()
    }

    override fun createEvent(): ClickCallbackHolder {
        return ClickCallbackHolder()
    }

    private fun ViewContainer<*, *>.render() {
        View {
            renderRoot()
        }
        // The alert is added as a sibling of the row's root View, not inside it, so the row's flex
        // layout and border do not apply to it.
        renderAlert()
    }

    private fun DivView.renderRoot() {
        attr {
            gap(4f)
            flexDirection(FlexDirection.ROW)
            justifyContent(FlexJustifyContent.SPACE_BETWEEN)
            height(42f)
            marginBottom(8f)
            // The active row gets a blue 1px border and the others a grey one. The border width
            // stays the same, so toggling active does not shift the layout.
            if (this@AccountBindSelectItem.attr.active) {
                border(
                    Border(
                        1f, BorderStyle.SOLID, Color(50, 139, 241, 1f)
                    )
                )
            } else {
                border(
                    Border(
                        1f, BorderStyle.SOLID, Color(116, 118, 120, 1f)
                    )
                )
            }

            // A disabled row only gets a faint red tint. Click handling is gated separately in
            // handleItemClick.
            if (!this@AccountBindSelectItem.attr.enable) {
                backgroundColor(Color(215, 0, 0, 0.05f))
            }
        }
        View {
            renderBindRow()
        }
        View {
            renderBindSection()
        }
    }

    // The main account shows a "current login" badge, other accounts a bind/unbind button
    private fun DivView.renderBindSection() {
        // The condition is a lambda, so the branch is re-evaluated when isMainAccountType changes.
        vif({ this@AccountBindSelectItem.attr.isMainAccountType }) {
            renderBoundSection()
        }
        velse {
            renderUnboundSection()
        }
    }

    private fun ViewContainer<*, *>.renderBoundSection() {
        View {
            renderBoundRow()
        }
    }

    private fun DivView.renderBoundRow() {
        attr {
            renderBoundRowAttr(this)
        }
        Text {
            renderBoundLabel()
        }
    }

    private fun renderBoundRowAttr(attr: DivAttr) {
        attr.flexDirection(FlexDirection.ROW)
        attr.alignItems(FlexAlign.CENTER)
        attr.justifyContent(FlexJustifyContent.CENTER)
        attr.width(70f)
        attr.height(42f)
    }

    private fun TextView.renderBoundLabel() {
        attr {
            renderBoundLabelAttr(this)
        }
    }

    private fun renderBoundLabelAttr(attr: TextAttr) {
        attr.text("当前登录")
        attr.color(Color(223, 223, 224, 1f))
        attr.fontSize(12f)
        attr.bold()
    }

    private fun ViewContainer<*, *>.renderUnboundSection() {
        View {
            renderUnbindRow()
        }
    }

    private fun DivView.renderUnbindRow() {
        attr {
            renderUnbindRowAttr(this)
        }
        Image {
            renderUnbindIcon()
        }
        Text {
            renderUnbindLabel()
        }
        event {
            renderUnbindEvent(this)
        }
    }

    private fun renderUnbindRowAttr(attr: DivAttr) {
        attr.flexDirection(FlexDirection.ROW)
        attr.alignItems(FlexAlign.CENTER)
        attr.justifyContent(FlexJustifyContent.CENTER)
        attr.width(70f)
        attr.height(42f)
        attr.backgroundColor(Color(81, 83, 88, 1f))
        attr.border(Border(1f, BorderStyle.SOLID, Color(137, 138, 140, 0.8f)))
    }

    private fun ImageView.renderUnbindIcon() {
        attr {
            renderUnbindIconAttr(this)
        }
    }

    private fun renderUnbindIconAttr(attr: ImageAttr) {
        // The loading spinner takes precedence over the bound/unbound icon. Here attr is the
        // ImageAttr parameter, while this.attr is the component's own attributes.
        if (loading) {
            attr.loadCommonImage("start_loading.svg")
        } else {
            if (this.attr.isBound) {
                attr.image(getPngDataUriFive())
            } else {
                attr.image(getPngDataUriFour())
            }
        }
        attr.size(14f, 14f)
        attr.marginRight(4f)
    }

    private fun TextView.renderUnbindLabel() {
        attr {
            renderUnbindLabelAttr(this)
        }
    }

    private fun renderUnbindLabelAttr(attr: TextAttr) {
        // Four label states: bound or unbound, each with a loading ("…中") and an idle variant.
        if (this.attr.isBound) {
            if (loading) {
                attr.text("解绑中")
            } else {
                attr.text("解绑")
            }
        } else {
            if (loading) {
                attr.text("绑定中")
            } else {
                attr.text("绑定")
            }
        }
        attr.color(Color(223, 223, 224, 1f))
        attr.fontSize(12f)
        attr.bold()
    }

    private fun renderUnbindEvent(event: DivEvent) {
        // Every click on the button is forwarded. Enable and bound checks happen in
        // handleItemClick, not here.
        event.click {
            handleItemClick()
        }
    }

    private fun DivView.renderBindRow() {
        attr {
            renderBindRowAttr(this)
        }
        Image {
            renderPlatformIcon()
        }
        Text {
            renderPlatformLabel()
        }
        Text {
            renderAccountLabel()
        }
    }

    private fun renderBindRowAttr(attr: DivAttr) {
        attr.flexDirection(FlexDirection.ROW)
        attr.alignItems(FlexAlign.CENTER)
        attr.marginStart(16f)
        attr.marginEnd(16f)
        attr.flexShrink(1f)
    }

    private fun ImageView.renderPlatformIcon() {
        attr {
            renderPlatformIconAttr(this)
        }
    }

    private fun renderPlatformIconAttr(attr: ImageAttr) {
        // QQ gets one icon, WX gets one of two depending on enable, and any other account type
        // sets no image but keeps the 16x16 size.
        if (this.attr.accountType == StartOpenLoginType.QQ) {
            attr.image(getPngDataUriOne())
        }
        if (this.attr.accountType == StartOpenLoginType.WX) {
            if (this.attr.enable) {
                attr.image(getPngDataUriTwo())
            } else {
                attr.image(getPngDataUriThree())
            }
        }
        attr.size(16f, 16f)
        attr.marginRight(6f)
    }

    private fun TextView.renderPlatformLabel() {
        attr {
            renderPlatformLabelAttr(this)
        }
    }

    private fun renderPlatformLabelAttr(attr: TextAttr) {
        // Any type that is not QQ falls through to the WeChat label. The fixed 75px width keeps
        // the nickname column aligned across rows.
        if (this.attr.accountType == StartOpenLoginType.QQ) {
            attr.text("QQ账号：")
        } else {
            attr.text("微信账号：")
        }
        attr.color(Color.WHITE)
        attr.fontSize(14f)
        attr.bold()
        attr.width(75f)
    }

    private fun TextView.renderAccountLabel() {
        attr {
            renderAccountLabelAttr(this)
        }
    }

    private fun renderAccountLabelAttr(attr: TextAttr) {
        val nickName = this.attr.nickname
        // An empty nickname shows the "未绑定" placeholder instead of blank space.
        attr.text(nickName.ifEmpty { "未绑定" })
        attr.color(Color(180, 180, 182, 1f))
        attr.fontSize(14f)
        attr.bold()
        // flexShrink together with the single-line settings lets a long nickname shrink inside the
        // row rather than wrap or push out the button.
        attr.flexShrink(1f)
        attr.singleLine()
        attr.lines(1)
    }

    private fun ViewContainer<*, *>.renderAlert() {
        startAlertBox {
            ref {
                onAlertReady(it)
            }
            attr {
                renderAlertAttr(this)
            }
        }
    }

    private fun onAlertReady(ref: ViewRef<StartAlertView>) {
        unbindAlertRef = ref
    }

    private fun renderAlertAttr(attr: StartAlertViewAttr) {
        // The alert is built once per item with fixed contents. Only its visibility changes,
        // through show() in handleItemClick.
        attr.priority = 100
        attr.title = "提示"
        val contents = mutableListOf(
            StartAlertContentItem("确定解除绑定?", false),
        )
        attr.contents = ObservableList(contents)
        val footerBtns = mutableListOf(
            StartAlertBtnItem("取消", false) {
                onCancelUnbind()
            },
            StartAlertBtnItem("确定", true) {
                onConfirmUnbind()
            },
        )
        attr.footerBtns = ObservableList(footerBtns)
    }

    private fun onCancelUnbind(): Boolean {
        return true
    }

    private fun onConfirmUnbind(): Boolean {
        // Confirming always performs an unbind, since the alert is only shown for bound accounts.
        performAccountAction(bindAccount = false)
        return true
    }

    /**
     * A disabled item ignores clicks. An unbound account binds immediately, while a bound one
     * first asks for confirmation. If the alert view is gone, the safe call makes this a no-op.
     */
    fun handleItemClick() {
        if (attr.enable) {
            if (!attr.isBound) {
                performAccountAction(bindAccount = true)
            } else {
                unbindAlertRef.view?.show()
            }
        }
    }

    /**
     * Without a pageScope the method logs and returns before touching loading, so the UI does not
     * get stuck in a loading state.
     */
    fun performAccountAction(bindAccount: Boolean) {
        val pageScope = attr.pageScope
        if (pageScope == null) {
            KLog.e("accountbind selectitem", "pagescope is missing")
            return
        }
        // Set before the asynchronous request starts. It is cleared only in onBindResult or
        // onUnbindResult.
        loading = true
        if (bindAccount) {
            bindAccountInternal(pageScope)
        } else {
            unbindAccountInternal(pageScope)
        }
    }

    private fun bindAccountInternal(pageScope: PagerScope) {
        // accountType is read when the request starts. A change made while it is in flight does
        // not affect it.
        val accountType = attr.accountType
        accountBindService.bindAccount(accountType, pageScope) { success, errMsg ->
            onBindResult(pageScope, success, errMsg)
        }
    }

    private fun onBindResult(pageScope: PagerScope, success: Boolean, errMsg: String) {
        if (success) {
            getCommonModule().showToast("绑定成功")
            // Only a successful bind is reported; unbind has no report.
            reportWithId(
                pageScope,
                ServerEvent.MAIN_ACCOUNT_BIND_DONE,
                HashMap()
            )
            // Success notifies the parent through the holder's optional onClick, for example so it
            // can refresh the list. Failure only shows errMsg as a toast.
            event.onClick?.invoke()
        } else {
            getCommonModule().showToast(errMsg)
        }
        // Reset on both success and failure, so the button leaves its loading state either way.
        loading = false
    }

    private fun unbindAccountInternal(pageScope: PagerScope) {
        // The stored startToken identifies the binding to remove. The account type is not passed
        // for an unbind.
        val accountBindToken = attr.startToken
        accountBindService.unbindAccount(pageScope, accountBindToken) { success, errMsg ->
            onUnbindResult(success, errMsg)
        }
    }

    private fun onUnbindResult(success: Boolean, errMsg: String) {
        if (success) {
            getCommonModule().showToast("解绑成功")
            event.onClick?.invoke()
        } else {
            getCommonModule().showToast(errMsg)
        }
        // Same cleanup as for bind: loading is always cleared after the result arrives.
        loading = false
    }
}
