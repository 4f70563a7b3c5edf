/*
 * Shows a modal alert box whose title, contents, footer buttons and priority come from
 * StartAlertViewAttr. Calling show() sets the observable showAlert flag, which makes the vif
 * branch build the Modal. The box's callback clears the flag again, which removes the modal.
 */
package app.startalert.view

import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.Modal

class StartAlertView : ComposeView<StartAlertViewAttr, EmptyActionHolder>() {
    // region 属性/状态
    var showAlert: Boolean by observable(false)
    /**
     * Stays null until the box has been built, so dismissAniBox does nothing before the first
     * show().
     */
    var alertRef: ViewRef<StartAlertAniBoxView>? = null

    /**
     * 构建页面内容，按 showAlert 显示业务弹窗内容。
     */
    override fun body(): ViewBuilder {
        // Keeps a handle on this view, because inside the builder lambdas `this` refers to the
        // child views being built.
        val ctx = this
        return {
            // 使用 vif 构建弹窗分支。
            vif({ ctx.showAlert }) {
                Modal(true) {
                    startAlertAniBox {
                        ref {
                            ctx.alertRef = it
                        }
                        attr {
                            // The attr's priority is passed to the box under the name limit.
                            limit = ctx.attr.priority
                            title = ctx.attr.title
                            contents = ctx.attr.contents
                            footerBtns = ctx.attr.footerBtns
                        }
                        event {
                            // Clearing showAlert makes the vif condition false, so the whole Modal
                            // branch is removed.
                            callback = {
                                ctx.showAlert = false
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 提供页面属性存储对象。
     */
    override fun createAttr(): StartAlertViewAttr {
        return StartAlertViewAttr()
    }

    /**
     * 提供页面事件存储对象。
     */
    override fun createEvent(): EmptyActionHolder {
        return EmptyActionHolder()
    }

    /**
     * 显示当前弹窗页面实例。
     */
    fun show() {
        showAlert = true
    }

    /**
     * 触发弹窗盒子的隐藏动画。
     */
    fun dismissAniBox() {
        alertRef?.view?.hideAni()
    }
}
