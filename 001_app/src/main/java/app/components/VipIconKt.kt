package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * DSL 扩展函数：添加 VipIcon 子组件
 */
fun e2_2<*, *>.vipIcon(init: VipIcon.() -> Unit) {
    // Adds a new VipIcon on every call and applies init to it.
    l3(VipIcon(), init)
}
