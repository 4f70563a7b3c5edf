/*
 * Applies one fixed styling sequence to a text attribute, including a light grey colour and the
 * given title.
 */
package app.startalert.ext

import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.base.Color as ColorValue

fun TextAttr.applyTitle(title: String) {
    Y3(14f)
    U3(ColorValue(223, 223, 224, 1f))
    b4()
    w4(title)
}
