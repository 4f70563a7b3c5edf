/*
 * Makes the pager row visible and 52 high, with top at page height minus 40 minus measured width,
 * and bottom at width plus 40.
 */
package pager.layout

import com.tencent.kuikly.core.views.DivAttr as PagerViewAttr

const val ROW_HEIGHT = 52f
const val PADDING = 40f
const val MIN_SPACING = 10f

fun PagerViewAttr.applyPagerLayout() {
    val w = PagerMetrics.measureWidth(pagerData)
    setTop(pagerData.height - PADDING - w)
    setHeight(ROW_HEIGHT)
    setVisible(true)
    setBottom(w + PADDING)
}
