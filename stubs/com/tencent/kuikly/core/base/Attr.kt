// Stand-in for the dynamic-page framework's attributes and events: style values kept by name for the renderer.
package com.tencent.kuikly.core.base

import com.tencent.kuikly.core.base.event.ClickParams
import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent
import com.tencent.kuikly.core.layout.FlexPositionType
import com.tencent.kuikly.core.layout.FlexWrap
import com.tencent.kuikly.core.layout.Frame
import com.tencent.kuikly.core.pager.Pager
import com.tencent.kuikly.core.pager.PagerData

open class BaseObject {
    /** A property whose changes show on the page. */
    fun <T> observable(init: T) = com.tencent.kuikly.core.reactive.handler.observable(init)
    fun <T> observableList() = com.tencent.kuikly.core.reactive.handler.observableList<T>()
}

/** What a page's state and views are made in: they know their page. */
interface PagerScope {
    val pagerId: String
    fun getPager(): Pager = com.tencent.kuikly.core.pager.PagerManager.getPager(pagerId)
    /** The page, as the tree's page-state code names it. */
    val pagerState: Pager get() = getPager()
    fun b() = pagerId
    fun w0() = getPager()
    fun pageData() = getPager().pageData
    fun pagerData() = getPager().pageData
}

open class Props : BaseObject() {
    val props = LinkedHashMap<String, Any?>()
    var view: DeclarativeBaseView<*, *>? = null

    fun setProp(key: String, value: Any?) { props[key] = value }
    fun getProp(key: String): Any? = props[key]
}

open class Attr : Props(), PagerScope {
    override val pagerId: String get() = view?.pagerId ?: ""
    val pagerData: PagerData get() = getPager().pageData
    val pagerScope: Pager get() = getPager()

    fun width(value: Float) = apply { setProp(WIDTH, value) }
    fun height(value: Float) = apply { setProp(HEIGHT, value) }
    fun size(width: Float, height: Float) = apply { width(width); height(height) }
    fun fillSize() = size(pagerData.width, pagerData.height)
    fun maxWidth(value: Float) = apply { setProp("maxWidth", value) }
    fun maxHeight(value: Float) = apply { setProp("maxHeight", value) }
    fun minWidth(value: Float) = apply { setProp("minWidth", value) }
    fun minHeight(value: Float) = apply { setProp("minHeight", value) }

    fun flexDirection(value: FlexDirection) = apply { setProp(DIRECTION, value) }
    fun flexDirectionRow() = flexDirection(FlexDirection.ROW)
    fun flexDirectionColumn() = flexDirection(FlexDirection.COLUMN)
    fun flexWrap(value: FlexWrap) = apply { setProp("flexWrap", value) }
    fun flex(value: Float) = apply { setProp(FLEX, value) }
    fun justifyContent(value: FlexJustifyContent) = apply { setProp(JUSTIFY, value) }
    fun justifyContentCenter() = justifyContent(FlexJustifyContent.CENTER)
    fun justifyContentFlexStart() = justifyContent(FlexJustifyContent.FLEX_START)
    fun justifyContentFlexEnd() = justifyContent(FlexJustifyContent.FLEX_END)
    fun justifyContentSpaceBetween() = justifyContent(FlexJustifyContent.SPACE_BETWEEN)
    fun alignItems(value: FlexAlign) = apply { setProp(ALIGN_ITEMS, value) }
    fun alignItemsCenter() = alignItems(FlexAlign.CENTER)
    fun alignItemsFlexEnd() = alignItems(FlexAlign.FLEX_END)
    fun alignSelf(value: FlexAlign) = apply { setProp(ALIGN_SELF, value) }
    fun alignSelfCenter() = alignSelf(FlexAlign.CENTER)
    fun allCenter() = apply { justifyContentCenter(); alignItemsCenter() }

    fun positionType(value: FlexPositionType) = apply { setProp(POSITION, value) }
    fun positionAbsolute() = positionType(FlexPositionType.ABSOLUTE)
    fun positionRelative() = positionType(FlexPositionType.RELATIVE)
    fun absolutePosition(top: Float = Float.NaN, left: Float = Float.NaN, bottom: Float = Float.NaN, right: Float = Float.NaN) = apply {
        positionAbsolute(); top(top); left(left); bottom(bottom); right(right)
    }
    fun top(value: Float) = apply { setProp(TOP, value) }
    fun left(value: Float) = apply { setProp(LEFT, value) }
    fun bottom(value: Float) = apply { setProp(BOTTOM, value) }
    fun right(value: Float) = apply { setProp(RIGHT, value) }

    fun margin(all: Float) = margin(all, all, all, all)
    fun margin(top: Float = 0f, left: Float = 0f, bottom: Float = 0f, right: Float = 0f) = apply {
        marginTop(top); marginLeft(left); marginBottom(bottom); marginRight(right)
    }
    fun marginTop(value: Float) = apply { setProp(MARGIN_TOP, value) }
    fun marginLeft(value: Float) = apply { setProp(MARGIN_LEFT, value) }
    fun marginBottom(value: Float) = apply { setProp(MARGIN_BOTTOM, value) }
    fun marginRight(value: Float) = apply { setProp(MARGIN_RIGHT, value) }
    fun padding(all: Float) = padding(all, all, all, all)
    fun padding(top: Float = 0f, left: Float = 0f, bottom: Float = 0f, right: Float = 0f) = apply {
        paddingTop(top); paddingLeft(left); paddingBottom(bottom); paddingRight(right)
    }
    fun paddingTop(value: Float) = apply { setProp(PADDING_TOP, value) }
    fun paddingLeft(value: Float) = apply { setProp(PADDING_LEFT, value) }
    fun paddingBottom(value: Float) = apply { setProp(PADDING_BOTTOM, value) }
    fun paddingRight(value: Float) = apply { setProp(PADDING_RIGHT, value) }

    fun backgroundColor(color: Color) = apply { setProp(BACKGROUND, color) }
    fun backgroundColor(hex: Long) = backgroundColor(Color(hex))
    fun backgroundImage(url: String) = apply { setProp("backgroundImage", url) }
    fun backgroundLinearGradient(direction: Direction, vararg colorStops: ColorStop) = apply {
        setProp("gradient", direction to colorStops.toList()); colorStops.firstOrNull()?.let { backgroundColor(it.color) }
    }
    fun borderRadius(value: Float) = apply { setProp("borderRadius", value) }
    fun borderRadius(value: BorderRectRadius) = apply { setProp("borderRadius", value.topLeftCornerRadius) }
    fun borderRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) = apply { setProp("borderRadius", topLeft) }
    fun border(value: Border) = apply { setProp("border", value) }
    fun boxShadow(value: BoxShadow) = apply { setProp("boxShadow", value) }
    fun opacity(value: Float) = apply { setProp(OPACITY, value) }
    fun visibility(visible: Boolean) = apply { setProp(VISIBLE, visible) }
    fun zIndex(value: Int) = apply { setProp("zIndex", value) }
    fun overflow(clip: Boolean) = apply { setProp("overflow", clip) }
    fun clipToBounds() = overflow(true)
    fun touchEnable(enable: Boolean) = apply { setProp("touchEnable", enable) }
    fun keepAlive(keep: Boolean) = apply { setProp("keepAlive", keep) }
    fun scale(value: Float) = transform(Scale(value, value))
    fun keepItemAlive(keep: Boolean) = keepAlive(keep)
    fun accessibility(text: String) = apply { setProp("accessibility", text) }
    fun transform(rotate: Rotate? = null, scale: Scale? = null, translate: Translate? = null, anchor: Anchor? = null, skew: Skew? = null) = apply {
        setProp("transform", listOfNotNull(rotate, scale, translate, anchor, skew))
    }
    fun transform(translate: Translate) = transform(null, null, translate)
    fun transform(scale: Scale) = transform(null, scale)
    fun transform(rotate: Rotate) = transform(rotate, null)
    /** Nothing animates: once the animated value changes, the view is told its animation completed after its time. */
    fun animate(animation: Animation, value: Any) = apply {
        if ("animationValue" in props && props["animationValue"] != value) view?.let { v -> com.tencent.kuikly.core.timer
            .setTimeout(((animation.delay + animation.duration) * 1000).toInt()) { v.event.fire("animationCompletion", value) } }
        setProp("animation", animation); setProp("animationValue", value)
    }

    // the same members under the other names that the tree calls them by
    fun C0(value: Float) = width(value)
    fun w1(value: Float) = height(value)
    fun E3(width: Float, height: Float) = size(width, height)
    fun q3() = positionAbsolute()
    fun O(value: FlexPositionType) = positionType(value)
    fun X0(value: Float) = top(value)
    fun p1(value: Float) = left(value)
    fun t(value: Float) = right(value)
    fun U0(value: Float) = bottom(value)
    fun V0(color: Color) = backgroundColor(color)
    fun y2(hex: Long) = backgroundColor(hex)
    fun g0(value: Float) = flex(value)
    fun H0(value: FlexDirection) = flexDirection(value)
    fun U3() = alignItemsCenter()
    fun U3(blurRadius: Float) = apply { setProp("blurRadius", blurRadius) }
    fun a4() = flexDirectionColumn()
    fun W0(value: FlexWrap) = flexWrap(value)
    fun b1(value: FlexAlign) = alignItems(value)
    fun c1(value: FlexJustifyContent) = justifyContent(value)
    fun b4() = flexDirectionRow()
    fun Y3() = justifyContentCenter()
    fun k4() = allCenter()
    fun m4() = allCenter()
    fun e3(value: Float) = marginBottom(value)
    fun f3(value: Float) = marginLeft(value)
    fun g3(value: Float) = marginRight(value)
    fun h3(value: Float) = marginTop(value)
    fun n2(top: Float = 0f, left: Float = 0f, bottom: Float = 0f, right: Float = 0f) = margin(top, left, bottom, right)
    fun o2(top: Float = Float.NaN, left: Float = Float.NaN, bottom: Float = Float.NaN, right: Float = Float.NaN) = absolutePosition(top, left, bottom, right)
    fun t4(value: Float) = paddingLeft(value)
    fun u4(value: Float) = paddingRight(value)
    fun v4(value: Float) = paddingTop(value)
    fun c3(value: Float) = paddingBottom(value)
    fun s4(value: Float) = padding(value)
    fun l(top: Float = 0f, left: Float = 0f, bottom: Float = 0f, right: Float = 0f) = padding(top, left, bottom, right)
    fun E2(value: Float) = borderRadius(value)
    fun F2(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) = borderRadius(topLeft, topRight, bottomLeft, bottomRight)
    fun j(value: Border) = border(value)
    fun a1(value: BoxShadow) = boxShadow(value)
    fun U4(value: Border) = apply { setProp("borderTop", value) }
    fun L4(value: Border) = apply { setProp("borderBottom", value) }
    fun z0(direction: Direction, vararg colorStops: ColorStop) = backgroundLinearGradient(direction, *colorStops)
    fun G(value: Float) = opacity(value)
    fun b(value: Int) = zIndex(value)
    fun O3(value: Translate) = transform(value)
    fun M3(value: Scale) = transform(value)
    fun S(animation: Animation, value: Any) = animate(animation, value)
    fun u0(animation: Animation, value: Any) = animate(animation, value)
    fun p3(value: Boolean) = overflow(value)
    fun r3() = keepAlive(true)
    fun o4() = alignSelfCenter()
    fun b2(key: String, value: Any?) = apply { setProp(key, value) }
    fun g2(key: String, value: Any?) = apply { setProp(key, value) }
    fun W1(key: String) = key in props
    fun isEmpty() = props.isEmpty()
    fun cornerRadius(value: Float) = borderRadius(value)
    fun cornerRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) = borderRadius(topLeft, topRight, bottomLeft, bottomRight)
    fun fillWidth() = alignSelf(FlexAlign.STRETCH)
    fun V1() = pagerData
    fun e2() = view
    fun q4(value: Float) = apply { setProp("lineHeight", value) }
    fun t2() = justifyContentSpaceBetween()
    fun y(visible: Boolean) = visibility(visible)
    fun borderWidth(value: Float) = apply { setProp("borderWidth", value) }
    fun borderColor(value: Border) = border(value)
    fun rowDirection() = flexDirectionRow()
    fun matchParent() = apply { fillWidth(); fillHeight() }
    fun centerItems() = alignItemsCenter()
    fun background(color: Color) = backgroundColor(color)
    fun linearGradient(direction: Direction, vararg colorStops: ColorStop) = backgroundLinearGradient(direction, *colorStops)
    fun alpha(value: Float) = opacity(value)
    fun row() = flexDirectionRow()
    fun overflowHidden(clip: Boolean) = overflow(clip)
    fun transparent() = backgroundColor(Color.TRANSPARENT)
    fun setWidth(value: Float) = width(value)
    fun setHeight(value: Float) = height(value)
    fun setTop(value: Float) = top(value)
    fun setBottom(value: Float) = bottom(value)
    fun setVisible(visible: Boolean) = visibility(visible)
    fun setMarginStart(value: Float) = marginLeft(value)
    fun setMarginEnd(value: Float) = marginRight(value)
    fun alignStart() = alignItems(FlexAlign.FLEX_START)
    fun gap(value: Float) = marginLeft(value)
    fun paddingStart(value: Float) = paddingLeft(value)
    fun paddingEnd(value: Float) = paddingRight(value)
    fun marginStart(value: Float) = marginLeft(value)
    fun marginEnd(value: Float) = marginRight(value)
    fun alignCenter() = alignItemsCenter()
    fun applyColor(color: Color) = backgroundColor(color)
    fun applyBorderRadius(value: BorderRectRadius) = borderRadius(value)
    fun start(value: Float) = left(value)
    fun end(value: Float) = right(value)
    fun fillHeight() = alignSelf(FlexAlign.STRETCH)
    fun fullWidth() = fillWidth()
    fun centerContent() = allCenter()
    /** Covers the parent: placed over it, pinned to its four edges. */
    fun fillParent() = absolutePosition(0f, 0f, 0f, 0f)
    fun absolutePositionAllZero() = fillParent()
    fun alignSelfStretch() = alignSelf(FlexAlign.STRETCH)
    /** Keeps its own size in a row or column that runs short of room. */
    fun fixed() = apply { setProp("flexShrink", 0f) }
    fun flexShrink(value: Float) = apply { setProp("flexShrink", value) }
    fun shiftX(value: Float) = transform(Translate(0f, 0f, value, 0f))

    companion object {
        const val WIDTH = "width"; const val HEIGHT = "height"; const val DIRECTION = "flexDirection"
        const val FLEX = "flex"; const val JUSTIFY = "justifyContent"; const val ALIGN_ITEMS = "alignItems"
        const val ALIGN_SELF = "alignSelf"; const val POSITION = "position"
        const val TOP = "top"; const val LEFT = "left"; const val BOTTOM = "bottom"; const val RIGHT = "right"
        const val MARGIN_TOP = "marginTop"; const val MARGIN_LEFT = "marginLeft"
        const val MARGIN_BOTTOM = "marginBottom"; const val MARGIN_RIGHT = "marginRight"
        const val PADDING_TOP = "paddingTop"; const val PADDING_LEFT = "paddingLeft"
        const val PADDING_BOTTOM = "paddingBottom"; const val PADDING_RIGHT = "paddingRight"
        const val BACKGROUND = "backgroundColor"; const val OPACITY = "opacity"; const val VISIBLE = "visibility"
    }
}

open class ContainerAttr : Attr()

open class Event : BaseObject(), PagerScope {
    var view: DeclarativeBaseView<*, *>? = null
    override val pagerId: String get() = view?.pagerId ?: ""
    val handlers = LinkedHashMap<String, (Any?) -> Unit>()

    fun register(name: String, handler: (Any?) -> Unit) { handlers[name] = handler }
    fun unRegister(name: String) { handlers.remove(name) }
    fun isEmpty() = handlers.isEmpty()
    /** Runs the handler for the event, if the page set one; says whether one ran. */
    fun fire(name: String, data: Any?): Boolean = handlers[name]?.let { it(data); true } ?: false

    fun click(handler: (ClickParams) -> Unit) = register(CLICK) { handler(it as? ClickParams ?: ClickParams(0f, 0f)) }
    fun doubleClick(handler: (ClickParams) -> Unit) = register("doubleClick") { handler(it as? ClickParams ?: ClickParams(0f, 0f)) }
    fun longPress(handler: (Any?) -> Unit) = register("longPress", handler)
    fun willAppear(handler: () -> Unit) = register("willAppear") { handler() }
    fun didAppear(handler: () -> Unit) = register(DID_APPEAR) { handler() }
    fun willDisappear(handler: () -> Unit) = register("willDisappear") { handler() }
    fun didDisappear(handler: () -> Unit) = register("didDisappear") { handler() }
    fun appearPercentage(handler: (Float) -> Unit) = register("appearPercentage") { handler(it as? Float ?: 1f) }
    fun layoutFrameDidChange(handler: (Frame) -> Unit) = register(LAYOUT) { handler(it as? Frame ?: Frame.zero) }

    // the same members under the other names that the tree calls them by
    fun Z1(handler: (ClickParams) -> Unit) = click(handler)
    fun animationCompletion(handler: (Any?) -> Unit) = register("animationCompletion", handler)
    fun X1(handler: (Any?) -> Unit) = animationCompletion(handler)
    fun touchDown(handler: (Any?) -> Unit) = register("touchDown", handler)
    fun touchUp(handler: (Any?) -> Unit) = register("touchUp", handler)
    fun touchCancel(handler: (Any?) -> Unit) = register("touchCancel", handler)
    fun f3(handler: (Any?) -> Unit) = touchDown(handler)
    fun m3(handler: (Any?) -> Unit) = touchUp(handler)
    fun onClick(handler: (ClickParams) -> Unit) = click(handler)
    fun fireEvent(name: String, data: Any?) = fire(name, data)
    fun l0(name: String, handler: (Any?) -> Unit) = register(name, handler)
    fun d(name: String): com.tencent.kuikly.core.module.Module = getPager().acquireModule(name)

    companion object {
        const val CLICK = "click"; const val DID_APPEAR = "didAppear"; const val LAYOUT = "layoutFrameDidChange"
    }
}
