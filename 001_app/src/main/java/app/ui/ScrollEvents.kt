/*
 * Stores three optional scroll callbacks (start, move and end), each taking a String and an Int,
 * behind setters and getters. Infix setters assign a handler, the setNullable variants can also
 * clear a slot with null, and each call replaces the previous handler.
 */
package app.ui

import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase

class ScrollEvents: TipsCornerMarkBase() {
    /**
     * 已弃用的拖拽结束事件。
     * 注意：现在拖拽结束事件已经与滚动结束事件统一。
     */
    @Deprecated(
        "Deprecated: Use scrollEndEvent instead. " +
                "Drag end events are now unified with scroll end events under scrollEndEvent.",
        level = DeprecationLevel.WARNING
    )
    /**
     * Both setScrollEndEvent and setNullableScrollEndEvent write this field, which serves scroll
     * end and drag end alike.
     */
    private var scrollEndEvent: Function2<String, Int, Unit>? = null
    private var scrollStartEvent: Function2<String, Int, Unit>? = null
    private var scrollMoveEvent: Function2<String, Int, Unit>? = null

    fun getScrollMoveEvent(): Function2<String, Int, Unit>? {
        return scrollMoveEvent
    }

    /**
     * Handlers taking String? fit the String-typed field because function parameter types are
     * contravariant, and the getters expose only the narrower type.
     */
    infix fun setScrollStartEvent(event: Function2<String?, Int, Unit>) {
        scrollStartEvent = event
    }

    infix fun setScrollMoveEvent(event: Function2<String?, Int, Unit>) {
        scrollMoveEvent = event
    }

    /**
     * Passing null clears the slot, so getScrollEndEvent then returns null.
     */
    fun setNullableScrollEndEvent(event: Function2<String?, Int, Unit>?) {
        scrollEndEvent = event
    }

    fun setNullableScrollStartEvent(event: Function2<String?, Int, Unit>?) {
        scrollStartEvent = event
    }

    fun setNullableScrollMoveEvent(event: Function2<String?, Int, Unit>?) {
        scrollMoveEvent = event
    }

    @Deprecated(
        "Deprecated: Use scrollEndEvent() instead. " +
                "Drag end events are now unified with scroll end events under scrollEndEvent.",
        ReplaceWith(
            "scrollEndEvent = event",
            imports = arrayOf()
        ),
        level = DeprecationLevel.WARNING
    )
    infix fun setScrollEndEvent(event: Function2<String?, Int, Unit>) {
        scrollEndEvent = event
    }

    fun getScrollEndEvent(): Function2<String, Int, Unit>? {
        return scrollEndEvent
    }
    fun getScrollStartEvent(): Function2<String, Int, Unit>? {
        return scrollStartEvent
    }
}
