/*
 * Featured-recommendation card view on HomeBaseCardLayout that recognizes a single data type when
 * resolving event parameters.
 */
package com.tencent.start.component.dynamicui.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.start.component.dynamicui.vo.ViewItemEventParam
import com.tencent.start.component.dynamicui.vo.OperateRecommendData

/**
 * 精品推荐布局
 */
class HomeOperateRecommendCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeBaseCardLayout(context, attrs, defStyleAttr) {

    override fun <T> getEventParam(dataSource: T): ViewItemEventParam? {
        with(dataSource) {
            // Only an OperateRecommendData yields its eventParam; every other value, null
            // included, falls to else and returns null.
            return when (this) {
                is OperateRecommendData -> this.eventParam
                else -> null
            }
        }
    }
}
