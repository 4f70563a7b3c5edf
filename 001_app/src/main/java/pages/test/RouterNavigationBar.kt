/*
 * Composed view that renders a bar from one outer View. Inside it are a title box holding a Text
 * whose string comes from the attr's title, and a back Image added through addIf only while
 * isBackIconShown holds. X1 and Y1 supply the attribute and event objects, and P3 returns the
 * builder lambda. Clicking the back image looks up the module registered as "KRRouterModule" and
 * calls C() on it.
 */
package pages.test

import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.ImageEvent as i7_2
import com.tencent.kuikly.core.views.ImageView as r7_2
import com.tencent.kuikly.core.base.Direction as a1_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ColorStop as l0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.directives.ConditionView as i_2
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.module.RouterModule

/**
 * The component is typed on RouterNavigationBarAttr, so e2() gives access to title and isHidden.
 */
class RouterNavigationBar : p0_2<RouterNavigationBarAttr, n0_2>(){

    override fun X1(): RouterNavigationBarAttr {
        return RouterNavigationBarAttr()
    }

    override fun Y1(): n0_2 {
        return n0_2()
    }

    override fun P3(): (e2_2<*, *>) -> Unit {
        return {
            it.buildNavigationBar()
        }
    }

    private fun e2_2<*, *>.buildNavigationBar() {
        View {
            buildBarContent()
        }
    }

    /**
     * The title box is added before the conditional back icon, so it comes first among the bar's
     * children.
     */
    private fun i6_2.buildBarContent() {
        attr {
            styleBar()
        }
        View {
            buildTitleBox()
        }

        // The condition is passed as a lambda, so addIf evaluates isBackIconShown itself instead
        // of receiving a Boolean fixed at build time.
        vif({ isBackIconShown() }) {
            buildBarVisibility()
        }
    }

    private fun g6_2.styleBar() {
        // The label makes T3() resolve on the component rather than on the DivAttr receiver of
        // this extension.
        v4(this@RouterNavigationBar.T3().p())
        V0(j0_2.c_3.h())
    }

    private fun i_2.buildBarVisibility() {
        Image {
            buildBackIcon()
        }
    }

    private fun r7_2.buildBackIcon() {
        attr {
            styleBackIcon()
        }
        event {
            bindBackIconEvents()
        }
    }

    private fun d7_2.styleBackIcon() {
        // Worked example: if w0().p0().p() were 20f, the call gets 32f, 12f, 12f, 12f. Only the
        // first argument grows with that value.
        n2(w0().p0().p() + 12f,12f,12f,12f)
        E3(10.0f,17.0f)
        d("")
    }


    private fun i7_2.bindBackIconEvents() {
        // Uses a checked as-cast: if the module returned for that name is not a RouterModule, the
        // click throws ClassCastException.
        Z1 {
            (w0().d("KRRouterModule") as RouterModule).C()

        }
    }

    private fun i6_2.buildTitleBox() {
        attr {
            styleTitleBox()
        }
        Text {
            buildTitle()
        }
    }

    private fun g6_2.styleTitleBox() {
        w1(44f)
        Y3()

    }

    private fun gg_2.buildTitle() {
        attr {
            styleTitle()
        }
    }

    private fun ag_2.styleTitle() {
        // The title is read from the attr when this block runs. An empty title yields an empty
        // Text.
        w4(this@RouterNavigationBar.e2().title)
        Y3(17.0f)
        k4()
        // Two colour stops at offsets 0.0 and 1.0 span the gradient in the TO_BOTTOM direction.
        z0(a1_2.TO_BOTTOM, l0_2(j0_2(0xFF23D3FD),0.0f), l0_2(j0_2(0xFFAD37FE),1.0f))

    }

    // the back icon is shown only while the bar is not marked hidden
    private fun isBackIconShown(): Boolean {
        return !e2().isHidden
    }
}
