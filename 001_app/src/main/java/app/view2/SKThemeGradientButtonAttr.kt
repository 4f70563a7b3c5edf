/*
 * Layout, text and colour settings read by SKThemeGradientButton. The class is open, so subclasses
 * may add fields.
 */
package app.view2

import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2

open class SKThemeGradientButtonAttr : m0_2() {
    var cornerRadius = 0f
    var btnHeight = 0f
    var btnWidth = 0f
    /**
     * Must be assigned before the button builds, because reading an unset lateinit throws.
     */
    lateinit var btnContent: String
    var fontSize: Float = 0F
    var btnBackground = j0_2.c_3.h()
}
