/*
 * Holds the slider page's settings and turns a data list into a page-building callback. bindData
 * wraps the list so that a copy of its last item comes first and a copy of its first item comes
 * last. Changing intervalMs calls y4 on the owning view when that view is a SliderPageView.
 */
package ui.sliderpage

import com.tencent.kuikly.core.views.PageListView as ka_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2

class SliderPageAttr : m0_2() {

    var pageIndex: Int = 0

    // 页间距
    var pageSpacing: Float = 0f

    var peekWidth: Float = 0f

    // 列表总size
    var count: Int = 0

    var dataBinder: ((ka_2<*, *>.() -> Unit)?) = null

    // 左右无尽滑动
    var loopEnabled: Boolean = true

    // 是否自动滑动
    var autoPlay: Boolean = true

    // 自动滑动间隔时间，单位毫秒
    var intervalMs: Int = 3000
        set(value) {
            // Setting the same value again skips the call on the view.
            if (value != field) {
                field = value
                (this.e2() as? SliderPageView)?.y4()
            }
        }

    fun <T : Any> bindData(dataList: List<T>, creator: ka_2<*, *>.(T) -> Unit) {
        // An empty list leaves count and dataBinder unchanged.
        if (dataList.isEmpty()) { return }
        count = dataList.size
        dataBinder = dataBinder@{
            // 无限循环滚动
            if (count > 1) {
                this.creator(dataList.last())
            }
            dataList.forEach { data ->
                this.creator(data)
            }
            // 无限循环滚动
            if (count > 1) {
                this.creator(dataList.first())
            }
        }
    }
}
