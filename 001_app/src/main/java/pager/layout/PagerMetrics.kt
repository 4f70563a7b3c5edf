package pager.layout

import com.tencent.kuikly.core.pager.PagerData
import kotlin.math.max

object PagerMetrics {
    fun measureWidth(pagerData: PagerData): Float {
        // Floors the width at 10, so zero or negative content width measures as 10.
        val contentWidth = max(pagerData.contentWidth, 10f)
        return contentWidth
    }

    /** The space kept above a page's header: the status bar's height. */
    fun topInset(pagerData: PagerData): Float = pagerData.statusBarHeight()
}
