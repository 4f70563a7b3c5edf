// Stand-in for the dynamic-page framework's renderer: a small flex-box layout of Android views.
package com.tencent.kuikly.core.render

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent
import com.tencent.kuikly.core.layout.FlexPositionType
import com.tencent.kuikly.core.layout.Frame
import com.tencent.kuikly.core.views.PageListAttr
import com.tencent.kuikly.core.views.PageListView
import com.tencent.kuikly.core.views.WaterfallListView

/** The declared view an Android view shows. */
internal val View.declared: DeclarativeBaseView<*, *>? get() = tag as? DeclarativeBaseView<*, *>

/** Lays out its children as flex items of the declared container it shows (column unless a row). */
class FlexLayout(context: Context, private val owner: DeclarativeBaseView<*, *>) : ViewGroup(context) {
    private val d = resources.displayMetrics.density
    // a page's view clips its children only where the page asks (overflow); a scroller shows its content within itself
    init { isChildrenDrawingOrderEnabled = true; clipChildren = false }
    override fun dispatchDraw(canvas: Canvas) {
        if (own.props["overflow"] == true) canvas.clipRect(0, 0, width, height)
        super.dispatchDraw(canvas)
    }
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        if (child !is FrameLayout) return super.drawChild(canvas, child, drawingTime)
        canvas.save(); canvas.clipRect(child.left, child.top, child.right, child.bottom)
        return super.drawChild(canvas, child, drawingTime).also { canvas.restore() }
    }
    /** Siblings are drawn, and take touches, in the order of their zIndex, then as declared. */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int =
        (0 until childCount).sortedBy { getChildAt(it).a()?.props?.get("zIndex") as? Int ?: 0 }[drawingPosition]
    private fun Attr.px(key: String): Int? = (props[key] as? Number)?.toFloat()?.takeIf { !it.isNaN() }?.let { (it * d).toInt() }
    private fun Attr.pad(key: String) = px(key) ?: 0
    private val own get() = owner.attr
    private val row get() = own.props[Attr.DIRECTION].let { it == FlexDirection.ROW || it == FlexDirection.ROW_REVERSE }
    private fun View.a() = declared?.attr
    private fun View.absolute() = a()?.props?.get(Attr.POSITION) == FlexPositionType.ABSOLUTE
    private fun View.flexGrow() = (a()?.props?.get(Attr.FLEX) as? Number)?.toFloat() ?: 0f
    private fun items() = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
    /** A page list gives each page its item size. */
    private fun itemSize(main: Boolean): Int? = if (owner is PageListView<*, *>)
        own.px(if (row == main) PageListAttr.ITEM_WIDTH else PageListAttr.ITEM_HEIGHT) else null

    /** A waterfall list of more than one column puts each item at the foot of its shortest column. */
    private val columns get() = if (owner is WaterfallListView && !row) (own.props["columnCount"] as? Int ?: 1) else 1
    private fun columnPlaces(innerW: Int, measure: Boolean): List<Triple<View, Int, Int>> {
        val gap = own.pad("itemSpacing"); val columnW = (innerW - gap * (columns - 1)) / columns
        val tops = IntArray(columns)
        return items().filter { !it.absolute() }.map { v ->
            if (measure) v.measure(spec(v.a()?.px(Attr.WIDTH), columnW, false), spec(v.a()?.px(Attr.HEIGHT), -1, false))
            val column = tops.indices.minBy { tops[it] }; val (ms, me) = margins(v, false)
            Triple(v, column * (columnW + gap), tops[column] + ms).also { tops[column] += ms + v.measuredHeight + me + own.pad("lineSpacing") }
        }
    }

    private fun margins(v: View, rowAxis: Boolean): Pair<Int, Int> = v.a()?.let {
        if (rowAxis) it.pad(Attr.MARGIN_LEFT) to it.pad(Attr.MARGIN_RIGHT) else it.pad(Attr.MARGIN_TOP) to it.pad(Attr.MARGIN_BOTTOM)
    } ?: (0 to 0)

    private fun spec(size: Int?, avail: Int, stretch: Boolean): Int = when {
        size != null -> MeasureSpec.makeMeasureSpec(size.coerceAtLeast(0), MeasureSpec.EXACTLY)
        avail < 0 -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        stretch -> MeasureSpec.makeMeasureSpec(avail.coerceAtLeast(0), MeasureSpec.EXACTLY)
        else -> MeasureSpec.makeMeasureSpec(avail.coerceAtLeast(0), MeasureSpec.AT_MOST)
    }

    private fun alignOf(v: View): FlexAlign =
        (v.a()?.props?.get(Attr.ALIGN_SELF) as? FlexAlign)?.takeIf { it != FlexAlign.AUTO }
            ?: own.props[Attr.ALIGN_ITEMS] as? FlexAlign ?: FlexAlign.STRETCH

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec); val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec); val hSize = MeasureSpec.getSize(heightMeasureSpec)
        val padH = own.pad(Attr.PADDING_LEFT) + own.pad(Attr.PADDING_RIGHT)
        val padV = own.pad(Attr.PADDING_TOP) + own.pad(Attr.PADDING_BOTTOM)
        val innerW = if (wMode == MeasureSpec.UNSPECIFIED) -1 else wSize - padH
        val innerH = if (hMode == MeasureSpec.UNSPECIFIED) -1 else hSize - padV
        if (columns > 1 && innerW >= 0) {
            val bottom = columnPlaces(innerW, true).maxOfOrNull { (v, _, top) -> top + v.measuredHeight + margins(v, false).second } ?: 0
            return setMeasuredDimension(wSize, resolve(bottom + padV, hMode, hSize))
        }
        val innerMain = if (row) innerW else innerH
        val innerCross = if (row) innerH else innerW
        var used = 0; var cross = 0
        val flexItems = ArrayList<View>()
        // an item stretches to the container's cross size when that is set; else to its line's, once measured
        val crossExact = (if (row) hMode else wMode) == MeasureSpec.EXACTLY
        for (v in items()) {
            val a = v.a()
            if (v.absolute()) {
                val w = a?.px(Attr.WIDTH) ?: if (a?.px(Attr.LEFT) != null && a.px(Attr.RIGHT) != null && innerW >= 0) wSize - a.pad(Attr.LEFT) - a.pad(Attr.RIGHT) else null
                val h = a?.px(Attr.HEIGHT) ?: if (a?.px(Attr.TOP) != null && a.px(Attr.BOTTOM) != null && innerH >= 0) hSize - a.pad(Attr.TOP) - a.pad(Attr.BOTTOM) else null
                v.measure(spec(w, if (innerW < 0) -1 else wSize, false), spec(h, if (innerH < 0) -1 else hSize, false))
                continue
            }
            val (ms, me) = margins(v, row); val (cs, ce) = margins(v, !row)
            val mainSize = a?.px(if (row) Attr.WIDTH else Attr.HEIGHT) ?: itemSize(true)
            val crossSize = a?.px(if (row) Attr.HEIGHT else Attr.WIDTH) ?: itemSize(false)
            if (v.flexGrow() > 0f && mainSize == null && innerMain >= 0) { flexItems.add(v); used += ms + me; continue }
            val crossSpec = spec(crossSize, if (innerCross < 0) -1 else innerCross - cs - ce, alignOf(v) == FlexAlign.STRETCH && crossExact)
            val mainSpec = spec(mainSize, if (innerMain < 0 || row) -1 else innerMain, false)
            if (row) v.measure(mainSpec, crossSpec) else v.measure(crossSpec, mainSpec)
            used += (if (row) v.measuredWidth else v.measuredHeight) + ms + me
            cross = maxOf(cross, (if (row) v.measuredHeight else v.measuredWidth) + cs + ce)
        }
        if (flexItems.isNotEmpty()) {
            val free = (innerMain - used).coerceAtLeast(0)
            val total = flexItems.sumOf { it.flexGrow().toDouble() }.toFloat()
            for (v in flexItems) {
                val (cs, ce) = margins(v, !row)
                val crossSize = v.a()?.px(if (row) Attr.HEIGHT else Attr.WIDTH)
                val mainSpec = spec((free * v.flexGrow() / total).toInt(), innerMain, false)
                val crossSpec = spec(crossSize, if (innerCross < 0) -1 else innerCross - cs - ce, alignOf(v) == FlexAlign.STRETCH && crossExact)
                if (row) v.measure(mainSpec, crossSpec) else v.measure(crossSpec, mainSpec)
                used += if (row) v.measuredWidth else v.measuredHeight
                cross = maxOf(cross, (if (row) v.measuredHeight else v.measuredWidth) + cs + ce)
            }
        }
        if (!crossExact) for (v in items()) if (!v.absolute() && alignOf(v) == FlexAlign.STRETCH && (v.a()?.px(if (row) Attr.HEIGHT else Attr.WIDTH) ?: itemSize(false)) == null) {
            val (cs, ce) = margins(v, !row)
            val line = MeasureSpec.makeMeasureSpec(((if (innerCross < 0) cross else minOf(cross, innerCross)) - cs - ce).coerceAtLeast(0), MeasureSpec.EXACTLY)
            if (row) v.measure(MeasureSpec.makeMeasureSpec(v.measuredWidth, MeasureSpec.EXACTLY), line)
            else v.measure(line, MeasureSpec.makeMeasureSpec(v.measuredHeight, MeasureSpec.EXACTLY))
        }
        val contentW = (if (row) used else cross) + padH
        val contentH = (if (row) cross else used) + padV
        setMeasuredDimension(resolve(contentW, wMode, wSize), resolve(contentH, hMode, hSize))
    }

    private fun resolve(content: Int, mode: Int, size: Int) = when (mode) {
        MeasureSpec.EXACTLY -> size
        MeasureSpec.AT_MOST -> minOf(content, size)
        else -> content
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = r - l; val h = b - t
        val padS = own.pad(if (row) Attr.PADDING_LEFT else Attr.PADDING_TOP)
        val padE = own.pad(if (row) Attr.PADDING_RIGHT else Attr.PADDING_BOTTOM)
        val padCS = own.pad(if (row) Attr.PADDING_TOP else Attr.PADDING_LEFT)
        val padCE = own.pad(if (row) Attr.PADDING_BOTTOM else Attr.PADDING_RIGHT)
        if (columns > 1) {
            columnPlaces(w - padCS - padCE, false).forEach { (v, x, y) -> place(v, padCS + x, padS + y) }
            return
        }
        val flow = items().filter { !it.absolute() }
        val sizes = flow.map { v -> margins(v, row).let { (s, e) -> s + e } + if (row) v.measuredWidth else v.measuredHeight }
        val free = (if (row) w else h) - padS - padE - sizes.sum()
        val n = flow.size
        var (pos, gap) = when (own.props[Attr.JUSTIFY] as? FlexJustifyContent ?: FlexJustifyContent.FLEX_START) {
            FlexJustifyContent.CENTER -> free / 2f to 0f
            FlexJustifyContent.FLEX_END -> free.toFloat() to 0f
            FlexJustifyContent.SPACE_BETWEEN -> 0f to if (n > 1) free / (n - 1f) else 0f
            FlexJustifyContent.SPACE_AROUND -> free / (2f * n) to free / n.toFloat()
            FlexJustifyContent.SPACE_EVENLY -> free / (n + 1f) to free / (n + 1f)
            else -> 0f to 0f
        }
        pos += padS
        val crossSpace = (if (row) h else w) - padCS - padCE
        for (v in flow) {
            val (ms, me) = margins(v, row); val (cs, ce) = margins(v, !row)
            val mainLen = if (row) v.measuredWidth else v.measuredHeight
            val crossLen = if (row) v.measuredHeight else v.measuredWidth
            val crossPos = padCS + when (alignOf(v)) {
                FlexAlign.CENTER -> (crossSpace - crossLen - cs - ce) / 2 + cs
                FlexAlign.FLEX_END -> crossSpace - crossLen - ce
                else -> cs
            }
            val mainPos = (pos + ms).toInt()
            // a relative item's top/left (else bottom/right) moves it from its place in the flow
            val a = v.a()
            val dx = a?.px(Attr.LEFT) ?: a?.px(Attr.RIGHT)?.let { -it } ?: 0
            val dy = a?.px(Attr.TOP) ?: a?.px(Attr.BOTTOM)?.let { -it } ?: 0
            if (row) place(v, mainPos + dx, crossPos + dy) else place(v, crossPos + dx, mainPos + dy)
            pos += ms + mainLen + me + gap
        }
        for (v in items().filter { it.absolute() }) {
            val a = v.a()!!
            val x = a.px(Attr.LEFT) ?: a.px(Attr.RIGHT)?.let { w - it - v.measuredWidth } ?: a.pad(Attr.MARGIN_LEFT)
            val y = a.px(Attr.TOP) ?: a.px(Attr.BOTTOM)?.let { h - it - v.measuredHeight } ?: a.pad(Attr.MARGIN_TOP)
            place(v, x, y)
        }
    }

    private fun place(v: View, x: Int, y: Int) {
        // a view hears of its frame only when the frame changed, not on every layout pass
        val moved = v.left != x || v.top != y || v.width != v.measuredWidth || v.height != v.measuredHeight
        v.layout(x, y, x + v.measuredWidth, y + v.measuredHeight)
        if (moved) v.declared?.let { view ->
            val frame = Frame(x / d, y / d, v.measuredWidth / d, v.measuredHeight / d)
            view.event.fire(com.tencent.kuikly.core.base.Event.LAYOUT, frame)
            (view as? com.tencent.kuikly.core.base.ComposeView<*, *>)?.onFrameChanged(frame)
        }
    }
}
