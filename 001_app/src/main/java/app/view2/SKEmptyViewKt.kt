/*
 * Builder extension that creates a fresh SKEmptyView on each call and passes it with init to l3.
 */
package app.view2

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.skEmptyView(init: SKEmptyView.() -> Unit) {
    l3(SKEmptyView(), init)
}
