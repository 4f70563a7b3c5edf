package styles

import app.overlay.style.applyDefaultLayout
import app.overlay.style.applyIndexedStyle
import app.overlay.style.applyTitleBanner
import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.compose.ButtonAttr

// The bottom sheet's styles, as its box names them: the overlay styles' own (app/overlay/style).

/** The sheet's panel: pinned to the bottom edge, above the dim layer at the given index. */
fun DivView.setZIndexCompat(zIndex: Int) = applyIndexedStyle(zIndex)

/** The sheet footer's default layout. */
fun ContainerAttr.allDefaultLayout() = applyDefaultLayout()

/** A footer button: its label, filled in the accent colour when it is the primary one. */
fun ButtonAttr.viewTitle(label: String, primary: Boolean) = applyTitleBanner(label, primary)
