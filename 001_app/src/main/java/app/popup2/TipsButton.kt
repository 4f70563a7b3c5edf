/*
 * Holds a tips button's text or text id, its color and background ids and an optional corner mark,
 * each mirrored by a getter.
 */
package app.popup2

data class TipsButton(
    val text: CharSequence? = null,
    val textId: Int = -1,
    val textColorId: Int,
    val backgroundId: Int,
    val cornerMark: TipsButtonCornerMark? = null
) {
    val textValue get() = text
    val textIdValue get() = textId
    val textColorValue get() = textColorId
    val background get() = backgroundId
    val cornerMarkValue get() = cornerMark
}
