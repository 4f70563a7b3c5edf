package styles

import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.views.compose.ButtonAttr

/** Puts the view above or below its siblings. */
fun DeclarativeBaseView<*, *>.setZIndexCompat(zIndex: Int) {
    attr.zIndex(zIndex)
}

/** The bottom sheet footer's default layout: a full-width row area with the sheet's inner spacing. */
fun Attr.allDefaultLayout() {
    fillWidth()
    padding(12f, 14f, 12f, 14f)
}

/** A footer button: its label, filled in the accent colour when it is the primary one. */
fun ButtonAttr.viewTitle(label: String, primary: Boolean) {
    flex(1f)
    height(40f)
    borderRadius(20f)
    backgroundColor(if (primary) Color(0xFF328BF1L) else Color(0x1AFFFFFFL))
    titleAttr {
        text(label)
        fontSize(14f)
        color(Color.WHITE)
    }
}
