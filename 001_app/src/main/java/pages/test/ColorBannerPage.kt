/*
 * Builds a fixed, stateless page as a chain of nested views: the body container holds a content
 * View, which holds a row View, which holds a label View, which holds a Text. Each level has a
 * build helper that first applies its attributes through a matching style helper and then nests
 * the next level. That gives a strict body, content, row, label, text order. No page state is
 * read, so every helper lives in the companion object and receives the view or attribute object it
 * configures.
 */
package pages.test

import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import start.module.StartModuleHost

class ColorBannerPage : StartModuleHost() {

    /**
     * Returns a closure instead of building at once. The tree is built only when the caller
     * invokes it with a container, and everything goes into that container.
     */
    override fun P3(): (e2_2<*, *>) -> Unit {
        return {
            buildContainer(it)
        }
    }

    /**
     * These helpers take no page instance. The receiver each one works on is passed explicitly.
     */
    private companion object {

        private fun buildContainer(body: e2_2<*, *>) {
            body.attr {
                y2(0xFF101214)
            }
            body.View {
                buildContent(this)
            }
        }

        private fun buildContent(view: i6_2) {
            view.attr {
                styleContainer(this)
            }
            view.View {
                buildRow(this)
            }
        }

        private fun styleContainer(attr: g6_2) {
            // Each level calls V1().l() again on its own attr and derives its value from that
            // reading, instead of sharing one computed number.
            attr.C0(attr.V1().l())
            attr.q4(10f)
            attr.V0(j0_2.c_3.h())
        }

        private fun buildRow(view: i6_2) {
            view.attr {
                styleRow(this)
            }
            view.View {
                buildLabelBox(this)
            }
        }

        private fun styleRow(attr: g6_2) {
            // Worked example: if V1().l() returned 375f, this passes 355f, and styleLabel passes
            // (375 - 20) * 0.8 = 284f.
            attr.C0((attr.V1().l() - 20f))
            attr.c3(0f)
            attr.q4(0f)
            attr.V0(j0_2.c_3.d())
            attr.U3()
        }

        private fun buildLabelBox(view: i6_2) {
            view.attr {
                styleLabel(this)
            }
            view.Text {
                buildText(this)
            }
        }

        private fun styleLabel(attr: g6_2) {
            // The inner parentheses make the subtraction happen before the 0.8 scaling. Without
            // them only the 20f would be scaled.
            attr.C0(((attr.V1().l() - 20f) * 0.8f))
            attr.w1(100f)
            attr.V0(j0_2.c_3.b())
        }

        private fun buildText(text: gg_2) {
            text.attr {
                setEmptyText(this)
            }
        }

        /**
         * The Text is given an empty string literal, so this level contributes only its
         * attributes.
         */
        private fun setEmptyText(attr: ag_2) {
            attr.w4("")
            attr.U3(j0_2.c_3.h())
        }
    }

    /**
     * The override only delegates to super and adds no behaviour of its own.
     */
    override fun Q3() {
        super.Q3()
    }
}
