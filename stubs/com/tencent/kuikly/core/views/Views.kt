// Stand-in for the dynamic-page framework's views (container, text, image, lists, modal) and their builders.
package com.tencent.kuikly.core.views

import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.layout.FlexDirection

open class DivAttr : ContainerAttr() {
    fun lineHeight(value: Float) = apply { setProp("lineHeight", value) }
}
open class DivEvent : Event()
open class DivView : ViewContainer<DivAttr, DivEvent>() {
    override fun createAttr() = DivAttr()
    override fun createEvent() = DivEvent()
}
fun ViewContainer<*, *>.View(init: DivView.() -> Unit) = addChild(DivView(), init)
@JvmName("viewIn") fun View(container: ViewContainer<*, *>, init: DivView.() -> Unit) = container.View(init)

/** A frosted area: what lies behind it shows blurred by its radius. */
open class BlurAttr : Attr() {
    fun setRadius(radius: Float) = apply { setProp("blurRadius", radius) }
}
open class BlurView : DeclarativeBaseView<BlurAttr, Event>() {
    override fun createAttr() = BlurAttr()
    override fun createEvent() = Event()
}
fun ViewContainer<*, *>.Blur(init: BlurView.() -> Unit) = addChild(BlurView(), init)

open class TextAttr : Attr() {
    fun text(value: String) = apply { setProp(TEXT, value) }
    fun value(value: String) = text(value)
    fun content(value: String) = text(value)
    fun fontSize(size: Float) = apply { setProp(FONT_SIZE, size) }
    fun fontSize(size: Int) = fontSize(size.toFloat())
    fun color(color: Color) = apply { setProp(COLOR, color) }
    fun color(hex: Long) = color(Color(hex))
    fun fontWeightBold() = apply { setProp(BOLD, true) }
    fun fontWeightMedium() = apply { setProp(BOLD, true) }
    fun fontWeightNormal() = apply { setProp(BOLD, false) }
    fun fontFamily(name: String) = apply { setProp("fontFamily", name) }
    fun lines(count: Int) = apply { setProp(LINES, count) }
    fun lineHeight(value: Float) = apply { setProp("lineHeight", value) }
    fun textOverflowTail() = apply { setProp("ellipsize", "tail") }
    fun textAlignCenter() = apply { setProp(ALIGN, "center") }
    fun letterSpacing(value: Float) = apply { setProp("letterSpacing", value) }
    fun textIndent(value: Float) = apply { setProp("textIndent", value) }
    /** Strikes the text through. */
    fun A4() = apply { setProp("textDecoration", "lineThrough") }
    fun maxLines(count: Int) = lines(count)
    fun textAlignLeft() = apply { setProp(ALIGN, "left") }

    // the same members under the other names that the tree calls them by
    fun textColor(color: Color) = color(color)
    fun bold() = fontWeightBold()
    fun w4(value: String) = text(value)
    fun Y3(size: Float) = fontSize(size)
    fun U3(color: Color) = color(color)
    fun W3(color: Color) = color(color)
    fun T3(hex: Long) = color(hex)
    fun e4() = fontWeightBold()
    fun c4() = fontWeightBold()
    fun singleLine() = lines(1)
    fun d4() = fontWeightBold()
    fun f4() = fontWeightMedium()
    fun F4() = fontWeightMedium()
    fun z4() = fontWeightNormal()
    fun x4() = textOverflowTail()
    fun E4() = textAlignCenter()
    fun s4(count: Int) = lines(count)
    fun fontColor(color: Color) = color(color)
    fun i4() = fontWeightMedium()
    fun regular() = fontWeightNormal()
    fun textOverFlowTail() = textOverflowTail()
    fun setText(value: String) = text(value)
    fun setFontSize(size: Float) = fontSize(size)
    fun setFontFamily(name: String) = fontFamily(name)
    fun setColor(hex: Long) = color(hex)
    fun setLineHeight(value: Float) = lineHeight(value)
    fun textOverFlowClip() = apply { setProp("ellipsize", "clip") }
    fun textOverflowEllipsis() = textOverflowTail()
    fun textDecorationLineThrough() = apply { setProp("lineThrough", true) }
    fun italic() = apply { setProp("italic", true) }
    fun borderColor(color: Color) = apply { setProp("borderColor", color) }
    fun numberOfLines(count: Int) = lines(count)
    fun includeFontPadding() = apply { setProp("includeFontPadding", true) }
    fun backgroundColorWhite() = backgroundColor(Color.WHITE)

    companion object {
        const val TEXT = "text"; const val FONT_SIZE = "fontSize"; const val COLOR = "color"
        const val BOLD = "bold"; const val LINES = "lines"; const val ALIGN = "textAlign"
    }
}
open class TextEvent : Event()
open class TextView : DeclarativeBaseView<TextAttr, TextEvent>() {
    override fun createAttr() = TextAttr()
    override fun createEvent() = TextEvent()
}
fun ViewContainer<*, *>.Text(init: TextView.() -> Unit) = addChild(TextView(), init)
@JvmName("textIn") fun Text(container: ViewContainer<*, *>, init: TextView.() -> Unit) = container.Text(init)

/** Text made of spans, each styled on its own; shown as the spans' texts one after another. */
open class RichTextView : TextView() {
    val spans = ArrayList<TextAttr>()
    fun Span(init: TextAttr.() -> Unit) {
        spans.add(TextAttr().apply(init))
        attr.text(spans.joinToString("") { it.props[TextAttr.TEXT]?.toString() ?: "" })
    }
}
fun ViewContainer<*, *>.RichText(init: RichTextView.() -> Unit) = addChild(RichTextView(), init)

open class ImageAttr : Attr() {
    fun src(url: String) = apply { setProp(SRC, url) }
    fun resizeCover() = apply { setProp("resize", "cover") }
    fun resizeContain() = apply { setProp("resize", "contain") }
    fun resizeStretch() = apply { setProp("resize", "stretch") }
    fun aspectFill() = resizeCover()
    fun fitCenter() = resizeContain()
    fun objectFitContain() = resizeContain()
    fun contentModeAspectFill() = resizeCover()
    fun tintColor(color: Color) = apply { setProp("tintColor", color) }
    fun blurRadius(radius: Float) = apply { setProp("blurRadius", radius) }

    fun src(uri: ImageUri) = src(uri.resolve(getPager().pageName))
    fun loadUrl(url: String) = src(url)
    fun loadLocal(uri: ImageUri) = src(uri)
    fun clear() = apply { props.remove(SRC) }
    fun applyName(url: String) = src(url)
    fun iconData(data: String) = src(data)
    fun fitContent() = resizeContain()

    // the same members under the other names that the tree calls them by
    fun d(url: String) = src(url)
    fun image(url: String) = src(url)
    fun M0() = resizeCover()
    fun i1() = resizeStretch()
    fun t1() = resizeCover()
    fun q1(radius: Float) = blurRadius(radius)

    companion object { const val SRC = "src" }
}
/** An image packaged with the pages: shared by all of them, or one page's own. */
class ImageUri private constructor(private val folder: String?, val fileName: String) {
    /** The image's address for the given page. */
    fun resolve(pageName: String) = "assets://jalderel/${folder ?: pageName}/$fileName"

    object Paths {
        fun common(fileName: String) = ImageUri("common", fileName)
        fun local(fileName: String) = ImageUri(null, fileName)
    }

    companion object {
        val paths = Paths
    }
}

open class ImageEvent : Event() {
    fun loadSuccess(handler: (Any?) -> Unit) = register("loadSuccess", handler)
    fun loadFailure(handler: (Any?) -> Unit) = register("loadFailure", handler)
    fun j2(handler: (com.tencent.kuikly.core.base.event.ClickParams) -> Unit) = click(handler)
    /** The loaded image's own size. */
    fun loadResolution(handler: (LoadResolutionParams) -> Unit) = register("loadResolution") { handler(it as LoadResolutionParams) }
    fun A2(handler: (LoadResolutionParams) -> Unit) = loadResolution(handler)
}
class LoadResolutionParams(val width: Float, val height: Float) {
    fun e() = height
    fun f() = width
}
open class ImageView : DeclarativeBaseView<ImageAttr, ImageEvent>() {
    override fun createAttr() = ImageAttr()
    override fun createEvent() = ImageEvent()
}
fun ViewContainer<*, *>.Image(init: ImageView.() -> Unit) = addChild(ImageView(), init)
@JvmName("imageIn") fun Image(container: ViewContainer<*, *>, init: ImageView.() -> Unit) = container.Image(init)

open class ScrollerAttr : ContainerAttr() {
    fun showScrollerIndicator(show: Boolean) = apply { setProp("indicator", show) }
    fun bouncesEnable(enable: Boolean) = apply { setProp("bounces", enable) }
    fun scrollEnable(enable: Boolean) = apply { setProp("scrollEnable", enable) }
    fun preloadViewDistance(distance: Float) = apply { setProp("preloadViewDistance", distance) }
    fun nestedScroll(forward: Any?, backward: Any?) = apply { setProp("nestedScroll", forward) }
    // the same members under the other names that the tree calls them by
    fun L4(show: Boolean) = showScrollerIndicator(show)
    fun D4(forward: Any?, backward: Any?) = nestedScroll(forward, backward)
    /** Lists scroll across when their direction is a row. */
    fun isHorizontal() = props[DIRECTION] == FlexDirection.ROW
}
open class ScrollerEvent : Event() {
    fun scrollEnd(handler: (Any?) -> Unit) = register("scrollEnd", handler)
    fun dragBegin(handler: (Any?) -> Unit) = register("dragBegin", handler)
    fun dragEnd(handler: (Any?) -> Unit) = register("dragEnd", handler)
    fun scroll(handler: (ScrollParams) -> Unit) = register("scroll") { handler(it as? ScrollParams ?: ScrollParams()) }
    fun liveScroll(handler: (ScrollParams) -> Unit) = scroll(handler)
    // the same members under the other names that the tree calls them by
    fun J2(handler: (ScrollParams) -> Unit) = scroll(handler)
}

class ScrollParams(val offsetX: Float = 0f, val offsetY: Float = 0f, val contentWidth: Float = 0f, val contentHeight: Float = 0f,
                   val viewWidth: Float = 0f, val viewHeight: Float = 0f, val isDragging: Boolean = false) {
    fun m() = offsetX
    fun n() = offsetY
}
open class ScrollerView<A : ScrollerAttr, E : ScrollerEvent> : ViewContainer<A, E>() {
    @Suppress("UNCHECKED_CAST") override fun createAttr() = ScrollerAttr() as A
    @Suppress("UNCHECKED_CAST") override fun createEvent() = ScrollerEvent() as E
    fun setContentOffset(offsetX: Float, offsetY: Float, animated: Boolean = false) {
        renderView?.let { v -> val d = v.resources.displayMetrics.density; v.scrollTo((offsetX * d).toInt(), (offsetY * d).toInt()) }
    }
}
fun ViewContainer<*, *>.Scroller(init: ScrollerView<ScrollerAttr, ScrollerEvent>.() -> Unit) = addChild(ScrollerView(), init)

open class ListAttr : ScrollerAttr() {
    fun setItemSpacing(value: Float) = apply { setProp("itemSpacing", value) }
    fun setShowScrollBar(show: Boolean) = showScrollerIndicator(show)
    fun setBounce(enable: Boolean) = bouncesEnable(enable)
    fun setItemAlign(first: Enum<*>, second: Enum<*>) = apply { setProp("itemAlign", listOf(first.name, second.name)) }
    fun setAlignment(first: Enum<*>, second: Enum<*>) = setItemAlign(first, second)
    fun clipToBounds(clip: Boolean) = overflow(clip)
    var showScrollbar: Boolean
        get() = props["indicator"] != false
        set(value) { showScrollerIndicator(value) }
}
open class ListEvent : ScrollerEvent()
open class ListView<A : ListAttr, E : ListEvent> : ScrollerView<A, E>() {
    @Suppress("UNCHECKED_CAST") override fun createAttr() = ListAttr() as A
    @Suppress("UNCHECKED_CAST") override fun createEvent() = ListEvent() as E
}
fun ViewContainer<*, *>.List(init: ListView<*, *>.() -> Unit) = addChild(ListView<ListAttr, ListEvent>(), init)

open class PageListAttr : ListAttr() {
    fun pageDirection(horizontal: Boolean) = apply { if (horizontal) flexDirectionRow() else flexDirectionColumn() }
    fun pageItemWidth(width: Float) = apply { setProp(ITEM_WIDTH, width) }
    fun pageItemHeight(height: Float) = apply { setProp(ITEM_HEIGHT, height) }
    fun defaultPageIndex(index: Int) = apply { setProp("defaultPageIndex", index) }
    fun scrollEnableWhenOffscreen(enable: Boolean) = apply { setProp("parallelScroll", enable) }
    // the same members under the other names that the tree calls them by
    fun g5(horizontal: Boolean) = pageDirection(horizontal)
    fun i5(width: Float) = pageItemWidth(width)
    fun X4(enable: Boolean) = scrollEnableWhenOffscreen(enable)
    companion object { const val ITEM_WIDTH = "pageItemWidth"; const val ITEM_HEIGHT = "pageItemHeight" }
}
open class PageListEvent : ListEvent() {
    fun pageIndexDidChanged(handler: (Any?) -> Unit) = register(PAGE_INDEX, handler)
    fun U2(handler: (Any?) -> Unit) = pageIndexDidChanged(handler)
    companion object { const val PAGE_INDEX = "pageIndexDidChanged" }
}
open class PageListView<A : PageListAttr, E : PageListEvent> : ListView<A, E>() {
    @Suppress("UNCHECKED_CAST") override fun createAttr() = PageListAttr() as A
    @Suppress("UNCHECKED_CAST") override fun createEvent() = PageListEvent() as E
    var currentPageIndex = 0
        private set
    /** Shows the page at the index (a pager lands on one of its pages) and tells the page's handler. */
    fun scrollToPageIndex(toIndex: Int, animated: Boolean = false) {
        val pages = pages(this)
        val index = if (pages > 0) toIndex.coerceIn(0, pages - 1) else toIndex
        currentPageIndex = index
        val (w, h) = (attr.getProp(PageListAttr.ITEM_WIDTH) as? Float ?: 0f) to (attr.getProp(PageListAttr.ITEM_HEIGHT) as? Float ?: 0f)
        if (attr.isHorizontal()) setContentOffset(w * index, 0f, animated) else setContentOffset(0f, h * index, animated)
        event.fire(PageListEvent.PAGE_INDEX, com.tencent.kuikly.core.nvi.serialization.json.JSONObject().put("index", index))
    }
    /** Directives hold no page of their own: their children are the pages. */
    private fun pages(view: ViewContainer<*, *>): Int =
        view.children.sumOf { if (it is com.tencent.kuikly.core.directives.DirectiveView) pages(it) else 1 }
}
fun ViewContainer<*, *>.PageList(init: PageListView<*, *>.() -> Unit) = addChild(PageListView<PageListAttr, PageListEvent>(), init)

/** A layer over the whole page. */
open class ModalView(val inWindow: Boolean = false) : ViewContainer<DivAttr, DivEvent>() {
    override fun createAttr() = DivAttr()
    override fun createEvent() = DivEvent()
}
fun ViewContainer<*, *>.Modal(inWindow: Boolean = false, init: ModalView.() -> Unit) = addChild(ModalView(inWindow), init)

/** The builders as the tree also calls them, through their file's class: Builders.a(container) { ... }. */
object DivViewBuilders {
    fun a(container: ViewContainer<*, *>, init: DivView.() -> Unit) = container.View(init)
}

object TextViewBuilders {
    fun a(container: ViewContainer<*, *>, init: TextView.() -> Unit) = container.Text(init)
    fun addText(container: ViewContainer<*, *>, init: TextView.() -> Unit) = container.Text(init)
    operator fun ViewContainer<*, *>.invoke(init: TextView.() -> Unit) = Text(init)
}

object ImageViewBuilders {
    fun a(container: ViewContainer<*, *>, init: ImageView.() -> Unit) = container.Image(init)
    fun addImage(container: ViewContainer<*, *>, init: ImageView.() -> Unit) = container.Image(init)
    operator fun ViewContainer<*, *>.invoke(init: ImageView.() -> Unit) = Image(init)
}
