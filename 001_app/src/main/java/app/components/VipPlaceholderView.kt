package app.components

import app.ui.View
import h8.e2_2
import h8.m0_2
import h8.n0_2
import h8.p0_2

class VipPlaceholderView : p0_2<VipPlaceholderView.VipPlaceholderAttr, VipPlaceholderView.VipPlaceholderEvent>() {
    class VipPlaceholderAttr : m0_2()
    class VipPlaceholderEvent : n0_2()

    /**
     * The size is fixed regardless of input; the attribute and event types add nothing to their
     * bases.
     */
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
