/*
 * A paged banner built on PageList that supports infinite looping and timed auto-play. In infinite
 * mode the list holds one extra page at each end. handleScroll jumps the offset from those copies
 * to the matching real page, and handlePageIndexChanged maps raw list indices back to logical
 * ones. Auto-play is a self-rescheduling task chain started through resumeAutoScrollIfNeeded. A
 * drag sets pageLocked and cancels the chain, and scheduleDeferredScroll later clears the lock and
 * restarts it. Direction follows state.autoPlay: true pages horizontally by index, false scrolls
 * vertically by content offset.
 */
package app.components

import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ViewRef as ModalRef
import com.tencent.kuikly.core.log.KLog
import app.report2.BuildType
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.timer.TaskScheduler
import com.tencent.kuikly.core.timer.TaskCancelHelper
import com.tencent.kuikly.core.views.PageList
import com.tencent.kuikly.core.views.PageListView
import com.tencent.kuikly.core.views.ScrollParams as ScrollEvent

class BannerBlock :
    BasePage<StartSliderPageAttr, PageSwitchModule>() {
    private val data get() = event

    override fun createState(): StartSliderPageAttr = StartSliderPageAttr()

    override fun createData(): PageSwitchModule = PageSwitchModule()

    /**
     * Logical page index with the infinite-mode padding page removed; only handlePageIndexChanged
     * writes it.
     */
    var pageIndex = 0
    /**
     * True from dragBegin until scheduleDeferredScroll; while it is set, scrollToPage does
     * nothing, so auto-play cannot move the list under a drag.
     */
    private var pageLocked: Boolean = false
    private var lastOffsetX = 0f
    private var lastOffsetY = 0f
    /**
     * Guards against starting a second auto-play chain; cancelAutoScroll resets it, and so does
     * the chain when it sees interval 0.
     */
    private var autoScrolling = false
    private var isActive = false

    // 用于存储待取消的异步任务 ID
    private var scrollDelayedTaskId = "" // 延迟任务
    private var deferScrollToBannerId = "" // 轮播图自动滚动任务
    private var pageEventKey = ""

    /**
     * Assigned in the ref callback during build, so handleScroll and scrollToPage must not run
     * before the list exists.
     */
    lateinit var pageListRef: ModalRef<PageListView<*, *>>


    override fun buildContent(): BodyBuilder<*, *>.() -> Unit = {
        PageList {
            // 设置Ref
            ref {
                pageListRef = it
            }
            attr {
                scrollEnable(state.scrollEnable)
                pageItemWidth(state.pageWidth)
                pageItemHeight(state.itemHeight)
                // 无限滚动时首尾各多出一页，默认页需要后移一位
                defaultPageIndex(state.defaultPageIndex + (if (state.pageCount > 1 && state.infinite) 1 else 0))
                pageDirection(state.autoPlay)
                showScrollerIndicator(false)
                keepItemAlive(true)
            }

            // 构建业务自定义内容
            if (state.itemBuilder != null) {
                state.itemBuilder!!.invoke(this)
            }
            event {
                //处理滚动事件，用于无限滚动
                liveScroll {
                    handleScroll(it)
                }
                pageIndexDidChanged {
                    handlePageIndexChanged(it as JSONObject)
                }
                dragBegin {
                    val onDragBegin = data.onDragBegin;
                    onDragBegin?.invoke()
                    // Lock paging and stop auto-play for the length of the drag.
                    pageLocked = true
                    cancelAutoScroll()// 取消自动滑动任务
                    // 取消在awaitExecute方式前的延时任务，然后定义新的延时任务
                    TaskScheduler.cancel(this, pageEventKey)
                    // 滑动完成后清除标记
                    if (BuildType.isDebugBuild()) {
                        // In debug builds only, a 3000 ms fallback unlocks and resumes auto-play
                        // unless scrollEnd arrives first and cancels it.
                        pageEventKey = TaskScheduler.awaitExecute(this, 3000) {
                            scheduleDeferredScroll()
                        }
                    }
                }
                // 监听滑动结束事件，用于恢复自动播放
                scrollEnd {
                    // Cancel the drag fallback so scheduleDeferredScroll runs once per drag.
                    TaskScheduler.cancel(this, pageEventKey)
                    scheduleDeferredScroll()
                    val onScrollEnd = data.onScrollEnd;
                    onScrollEnd?.invoke()
                }
            }
        }
    }


    /**
     * If a drag was in progress, snapshots pageIndex and 500 ms later fires user_switch_page only
     * if the page changed, e.g. dragged from 1 to 2. It always clears the lock and tries to resume
     * auto-play.
     */
    fun scheduleDeferredScroll() {
        if (pageLocked) {
            val pageIndex2 = pageIndex
            // Replace any pending check left from an earlier drag.
            TaskScheduler.cancel(this, scrollDelayedTaskId)
            scrollDelayedTaskId = TaskScheduler.awaitExecute(this, 500) {
                if (pageIndex2 != pageIndex) {
                    data.fireEvent("user_switch_page", pageIndex)
                }
            }
        }
        pageLocked = false
        resumeAutoScrollIfNeeded()
    }

    /**
     * One step of the auto-play chain: after state.interval it advances a page and reschedules
     * itself, re-reading interval each time, so setting it to 0 stops the chain at the next tick.
     */
    private fun scheduleAutoScroll() {
        autoScrolling = true
        if (state.interval == 0){
            cancelAutoScroll()
        } else {
            deferScrollToBannerId =
                TaskScheduler.schedule(pagerId, state.interval) {
                    if (state.interval != 0){
                        scrollToNextPageIfNeeded()
                        scheduleAutoScroll()
                    } else {
                        autoScrolling = false
                    }
                }
        }
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        isActive = true
        resumeAutoScrollIfNeeded()
    }

    override fun viewDestroyed() {
        super.viewDestroyed()
        cancelAutoScroll()
    }

    fun resumeAutoScrollIfNeeded() {
        // Needs at least two pages, no chain already running and a loaded view.
        if (state.pageCount <= 1 || autoScrolling || !isActive) return
        scheduleAutoScroll()
    }

    /**
     * Clears the id after cancelling, so a repeat call skips the scheduler.
     */
    fun cancelAutoScroll() {
        if (deferScrollToBannerId.isNotEmpty()) {
            TaskCancelHelper.cancel(pagerId, deferScrollToBannerId)
            deferScrollToBannerId = ""
        }
        autoScrolling = false
    }

    /**
     * Maps the raw list index to the logical one. With infinite mode and pageCount 3 the raw
     * indices are 0..4: 0 (copy of last) maps to 2, 4 (copy of first) maps to 0, and 1..3 map to
     * 0..2.
     */
    private fun handlePageIndexChanged(data: JSONObject) {
        var newPageIndex = data.optInt("index")
        if (state.pageCount > 1 && state.infinite) {
            if (newPageIndex == 0) {
                newPageIndex = state.pageCount - 1
            } else if (newPageIndex == state.pageCount + 1) {
                newPageIndex = 0
            } else {
                newPageIndex -= 1
            }
        }
        // Fires only on a real change, so landing on a padding copy and then being jumped to the
        // real page reports once. The incoming JSONObject is rewritten in place with the logical
        // index.
        if (pageIndex != newPageIndex) {
            pageIndex = newPageIndex
            data.put("index", newPageIndex)
            this.data.fireEvent("pageIndexDidChanged", data)
        }
    }

    /**
     * Needs content at least three pages long. Example: pageCount 3 gives 5 pages of width 100,
     * content 500, scrollOffset 300; offset 0 (copy of last) jumps to 300 (real last), and 400 or
     * more (copy of first) jumps back by 300 to 100 (real first).
     */
    private fun handleScroll(event: ScrollEvent) {
        val currentWidth = event.contentWidth
        val currentHeight = event.contentHeight
        val pageWidth = event.viewWidth
        val pageHeight = event.viewHeight
        val currentOffsetX = event.offsetX
        val currentOffsetY = event.offsetY
        if (state.infinite) {
            // 检查当前内容宽度是否超出页面宽度的一定倍数
            if (state.autoPlay && currentWidth > 3 * pageWidth -1) {
                // 当滚动到边界时，需要计算正确的偏移量
                val scrollOffset = currentWidth - 2 * pageWidth
                // The 0.1 and 1 margins let offsets that stop just short of an edge still count as
                // reaching it.
                if (currentOffsetX <= 0.1) {
                    // 滚动到起始边界时，跳转到后方对应的位置
                    pageListRef.view?.setContentOffset(currentOffsetX + scrollOffset, 0f)
                } else if (currentOffsetX + 1 >= currentWidth - pageWidth) {
                    // 滚动到末尾边界时，跳转到前方对应的位置
                    pageListRef.view?.setContentOffset(currentOffsetX - scrollOffset, 0f)
                }
            } else if (!state.autoPlay && currentHeight > 3 * pageHeight -1) {
                // Same wrap on the vertical axis, using heights.
                val scrollOffset = currentHeight - 2 * pageHeight
                if (currentOffsetY <= 0.1) {
                    // 滚动到起始边界时，跳转到后方对应的位置
                    pageListRef.view?.setContentOffset(0f, currentOffsetY + scrollOffset)
                } else if (currentOffsetY + 1 >= currentHeight - pageHeight) {
                    // 滚动到末尾边界时，跳转到前方对应的位置
                    pageListRef.view?.setContentOffset(0f, currentOffsetY - scrollOffset)
                }
            }
        }
        // 更新最后一次的偏移量
        lastOffsetX = currentOffsetX
        lastOffsetY = currentOffsetY
    }

    /**
     * Without infinite mode it stops at the last page; with it, pageIndex + 1 may equal pageCount,
     * which scrollToPage maps onto the trailing copy.
     */
    fun scrollToNextPageIfNeeded() {
        KLog.d("BannerBlock", "     >>scrollToNextPageIfNeed currentPageIndex=$pageIndex")
        if (!state.infinite && pageIndex >= state.pageCount - 1) {
            return // 如果没有启用无限滚动且当前是最后一个页面则不进行操作
        }
        KLog.d("BannerBlock", "     >>scrollToNextPageIfNeed2 scrollToPage=${pageIndex + 1}")
        scrollToPage(pageIndex + 1, true)
    }

    fun scrollToPage(index: Int, animated: Boolean = false) {
        KLog.d("BannerBlock", "     >>scrollToPage index=$index")
        // Returns while the view or its render view is missing, the frame has zero size, or a drag
        // holds pageLocked.
        val pageList = pageListRef.view ?: return
        val pageWidth = pageList.frame.width
        val pageHeight = pageList.frame.height

        if (pageList.renderView == null) {
            return
        }

        if (pageLocked){
            return
        }
        if ((pageWidth) > 0 && pageHeight > 0) {
            // Finite lists clamp, e.g. index 5 with 3 pages becomes 2. Infinite lists keep the
            // index and shift it one past the leading copy, so index 3 with 3 pages becomes raw 4,
            // the trailing copy.
            var targetIndex = if (!state.infinite) {
                index.coerceIn(0, state.pageCount - 1)
            } else {
                index
            }

            // 无限滚动且目标为最后一页时，加一个微小的偏移量
            val offset = if (state.infinite && state.pageCount == targetIndex) {
                0.1f
            } else {
                0f
            }
            targetIndex += (if (state.infinite) 1 else 0)
            KLog.d("BannerBlock", "     >>scrollToPage actualIndex=$targetIndex")
            // autoPlay true pages horizontally by index; otherwise the vertical offset is computed
            // from page height.
            if (state.autoPlay){
                pageList.scrollToPageIndex(targetIndex, animated)
            } else {
                pageList.setContentOffset(0f, targetIndex * pageHeight + offset, animated)
            }
        }
    }

}
