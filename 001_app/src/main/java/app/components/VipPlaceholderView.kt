/*
 * Renders a single empty View given the fixed values 220f and 500f, whatever its attributes hold.
 */
package app.components

import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2

class VipPlaceholderView : p0_2<VipPlaceholderView.VipPlaceholderAttr, VipPlaceholderView.VipPlaceholderEvent>() {
    /**
     * The attribute and event types add nothing to their bases, and X1 and Y1 below just create
     * them.
     */
    class VipPlaceholderAttr : m0_2()
    class VipPlaceholderEvent : n0_2()

    override fun P3(): e2_2<*, *>.() -> Unit {
        return {
            View {
                attr {
                    C0(220f)
                    w1(500f)
                }
            }
        }
    }

    override fun X1(): VipPlaceholderAttr = VipPlaceholderAttr()
    override fun Y1(): VipPlaceholderEvent = VipPlaceholderEvent()
}
