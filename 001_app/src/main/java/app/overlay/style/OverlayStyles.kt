/*
 * Styling helpers, each an extension on a Kuikly attribute or view type, that set colors, sizes,
 * borders, positioning and layer order. They share no state. The Int parameters are passed
 * straight on as layer values, and applyIndexedStyle adds one to its index.
 */
package app.overlay.style

import com.tencent.kuikly.core.views.View as a
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.DivView as r9_2
import com.tencent.kuikly.core.base.Border as a0_2
import com.tencent.kuikly.core.base.BorderStyle as c0_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ContainerAttr as r0_2
import com.tencent.kuikly.core.views.compose.ButtonAttr as a_2
import com.tencent.kuikly.core.layout.FlexPositionType as j_2

fun r0_2.applyDefaultLayout() {
    V0(j0_2(37, 40, 46, 1.0f))
    l(16f, 0f, V1().o().h() + 16f, 0f)
}

fun r9_2.applyBlurStyle(index: Int = 10, blurRadius: Float = 0f) {
    R {}
    a {
        R {
            V0(j0_2(0, 0, 0, 0.7f))
            E3(V1().l(), V1().k())
            // A zero or negative radius skips U3 entirely, so with the default 0f only the color,
            // size and layer calls run.
            if (blurRadius > 0f) {
                U3(blurRadius)
            }
            b(index)
        }
    }
}

fun a_2.applyTitleBanner(title: String, isChecked: Boolean) {
    K4 {
        w4(title)
        Y3(16f)
        b4()
        U3(j0_2.c_3.h())
    }
    C0(166f)
    w1(46f)
    E2(6f)
    // Checked passes one color, (0, 92, 234, 1f), to both the fill and the 1f solid border.
    // Unchecked passes (255, 255, 255) with 0.1f for the fill and 0.05f for the border.
    if (isChecked) {
        V0(j0_2(0, 92, 234, 1f))
        j(a0_2(1f, c0_2.SOLID, j0_2(0, 92, 234, 1f)))
    } else {
        V0(j0_2(255, 255, 255, 0.1f))
        j(a0_2(1f, c0_2.SOLID, j0_2(255, 255, 255, 0.05f)))
    }
}

// absolute overlay pinned to the top-left, one layer above the given index
fun i6_2.applyIndexedStyle(index: Int = 10) {
    R {
        O(j_2.ABSOLUTE)
        U0(0f)
        p1(0f)
        t(0f)
        b(index + 1)
        F2(8f, 8f, 0f, 0f)
    }
    B {
        Z1 {}
    }
}
