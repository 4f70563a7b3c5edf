// Stand-in for the dynamic-page framework's flex layout values.
package com.tencent.kuikly.core.layout

enum class FlexDirection { COLUMN, COLUMN_REVERSE, ROW, ROW_REVERSE }
enum class FlexAlign { AUTO, FLEX_START, CENTER, FLEX_END, STRETCH }
enum class FlexJustifyContent { FLEX_START, CENTER, FLEX_END, SPACE_BETWEEN, SPACE_AROUND, SPACE_EVENLY }
enum class FlexWrap { NOWRAP, WRAP }
enum class FlexPositionType { RELATIVE, ABSOLUTE }

data class Frame(val x: Float, val y: Float, val width: Float, val height: Float) {
    fun maxY() = y + height
    fun h() = height
    fun i() = width
    companion object { val zero = Frame(0f, 0f, 0f, 0f) }
}
