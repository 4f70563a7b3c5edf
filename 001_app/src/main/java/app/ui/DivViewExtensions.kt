package app.ui

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.views.DivView

/**
 * Находит существующий [DivView] по имени или создаёт новый и настраивает его через [init].
 */
fun BodyBuilder<*, *>.withDivView(init: DivView.() -> Unit) {
    // If the child found isn't a DivView, a new one is used.
    val existing = findChild("DivView") as? DivView
    val view = existing ?: DivView()
    initChild(view, init)
}
