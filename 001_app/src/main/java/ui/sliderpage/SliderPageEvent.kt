/*
 * Lets callers register a handler for the slider's page index change event.
 */
package ui.sliderpage

import com.tencent.kuikly.core.base.ComposeEvent as n0_2

class SliderPageEvent : n0_2() {

    // 通知页面改变事件
    fun onPageIndexChanged(handler: (Any?) -> Unit) {
        l0("pageIndexDidChanged", handler)
    }
}
