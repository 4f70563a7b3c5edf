/*
 * Builder extension that creates a fresh SKLoadErrorView on each call and passes it with init to
 * l3.
 */
package app.view2

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.SKLoadErrorPage(init: SKLoadErrorView.() -> Unit) {
    l3(SKLoadErrorView(), init)
}
