/*
 * Passes a new BottomPopBoxView and the init block to the receiving container's l3, giving callers
 * a BottomPopBox { } builder.
 */
package bottompop

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * 弹窗元素
 */
fun e2_2<*, *>.BottomPopBox(init: BottomPopBoxView.() -> Unit) {
    l3(BottomPopBoxView(), init)
}
