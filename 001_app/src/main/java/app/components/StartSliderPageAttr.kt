package app.components

import com.tencent.kuikly.core.views.PageListView as ka_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2

class StartSliderPageAttr : m0_2() {
    var pageCount: Int = 0
    var currentIndex: Int = 0
    var autoPlay: Boolean = true
    var loop: Boolean = true
    var interval: Int = 3000
        set(value) {
            // Only a real change reaches resumeAutoScrollIfNeeded, and only when e2() is a
            // BannerBlock.
            if (value != field) {
                field = value
                val eventView = this.e2() as? BannerBlock
                eventView?.run {
                    eventView.resumeAutoScrollIfNeeded()
                }
            }
        }

    var itemBuilder: (ka_2<*, *>.() -> Unit)? = null
    var spacing: Float = 0f

    var pageWidth: Float = 0f
    var infinite: Boolean = true
    var scrollEnable: Boolean = true
    var defaultPageIndex: Int = 0
    /** Each page is as high as the slider. */
    val itemHeight: Float get() = getProp(HEIGHT) as? Float ?: 0f

    /**
     * 使用此方法刷新数据
     */
    fun <T> bindData(dataList: List<T>, creator: (ka_2<*, *>.(data: T) -> Unit)) {
        // An empty list keeps the previous pageCount and itemBuilder untouched.
        if (dataList.isEmpty()) {
            return
        }
        pageCount = dataList.size
        // The builder reads pageCount and infinite when it runs, not when bindData is called.
        itemBuilder = {
            // In infinite mode the item list is wrapped with copies of the edge items
            if (this@StartSliderPageAttr.pageCount > 1 && this@StartSliderPageAttr.infinite) {
                // With 3 items in infinite mode, creator runs 5 times: last(), the 3 items, then
                // first(). A single item gets no extras.
                creator.invoke(this, dataList.last())
            }
            dataList.forEach {
                creator.invoke(this, it)
            }
            if (this@StartSliderPageAttr.pageCount > 1 && this@StartSliderPageAttr.infinite) {
                creator.invoke(this, dataList.first())
            }
        }
    }

}
