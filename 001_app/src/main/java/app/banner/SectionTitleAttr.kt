/*
 * Attribute holder for a section title: only title is observable, while offset, margins and font
 * size are plain defaults.
 */
package app.banner

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class SectionTitleAttr: m0_2() {

    var title: String by observable("")

    var offset: Float = 0f

    var bottomMargin: Float = 10f

    var topMargin: Float = 20f

    var fontSize: Float = 16f
}
