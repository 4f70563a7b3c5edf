/*
 * Adds a ButtonView child to any container through view, configured by init.
 */
package ui.sliderpage

import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.views.compose.ButtonView as t_2

fun e2_2<*, *>.view(init: t_2.() -> Unit) {
    l3(t_2(), init)
}
