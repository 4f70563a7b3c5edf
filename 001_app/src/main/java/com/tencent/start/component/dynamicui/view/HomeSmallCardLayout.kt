/*
 * Small and paired small card view on HomeBaseCardLayout; it only maps SmallCardDataA or
 * SmallCardDataB to their event parameters.
 */
package com.tencent.start.component.dynamicui.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.start.component.dynamicui.vo.ViewItemEventParam
import com.tencent.start.component.dynamicui.vo.SmallCardDataA
import com.tencent.start.component.dynamicui.vo.SmallCardDataB

/**
 * 小卡以及双联小卡布局实现
 *
 */
class HomeSmallCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeBaseCardLayout(context, attrs, defStyleAttr) {
    override fun <T> getEventParam(dataSource: T): ViewItemEventParam? {
        // T has no bound, so any value may arrive; anything but the two SmallCardData types, null
        // included, returns null.
        return when (dataSource) {
            is SmallCardDataA -> dataSource.eventParam
            is SmallCardDataB -> dataSource.eventParam
            else -> null
        }
    }
}
