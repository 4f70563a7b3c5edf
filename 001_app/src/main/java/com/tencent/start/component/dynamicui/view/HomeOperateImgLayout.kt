/*
 * Operating-slot image view on HomeBaseCardLayout whose only change is resolving the event
 * parameter of its bound data; its constructors pass their arguments unchanged to the base class.
 */
package com.tencent.start.component.dynamicui.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.start.component.dynamicui.vo.ViewItemEventParam
import com.tencent.start.component.dynamicui.vo.OperateImgDataA
import com.tencent.start.component.dynamicui.vo.OperateImgDataB
import com.tencent.start.component.dynamicui.vo.OperateImgDataC

/**
 * 运营位布局
 */
class HomeOperateImgLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeBaseCardLayout(context, attrs, defStyleAttr) {

    override fun <T> getEventParam(dataSource: T): ViewItemEventParam? {
        with(dataSource) {
            // The smart cast after each is check exposes eventParam for OperateImgDataA,
            // OperateImgDataB or OperateImgDataC; unmatched types or null give null.
            return when (this) {
                is OperateImgDataA -> this.eventParam
                is OperateImgDataB -> this.eventParam
                is OperateImgDataC -> this.eventParam
                else -> null
            }
        }
    }
}
