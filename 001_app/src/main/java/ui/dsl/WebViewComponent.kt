/*
 * Declares a view whose type name is "KRWebView". Its props class writes "src", and its events
 * class listens for "webviewScroll" and passes the integer "y" field of the payload to a callback.
 */
package ui.dsl

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import com.tencent.kuikly.core.base.DeclarativeBaseView as z0_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/** KRWebView 组件（内置 WebView 容器） */
class WebViewComponent : z0_2<WebViewComponent.KRWebViewProps, WebViewComponent.KRWebViewEvents>() {

    override fun X1(): KRWebViewProps = KRWebViewProps().apply { p3(true) }
    override fun Y1(): KRWebViewEvents = KRWebViewEvents()

    override fun y2(): String = "KRWebView"

    class KRWebViewProps : m0_2() {

        /** 设置 WebView 加载的 URL */
        fun src(src: String): KRWebViewProps {
            g2("src", src)
            return this
        }
    }

    /** KRWebView 事件定义类 */
    class KRWebViewEvents : n0_2() {

        /** 设置滚动事件监听，回调参数为事件数据中的 y */
       fun setScrollListener(callback: (Int) -> Unit) {
            // This literal repeats SCROLL_EVENT, so the two must be kept the same. The payload is
            // converted to text and parsed as a JSON object, and only its "y" field reaches the
            // callback.
            l0("webviewScroll") { payload: Any? ->
                val rawY = payload.toString()
                val json = f_2(rawY)
                callback(json.k("y"))
            }
        }
    }


    /** 便捷访问常量 */
    companion object {
        const val SCROLL_EVENT = "webviewScroll"
    }
}
