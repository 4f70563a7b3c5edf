/*
 * Group-card view on HomeBaseCardLayout that overrides only getEventParam; its constructors pass
 * their arguments unchanged to the base class.
 */
package com.tencent.start.component.dynamicui.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.start.component.dynamicui.vo.ViewItemEventParam
import com.tencent.start.component.dynamicui.vo.GroupCardDataA
import com.tencent.start.component.dynamicui.vo.GroupCardDataB

/**
 * 组合卡片布局实现
 *
 */
class HomeGroupCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeBaseCardLayout(context, attrs, defStyleAttr) {

    override fun <T> getEventParam(dataSource: T): ViewItemEventParam? {
        with(dataSource) {
            // A GroupCardDataA or GroupCardDataB returns its eventParam; anything else, such as a
            // BigCardDataA or null, returns null, since an is check never matches null.
            return when (this) {
                is GroupCardDataA -> this.eventParam
                is GroupCardDataB -> this.eventParam
                else -> null
            }
        }
    }
}
