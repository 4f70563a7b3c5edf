/*
 * Builds a bottom sheet made of a dimmed full-size backdrop View and a panel. The panel holds a
 * caller-built body and an optional row of footer Buttons, all styled from the attr returned by
 * e2(). V3 opens the sheet by turning on showBackAni at once and showAni 50 ms later. close
 * reverses that order, stores closeReason and arms a 400 ms timer that calls notifyClosed, which
 * reports the reason through f2().callback. W3 registers a NotifyModule listener for
 * CLOSE_EVENT_NAME so an outside event can close the sheet, and Z3 removes it with the stored
 * reference.
 */
package bottompop

import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.timer.clearTimeout as c
import com.tencent.kuikly.core.timer.setTimeout as g
import com.tencent.kuikly.core.views.View as a
import com.tencent.kuikly.core.base.Border as a0_2
import com.tencent.kuikly.core.base.BorderStyle as c0_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Animation as i_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.base.Translate as z1_2
import com.tencent.kuikly.core.views.compose.Button
import bottompop.BottomPopBoxViewAttr as BottomPopBoxAttr
import com.tencent.kuikly.core.base.event.layoutFrameDidChange as e
import ui.conditional.addElse as e
import com.tencent.kuikly.core.directives.vforIndex as g
import ui.conditional.addIf as j
import com.tencent.kuikly.core.layout.FlexJustifyContent as d_2
import styles.allDefaultLayout
import styles.setZIndexCompat
import styles.viewTitle
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.module.NotifyModule

/**
 * 底部弹出容器
 */
class BottomPopBoxView : p0_2<BottomPopBoxAttr, IndexListenerHostB>() {
    /**
     * Set in W3 and read in Z3, so Z3 must not run before W3, or this lateinit read throws.
     */
    lateinit var eventCallbackRef: String
    /**
     * True while the panel is meant to be shown; close uses it as a guard, so a close while it is
     * false does nothing.
     */
    var showAni by observable(false)
    var showBackAni by observable(false)
    /**
     * Id of the pending close timer, or empty when none is armed; notifyClosed cancels it when it
     * is set.
     */
    private var timerId = ""
    /**
     * Reason passed to the callback: -1 for backdrop clicks and the outside close event, the
     * button index for footer buttons, and -2 for a close() call without an argument.
     */
    private var closeReason by observable(-1)
    /**
     * Last measured body height, written by the layoutFrame handler below; it stays 0 until the
     * first layout.
     */
    private var childHeight by observable(0f)
    override fun P3(): e2_2<*, *>.() -> Unit {
        return {
            a {
                R {
                    E3(V1().l(), V1().k())
                    b(this@BottomPopBoxView.e2().zIndex)
                    // The backdrop is black at alpha 0.7 while showBackAni is true and fully
                    // transparent otherwise.
                    if (showBackAni) {
                        V0(j0_2(0, 0, 0, 0.7f))
                    } else {
                        V0(j0_2(0, 0, 0, 0f))
                    }
                    u0(i_2.j(0.2f), showBackAni)
                }
            }
            B {
                Z1 {
                    // Reason -1 marks a dismissal from the backdrop.
                    close(-1)
                }
            }
            // While loading is true, only an empty View is added and the panel in the else branch
            // is not built.
            j({ this@BottomPopBoxView.e2().loading }) {
                a {
                }
            }
            e {
                a {
                    setZIndexCompat(this@BottomPopBoxView.e2().zIndex)
                    R {
                        // Translate (0,0) is used when showAni is true and (0,1) otherwise, so
                        // flipping showAni in V3 or close switches the panel between the two.
                        if (showAni) {
                            O3(z1_2(0f, 0f))
                        } else {
                            O3(z1_2(0f, 1f))
                        }
                        u0(i_2.j(0.2f), showAni)
                    }
                    B {
                        X1 {
                            // This also calls notifyClosed, which cancels the 400 ms timer if it
                            // is still pending; while showAni is true the call reports nothing.
                            notifyClosed()
                        }
                    }
                    a {
                        R {
                            F2(8f, 8f, 0f, 0f)
                            j(a0_2(1f, c0_2.SOLID, j0_2(255, 255, 255, 0.1f)))
                            L4(a0_2(1f, c0_2.SOLID, j0_2.f()))
                            V0(this@BottomPopBoxView.e2().bodyStyle)
                            l(21f, 14f, V1().o().h(), 14f)
                        }
                        a {
                            R {
                                // 默认最多占页面高度的一半，bodyMaxHeight 大于 0 时以其为准
                                var maxHeight = this@BottomPopBoxView.T3().k() / 2
                                if (this@BottomPopBoxView.e2().bodyMaxHeight > 0f) {
                                    maxHeight = this@BottomPopBoxView.e2().bodyMaxHeight
                                }
                                if (childHeight > maxHeight) {
                                    w1(maxHeight)
                                } else if (childHeight > 0f) {
                                    w1(childHeight)
                                } else {
                                    w1(Float.NaN)
                                }
                            }
                            a {
                                // creator may be null, and then the inner View gets no content.
                                this@BottomPopBoxView.e2().creator?.invoke(this)
                                B {
                                    // Each frame change stores the body height in childHeight,
                                    // which the height block above reads.
                                    e { layoutFrame ->
                                        childHeight = layoutFrame.h()
                                    }
                                }
                            }
                        }
                    }
                    // The footer row is added only when footerBtn has items.
                    j({ this@BottomPopBoxView.e2().footerBtn.isNotEmpty() }) {
                        a {
                            R {
                                U4(a0_2(1f, c0_2.SOLID, j0_2(255, 255, 255, 0.1f)))
                                allDefaultLayout()
                            }
                            a {
                                R {
                                    H0(FlexDirection.ROW)
                                    c1(d_2.CENTER)
                                }
                                g({ this@BottomPopBoxView.e2().footerBtn }) { footerItem, index, count ->
                                    Button {
                                        R {
                                            viewTitle(footerItem.label, footerItem.primary)
                                            // A gap of 11 goes after every button but the last:
                                            // with count 3, indexes 0 and 1 get 11 and index 2
                                            // gets 0.
                                            if (index < count - 1) {
                                                g3(11f)
                                            } else {
                                                g3(0f)
                                            }
                                        }
                                        B {
                                            Z1 {
                                                // A null handler gives null, which is not false, so
                                                // the sheet closes; only a handler that returns
                                                // false keeps it open.
                                                if (footerItem.clickHandler?.invoke() != false) { //空或者执行成功
                                                    close(index)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun V3() {
        super.V3()
        showBackAni = true
        // The 50 ms delay starts the backdrop before showAni changes the panel.
        g(50) {
            showAni = true
        }
    }

    override fun W3() {
        super.W3()
        // The returned reference is kept so Z3 can remove exactly this listener; the event data is
        // only logged, and every event closes with reason -1.
        eventCallbackRef = (d("KRNotifyModule") as NotifyModule).C(CLOSE_EVENT_NAME) { data ->
            KLog.i("BottomPopBoxView", "eventCallbackRef data=${data}")
            close(-1)
        }
    }

    override fun Z3() {
        super.Z3()
        (d("KRNotifyModule") as NotifyModule).F(
            CLOSE_EVENT_NAME,
            eventCallbackRef
        )
    }

    fun close(reason: Int = -2) {
        // Ignores repeated closes, and closes that arrive before the 50 ms open delay has set
        // showAni.
        if (!showAni) return
        showAni = false
        // The backdrop turns off 50 ms after the panel, mirroring the order in V3.
        g(50) {
            showBackAni = false
        }
        closeReason = reason
        // 计时器 id，notifyClosed 时取消
        timerId = g(400) {
            timerId = ""
            notifyClosed()
        }
    }

    override fun X1(): BottomPopBoxAttr {
        return BottomPopBoxAttr()
    }

    override fun Y1(): IndexListenerHostB {
        return IndexListenerHostB()
    }

    fun notifyClosed() {
        if(timerId.isNotEmpty()){
            c(timerId)
        }
        // Only reports after close has set showAni to false, so a call while the sheet is open
        // does not invoke the callback.
        if (!showAni) {
            f2().callback?.invoke(closeReason)
        }
    }

    companion object {
        /**
         * Event name that other code posts through NotifyModule; every sheet that has run W3
         * listens for it.
         */
        const val CLOSE_EVENT_NAME = "start-jalderel-event-close-bottom-pop"
    }
}
