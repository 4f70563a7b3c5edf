// Stand-in for the dynamic-page framework's button: a container with a title, whose click goes to the page's handler.
package com.tencent.kuikly.core.views.compose

import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr

class ButtonAttr : ComposeAttr() {
    internal var titleInit: (TextAttr.() -> Unit)? = null
    fun titleAttr(init: TextAttr.() -> Unit) { titleInit = init }
    fun highlightBackgroundColor(color: Color) = apply { setProp("highlightBackgroundColor", color) }
    // the same members under the other names that the tree calls them by
    fun K4(init: TextAttr.() -> Unit) = titleAttr(init)
    fun C4(color: Color) = highlightBackgroundColor(color)
}

class ButtonEvent : ComposeEvent()

class ButtonView : ComposeView<ButtonAttr, ButtonEvent>() {
    override fun createAttr() = ButtonAttr()
    override fun createEvent() = ButtonEvent()
    override fun body(): ViewBuilder {
        val button = this
        return {
            attr { allCenter() }
            Text { attr { button.attr.titleInit?.invoke(this) } }
        }
    }
}

fun ViewContainer<*, *>.Button(init: ButtonView.() -> Unit) = addChild(ButtonView(), init)

/** The button builder as the tree also calls it, through its file's class. */
object ButtonBuilders {
    fun a(container: ViewContainer<*, *>, init: ButtonView.() -> Unit) = container.Button(init)
}
