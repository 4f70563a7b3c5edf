/*
 * Recent-items card view on HomeBaseCardLayout whose event parameter comes from RecentCardData.
 */
package com.tencent.start.component.dynamicui.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.start.component.dynamicui.vo.ViewItemEventParam
import com.tencent.start.data.RecentCardData

/**
 * 最近打开
 *
 */
class HomeRecentCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeBaseCardLayout(context, attrs, defStyleAttr) {

    override fun <T> getEventParam(dataSource: T): ViewItemEventParam? {
        // Matches dataSource directly rather than through with; an argument that is not a
        // RecentCardData, or is null, returns null.
        return when (dataSource) {
            is RecentCardData -> dataSource.eventParam
            else -> null
        }
    }
}
