package ui.dsl

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * KRWebView DSL - 内置 WebView 容器
 *
 * 添加 KRWebView 子组件，并对其应用配置
 */
fun e2_2<*, *>.addWebView(block: WebViewComponent.() -> kotlin.Unit) {
    // Each call adds a new WebViewComponent and applies block to it.
    l3(WebViewComponent(), block)
}
