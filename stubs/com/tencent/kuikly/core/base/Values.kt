// Stand-in for the dynamic-page framework's style values (colours, borders, gradients, transforms, animations).
package com.tencent.kuikly.core.base

class Color(val argb: Long) {
    constructor(hex: Int) : this(hex.toLong() and 0xFFFFFFFFL)
    constructor(r: Int, g: Int, b: Int, alpha: Float) :
        this(((alpha.coerceIn(0f, 1f) * 255).toLong() shl 24) or (r.toLong() shl 16) or (g.toLong() shl 8) or b.toLong())

    fun toInt(): Int = argb.toInt()
    override fun equals(other: Any?) = other is Color && other.argb == argb
    override fun hashCode() = argb.hashCode()
    override fun toString() = "#%08X".format(argb)

    companion object c_3 {
        fun white() = WHITE
        fun a() = BLACK
        fun b() = GRAY
        fun d() = BLUE
        fun f() = TRANSPARENT
        fun h() = WHITE
        fun defaultColor() = BLACK
        val BLACK = Color(0xFF000000L)
        val WHITE = Color(0xFFFFFFFFL)
        val TRANSPARENT = Color(0L)
        val RED = Color(0xFFFF0000L)
        val BLUE = Color(0xFF0000FFL)
        val GRAY = Color(0xFF999999L)
        val YELLOW = Color(0xFFFFFF00L)
    }

    /** The colours of text on the app's dark pages. */
    object Palette {
        fun textPrimary() = c_3.WHITE
    }
}

enum class BorderStyle { SOLID, DASHED, DOTTED }

class Border(val lineWidth: Float, val lineStyle: BorderStyle, val color: Color)

class BorderRectRadius(val topLeftCornerRadius: Float, val topRightCornerRadius: Float,
                       val bottomLeftCornerRadius: Float, val bottomRightCornerRadius: Float)

class ColorStop(val color: Color, val stopIn01: Float)

enum class Direction { TO_TOP, TO_BOTTOM, TO_LEFT, TO_RIGHT, TO_TOP_LEFT, TO_TOP_RIGHT, TO_BOTTOM_LEFT, TO_BOTTOM_RIGHT }

class Translate(val percentageX: Float, val percentageY: Float, val offsetX: Float = 0f, val offsetY: Float = 0f)
class Rotate(val angle: Float)
class Scale(val x: Float = 1f, val y: Float = 1f)
class Anchor(val x: Float = 0.5f, val y: Float = 0.5f)
class Skew(val horizontalSkewAngle: Float = 0f, val verticalSkewAngle: Float = 0f)

class BoxShadow(val offsetX: Float, val offsetY: Float, val shadowRadius: Float, val shadowColor: Color)

/** An animation applies its target values at once: the stand-in does not animate. */
class Animation(val type: String, val duration: Float, val key: String = "") {
    var delay = 0f
    var repeatForever = false
    fun delay(seconds: Float) = apply { delay = seconds }
    fun repeatForever(repeat: Boolean) = apply { repeatForever = repeat }

    companion object i {
        fun h(durationS: Float, key: String = "") = linear(durationS, key)
        fun j(durationS: Float, key: String = "") = easeInOut(durationS, key)
        fun k(durationS: Float, key: String = "") = linear(durationS, key)
        fun i(durationS: Float, key: String = "") = linear(durationS, key)
        fun linear(durationS: Float, key: String = "") = Animation("linear", durationS, key)
        fun easeIn(durationS: Float, key: String = "") = Animation("easeIn", durationS, key)
        fun easeOut(durationS: Float, key: String = "") = Animation("easeOut", durationS, key)
        fun easeInOut(durationS: Float, key: String = "") = Animation("easeInOut", durationS, key)
    }
}

class Size(val width: Float, val height: Float) {
    fun width() = width
    fun height() = height
}
