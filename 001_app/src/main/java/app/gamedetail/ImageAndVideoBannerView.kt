/*
 * Builds a banner slider that shows the videos from titleState first and then the images from
 * videoState, with a tab bar and a row of indicator dots drawn over it. getSlideItems produces
 * that ordered list again on every call, so positions below getVideoCount are videos and the rest
 * are images. body, the index and count getters and setCurrentPage all rely on that order. Page
 * changes from the slider go through setCurrentPage, which stops the old mounted video, replays
 * the new one and reports onPageChange. updateControlsAutoHide drives isActive, which fades the
 * tab bar in and the dots out, and reverses that 3000 ms later.
 */
package app.gamedetail

import app.components.BannerBlock
import app.components.GameBaseComponent
import app.components.StartSliderPage
import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.base.Animation
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.Translate
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.base.event.layoutFrameDidChange
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.timer.clearTimeout
import com.tencent.kuikly.core.timer.setTimeout
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.layout.FlexJustifyContent as d_2
import ui.dsl.resetLayout

/**
 * 幻灯片组件
 */
class ImageAndVideoBannerView : GameBaseComponent<GameDetailState, BannerCallbacks>() {

    private lateinit var videoControlRef: ViewRef<DivView>

    private lateinit var imageControlRef: ViewRef<DivView>

    /**
     * Zero-based position in the getSlideItems order. Because videos come first, a value below
     * getVideoCount means a video is showing, and isShowingVideo and both tab texts read it that
     * way.
     */
    private var currentIndex by observable(0)
    /**
     * Only updateControlsAutoHide changes this. When true, the tab bar fades in and slides into
     * place and the indicator dots fade out; when false, the reverse happens.
     */
    var isActive by observable(false)
        private set
    /**
     * Set to false when the controls are shown and back to true when the hide timer fires; it is
     * passed to the opacity of every video item.
     */
    var videoControlOpacity by observable(true)
    /**
     * Width and x of the highlighted tab's layout frame, copied from whichever tab matches the
     * current mode. The highlight background under the tabs uses them to size and place itself.
     */
    var pagingBarWidth by observable(0f)
    var pagingBarLeft by observable(0f)

    /**
     * Holds the id returned by setTimeout while a hide is pending. It is reset whenever the timer
     * is cleared or fires, so it is never cleared twice.
     */
    private var autoHideTimerId = ""

    /**
     * Filled by the slider's ref callback. Tab and dot clicks use it to call scrollToPage; through
     * the safe call, a missing view makes those clicks do nothing.
     */
    private lateinit var sliderPageRef: ViewRef<BannerBlock>

    // 当前已挂载的视频视图，按视频序号索引
    private val videoViews = mutableMapOf<Int, GameDetailVideoView>()


    /**
     * items is read once here for autoPlay and bindData. The vif and vforIndex closures call
     * getSlideItems again, so the overlay and the empty check follow later changes to the lists.
     */
    override fun body(): ViewBuilder {
        val sliderWidth = T3().l()
        // Height is the width times ASPECT_RATIO; for example, a width of 375 gives a height of
        // about 211.
        val sliderHeight = T3().l() * ASPECT_RATIO
        val items = getSlideItems()

        // 清空 videoViews 映射
        videoViews.clear()
        // Inside the DSL lambdas, this refers to the builder receivers, so the component is
        // captured once as ctx for every state read and callback.
        val ctx = this
        return {
            View {
                attr {
                    width(sliderWidth)
                    height(sliderHeight)
                }
                // Like onDragBegin and onScrollEnd further down, one handler shows the controls at
                // once and the other starts the 3000 ms hide timer.
                event {
                    f3 { ctx.updateControlsAutoHide(true) }
                    m3 { ctx.updateControlsAutoHide(false) }
                }

                // The whole slider and its overlay disappear when both titleState and videoState
                // are empty.
                vif({ ctx.getSlideItems().isNotEmpty() }) {
                    // 图片和视频容器
                    View {
                        attr {
                            width(sliderWidth)
                            height(sliderHeight)
                            overflow(true)
                        }
                        StartSliderPage {
                            ref { ctx.sliderPageRef = it }
                            attr {
                                loop = true
                                pageWidth = sliderWidth
                                height(sliderHeight)
                                spacing = 0f
                                // Auto-play is switched on only when there are two or more slides.
                                autoPlay = items.size > 1

                                // The counter lives outside the item builder, so each builder call
                                // takes the next value. With three items, the values 1, 2 and 3
                                // pass the test below and 0 does not; with a single item, the item
                                // always passes.
                                var itemIndex = 0
                                bindData(items) { item ->
                                    val index = itemIndex++
                                    // 只有序号在 1..size 范围内的项才加载视频
                                    val isVisible = items.size <= 1 ||
                                            (index > 0 && index <= items.size)
                                    View {
                                        attr {
                                            width(sliderWidth)
                                            height(sliderHeight)
                                            overflow(true)
                                        }
                                        View {
                                            attr {
                                                resetLayout()
                                                backgroundColor(Color.BLACK)
                                            }
                                        }

                                        // 根据项目类型渲染视频或图片
                                        if (item.isVideo && item.videoUrl.isNotEmpty()) {
                                            // With more than one item the counter is shifted down
                                            // by one, so counter 1 becomes video slot 0. That slot
                                            // is the key in videoViews and the argument passed to
                                            // onVideoClick.
                                            val videoIndex = if (items.size > 1) index - 1 else index
                                            GameDetailVideo {
                                                if (isVisible) {
                                                    // Only items that pass the visibility test register
                                                    // in videoViews, so the player methods can reach
                                                    // only those views.
                                                    ref {
                                                        ctx.videoViews[videoIndex] = it.view as GameDetailVideoView
                                                    }
                                                }
                                                attr {
                                                    resetLayout()

                                                    // 视频不可见时不加载
                                                    videoSource(
                                                        if (isVisible) {
                                                            item.videoUrl
                                                        } else {
                                                            ""
                                                        }
                                                    )
                                                    posterImage(item.coverUrl)
                                                    opacity(ctx.videoControlOpacity)
                                                }
                                                event {
                                                    videoClick {
                                                        // Through the safe call, nothing happens when no
                                                        // onVideoClick callback is set.
                                                        ctx.f2().onVideoClick?.invoke(videoIndex)
                                                    }
                                                    if (isVisible) {
                                                        videoPlay {
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (item.imagePath.isNotEmpty()) {
                                            // This uses the same one-step shift as videos and then
                                            // subtracts the video count. With 2 videos, counter 3
                                            // gives (3 - 1) - 2 = 0, which is the first image.
                                            val imageIndex = (if (items.size > 1) index - 1 else index) - ctx.getVideoCount()
                                            Image {
                                                attr {
                                                    resetLayout()
                                                    M0()
                                                    loadRemoteImage(item.imagePath)
                                                }
                                                event {
                                                    click {
                                                        ctx.f2().onImageClick?.invoke(imageIndex)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            event {
                                pageIndexDidChanged { it ->
                                    val param = it as JSONObject
                                    // setCurrentPage clamps the reported index to the slide range
                                    // before using it.
                                    ctx.setCurrentPage(param.k("index"))
                                }
                                onDragBegin = { ctx.updateControlsAutoHide(true) }
                                onScrollEnd = { ctx.updateControlsAutoHide(false) }
                            }
                        }
                    }

                    // 覆盖在轮播上的分页栏和指示点
                    View {
                        attr {
                            q3()
                            U0(10f)
                            p1(0f)
                            t(0f)
                            // The column direction stacks the tab bar above the indicator dots, in
                            // the order the two vif blocks appear.
                            flexDirection(FlexDirection.COLUMN)
                            c1(d_2.CENTER)
                            U3()
                        }

                        // 视频/图片分页栏 - VIF
                        vif({ ctx.getVideoCount() > 0 || ctx.getImageCount() > 0 }) {
                            View {
                                attr {
                                    height(PAGING_BAR_SIZE)
                                    a4()
                                    c1(d_2.FLEX_END)
                                }
                                View {
                                    attr {
                                        b4()
                                        U3()
                                        backgroundColor(Color(0x99000000L))
                                        borderRadius(6f)
                                        t4(3f)
                                        u4(3f)
                                        overflow(true)
                                        height(PAGING_BAR_SIZE)
                                        // The bar's opacity follows isActive, and the animate call
                                        // is keyed on isActive so each toggle starts the fade.
                                        if (ctx.isActive) {
                                            opacity(1f)
                                        } else {
                                            opacity(0f)
                                        }
                                        animate(Animation.i(ANIMATION_DURATION, "videoAndImagePagingVisibleAni"), ctx.isActive)
                                    }
                                    View {
                                        attr {
                                            height(16f)
                                            zIndex(2)
                                            b4()
                                            U3()
                                            backgroundColor(Color.TRANSPARENT)
                                            // The tab row sits at a zero offset while active and
                                            // at Translate(0f, 1f) while inactive, animated
                                            // together with the bar's fade.
                                            if (ctx.isActive) {
                                                transform(Translate(0f, 0f))
                                            } else {
                                                transform(Translate(0f, 1f))
                                            }
                                            animate(Animation.i(ANIMATION_DURATION, "videoAndImagePagingVisibleAniChild"), ctx.isActive)
                                        }

                                        // 跟随选中标签移动的背景
                                        View {
                                            attr {
                                                zIndex(-1)
                                                q3()
                                                X0(0f)
                                                U0(0f)
                                                backgroundColor(Color(0x4DFFFFFFL))
                                                borderRadius(4f)
                                                t4(6f)
                                                u4(6f)
                                                p1(0f)
                                                // Size and position come from pagingBarWidth and
                                                // pagingBarLeft. The animate call keyed on
                                                // pagingBarLeft makes the highlight slide whenever a
                                                // tab reports a new x.
                                                width(ctx.pagingBarWidth)
                                                p1(ctx.pagingBarLeft)
                                                animate(Animation.i(0.22f, "videoAndImagePagingBackAni"), ctx.pagingBarLeft)
                                            }
                                        }

                                        // 视频分页栏 - VIF
                                        vif({ ctx.getVideoCount() > 0 }) {
                                            View {
                                                ref { ctx.videoControlRef = it }
                                                attr {
                                                    height(16f)
                                                    t4(6f)
                                                    u4(6f)
                                                    borderRadius(4f)
                                                    k4()
                                                    U3()
                                                    backgroundColor(Color.TRANSPARENT)
                                                }
                                                event {
                                                    click {
                                                        // Page 0 is the first video, because videos come
                                                        // first in getSlideItems.
                                                        ctx.sliderPageRef.view?.scrollToPage(0, true)
                                                    }
                                                    layoutFrameDidChange { layoutFrame ->
                                                        if (ctx.isShowingVideo()) {
                                                            ctx.pagingBarWidth = layoutFrame.width
                                                            ctx.pagingBarLeft = layoutFrame.x
                                                        }
                                                    }
                                                }

                                                // 视频计数文字
                                                Text {
                                                    attr {
                                                        fontSize(9f)
                                                        q4(12f)
                                                        i4()
                                                        // For example, on slide 1 with 2 videos, the active
                                                        // tab reads "视频 2/2" and the image tab shows only
                                                        // "图片".
                                                        if (ctx.isShowingVideo()) {
                                                            color(Color.WHITE)
                                                            text("视频 ${ctx.getVideoIndex()}/${ctx.getVideoCount()}")
                                                        } else {
                                                            color(Color(223, 223, 224, 1.0f))
                                                            text("视频")
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // 图片分页栏 - VIF
                                        vif({ ctx.getImageCount() > 0 }) {
                                            View {
                                                ref { ctx.imageControlRef = it }
                                                attr {
                                                    height(16f)
                                                    t4(6f)
                                                    u4(6f)
                                                    borderRadius(4f)
                                                    k4()
                                                    U3()
                                                    backgroundColor(Color.TRANSPARENT)
                                                }
                                                event {
                                                    click {
                                                        // The page number equal to the video count is the
                                                        // first image. With 2 videos and 3 images, that is
                                                        // page 2.
                                                        ctx.sliderPageRef.view?.scrollToPage(ctx.getVideoCount(), true)
                                                    }
                                                    layoutFrameDidChange { layoutFrame ->
                                                        if (!ctx.isShowingVideo()) {
                                                            ctx.pagingBarWidth = layoutFrame.width
                                                            ctx.pagingBarLeft = layoutFrame.x
                                                        }
                                                    }
                                                }

                                                // 图片计数文字
                                                Text {
                                                    attr {
                                                        fontSize(9f)
                                                        q4(12f)
                                                        i4()
                                                        // For example, at slide 3 with 2 videos and 3
                                                        // images, getImageIndex gives 2, so the text reads
                                                        // "图片 2/3".
                                                        if (!ctx.isShowingVideo()) {
                                                            color(Color.WHITE)
                                                            text("图片 ${ctx.getImageIndex()}/${ctx.getImageCount()}")
                                                        } else {
                                                            color(Color(223, 223, 224, 1.0f))
                                                            text("图片")
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // 指示点 - VIF
                        vif({ ctx.getSlideItems().size > 1 }) {
                            View {
                                attr {
                                    b4()
                                    k4()
                                    U3()
                                    // The dot strip does the opposite of the tab bar: it fades out
                                    // while the controls are active and back in once they hide.
                                    if (ctx.isActive) {
                                        opacity(0f)
                                        animate(Animation.i(1.0f, "videoAndImagePagingVisiableAni2"), ctx.isActive)
                                    } else {
                                        opacity(1f)
                                        animate(Animation.i(ANIMATION_DURATION, "videoAndImagePagingVisiableAni2"), ctx.isActive)
                                    }
                                }
                                vforIndex({ ctx.getSlideItems() }) { _, index, count ->
                                    View {
                                        attr {
                                            size(6f, 2f)
                                            f3(0f)
                                            g3(0f)
                                            // For example, with count 4 and currentIndex 1: dot 0
                                            // gets (2, 0, 2, 0), dot 1 gets 2 on every corner, dot
                                            // 2 is square, and dot 3 gets (0, 2, 0, 2).
                                            backgroundColor(if (index == ctx.currentIndex) Color.WHITE else Color(0x60FFFFFFL))
                                            if (index != ctx.currentIndex && count != 1) {
                                                if (index == 0) {
                                                    borderRadius(2f, 0f, 2f, 0f)
                                                } else if (index == count - 1) {
                                                    borderRadius(0f, 2f, 0f, 2f)
                                                } else {
                                                    borderRadius(0f)
                                                }
                                            } else {
                                                borderRadius(2f)
                                            }
                                        }
                                        event {
                                            click {
                                                // The dot index is the slide position, so tapping a
                                                // dot scrolls straight to that slide.
                                                ctx.sliderPageRef.view?.scrollToPage(index, true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun Q3() {
        super.Q3()
    }

    /**
     * Any pending hide is cancelled first, so at most one timer is pending at a time. A show, or a
     * repeated hide request, restarts the 3000 ms countdown from that call.
     */
    fun updateControlsAutoHide(visible: Boolean) {
        if (autoHideTimerId.isNotEmpty()) {
            clearTimeout(autoHideTimerId)
            autoHideTimerId = ""
        }

        if (visible) {
            isActive = true
            videoControlOpacity = false
        } else {
            autoHideTimerId = setTimeout(3000) {
                autoHideTimerId = ""
                isActive = false
                videoControlOpacity = true
            }
        }
    }

    override fun createAttr(): GameDetailState {
        return GameDetailState()
    }

    override fun createEvent(): BannerCallbacks {
        return BannerCallbacks()
    }

    /**
     * This counts images from 1 by subtracting the video count from the position. With 2 videos,
     * position 2 gives 1. While a video is showing, it returns 0.
     */
    fun getImageIndex(): Int {
        return if (!isShowingVideo()) (currentIndex - getVideoCount() + 1) else 0
    }

    /**
     * This is the one-based video number, for example position 0 gives 1. It returns 0 while an
     * image is showing.
     */
    fun getVideoIndex(): Int {
        return if (isShowingVideo()) (currentIndex + 1) else 0
    }

    fun getImageCount(): Int {
        // Images are read from videoState and videos from titleState. getSlideItems uses the
        // same sources, so the counts and the list agree.
        return e2().videoState.size
    }

    /**
     * Videos come first, then images. Every index computation in this class depends on that order:
     * with 2 videos and 3 images, positions 0 and 1 are videos and 2 to 4 are images. A new list
     * is built on each call, so a list held by a caller does not follow later changes.
     */
    fun getSlideItems(): ObservableList<BannerInternalItem> {
        val items = mutableListOf<BannerInternalItem>()
        // 添加视频内容
        e2().titleState.forEach { video ->
            items.add(BannerInternalItem(isVideo = true, videoUrl = video.videoUrl, coverUrl = video.coverUrl))
        }

        // 添加图片内容
        e2().videoState.forEach { image ->
            items.add(BannerInternalItem(isVideo = false, imagePath = image.imageUrl))
        }

        return ObservableList(items)
    }

    /**
     * This equals the number of video slides and is the position of the first image.
     */
    fun getVideoCount(): Int {
        return e2().titleState.size
    }

    /**
     * With no videos this is always false, so the image tab stays highlighted.
     */
    fun isShowingVideo(): Boolean {
        return currentIndex < getVideoCount()
    }

    /**
     * It is called from the slider's page-change event. For example, with 5 items an index of 7
     * becomes 4; with no items it becomes 0.
     */
    fun setCurrentPage(index: Int) {
        val items = getSlideItems()
        val newIndex = if (items.isEmpty()) 0 else index.coerceIn(0, items.size - 1)

        // 暂停当前播放的视频
        if (newIndex != currentIndex && videoViews.containsKey(currentIndex)) {
            videoViews[currentIndex]?.stop()
        }

        // This is assigned before the lookups below, so the containsKey check on the next lines
        // already uses the new index.
        currentIndex = newIndex

        // 播放新视频
        val item = items.getOrNull(newIndex)
        // A replay happens only when the new slide is a video and a view is registered under that
        // key; image slides start nothing.
        if (item != null && item.isVideo && videoViews.containsKey(currentIndex)) {
            videoViews[newIndex]?.replay()
        }

        // The clamped index is reported, not the raw one, and it is reported even when the page
        // did not change.
        f2().onPageChange?.invoke(newIndex)
    }

    /**
     * This replays only the view registered under the current index, if there is one.
     */
    fun resumePlayer() {
        if (videoViews.containsKey(currentIndex)) {
            videoViews[currentIndex]?.replay()
        }
    }

    /**
     * This stops every registered video, not only the current one.
     */
    fun pausePlayer() {
        videoViews.forEach { (_, videoView) ->
            videoView.stop()
        }
    }

    // 清理视频映射和自动隐藏计时器
    fun destroyPlayer() {
        // After this, the player methods find no views until body runs again and the ref callbacks
        // register them.
        videoViews.clear()
        if (autoHideTimerId.isNotEmpty()) {
            clearTimeout(autoHideTimerId)
            autoHideTimerId = ""
        }
    }

    companion object {
        /**
         * This is multiplied by the slider width in body to get the slider height.
         */
        const val ASPECT_RATIO = 0.56266665f
        const val PAGING_BAR_SIZE = 22f
        const val ANIMATION_DURATION = 0.24f
    }
}
