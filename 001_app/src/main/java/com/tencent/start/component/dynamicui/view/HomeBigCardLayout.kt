/*
 * Big-card view on HomeBaseCardLayout that only adds the lookup from a bound data object to its
 * ViewItemEventParam; the constructors made by @JvmOverloads all pass their arguments on to the
 * base class.
 */
package com.tencent.start.component.dynamicui.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.start.component.dynamicui.vo.ViewItemEventParam
import com.tencent.start.component.dynamicui.vo.BigCardDataA
import com.tencent.start.component.dynamicui.vo.BigCardDataB
import com.tencent.start.component.dynamicui.vo.BigCardDataC
import com.tencent.start.component.dynamicui.vo.BigCardDataD
import com.tencent.start.component.dynamicui.vo.BigCardDataE

/**
 * 大卡片布局实现
 *
 */
class HomeBigCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeBaseCardLayout(context, attrs, defStyleAttr) {
    override fun <T> getEventParam(dataSource: T): ViewItemEventParam? {
        with(dataSource) {
            // with makes dataSource the receiver, so each of the five BigCardData types returns
            // its own eventParam; any other type, or null, which fails every is check, gives null.
            return when (this) {
                is BigCardDataA -> this.eventParam
                is BigCardDataB -> this.eventParam
                is BigCardDataC -> this.eventParam
                is BigCardDataD -> this.eventParam
                is BigCardDataE -> this.eventParam
                else -> null
            }
        }
    }
}
