/*
 * Extension helpers for the Kuikly view DSL. The fixed-size text helpers all delegate to
 * addStyledText, and addStyledChild adds a new TextView child and runs a block on its attr. The
 * remaining extensions write named properties on Attr or VideoAttr and return the receiver so that
 * calls can be chained.
 */
package ui.dsl

import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.VideoAttr as sg_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.Attr as u_2

/**
 * 扩展函数 - 简化通用组件
 */

/** 标题样式 粗体 */
fun ag_2.addHeading16(content: String = "") = addStyledText(content, 16f, isBold = true)
fun ag_2.addHeading20(content: String = "") = addStyledText(content, 20f, isBold = true)
fun ag_2.addHeading24(content: String = "") = addStyledText(content, 24f, isBold = true)

/** 添加带样式的文本：可选内容 + 字号 + 粗体 */
fun ag_2.addStyledText(content: String, size: Float, isBold: Boolean = false) {
    // Content is passed on only when it is non-empty, so the default "" makes no w4 call; e4 runs
    // only for the bold variants.
    if (content != "") w4(content)
    Y3(size)
    if (isBold) e4()
    // Receives the size plus 3, for example 19f for addHeading16 and 13f for addCaption10.
    q4(size + 3)
    U3(j0_2(0xFFFFFFFF))
}

/** 正文样式 常规体 */
fun ag_2.addCaption10(content: String = "") = addStyledText(content, 10f)
fun ag_2.addHeading10(content: String = "") = addStyledText(content, 10f, isBold = true)

fun ag_2.addCaption12(content: String = "") = addStyledText(content, 12f)
fun ag_2.addHeading12(content: String = "") = addStyledText(content, 12f, isBold = true)

fun ag_2.addCaption14(content: String = "") = addStyledText(content, 14f)
fun ag_2.addHeading14(content: String = "") = addStyledText(content, 14f, isBold = true)

fun ag_2.addCaption16(content: String = "") = addStyledText(content, 16f)

/** 添加 Text 子组件，并对其 attr 应用 DSL 配置 */
fun e2_2<*, *>.addStyledChild(block: ag_2.() -> ag_2) {
    l3(gg_2()) {
        R { block() }
    }
}

   fun ag_2.setDarkColor() { U3(j0_2(0xFF1CEB98)) }
   fun u_2.setDarkColorStyle() { V0(j0_2(0xFF1CEB98)) }

   // 设置 className 属性，并输出调试日志
   fun u_2.setClassName(value: String): u_2 {
       // Both println calls write to standard output on every call. The method then returns the
       // receiver so that more Attr calls can be chained.
       println("[DSL] Attr.className called: $value, isEmpty before=${this.isEmpty()}")
       b2("className", value)
       p3(false)
       println("[DSL] Attr.className after: isEmpty=${this.isEmpty()}, has className prop=${this.W1("className")}")
       return this
   }

   fun u_2.resetLayout() {
       q3()
       p1(0f)
       X0(0f)
       t(0f)
       U0(0f)
   }

   fun u_2.setId(value: String): u_2 {
       b2("id", value)
       return this
   }

   /**
    * Writes the boolean under the key "loop" with the same b2 call that setId uses for "id", then
    * returns the receiver for chaining.
    */
   fun sg_2.setLoop(value: Boolean): sg_2 {
       b2("loop", value)
       return this
   }

   fun sg_2.setPlaysInline(value: Boolean): sg_2 {
       b2("playsInline", value)
       return this
   }
