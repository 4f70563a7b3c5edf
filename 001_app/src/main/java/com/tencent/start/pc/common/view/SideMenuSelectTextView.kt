package com.tencent.start.pc.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * An option of the cloud-PC side menu: a text that shows whether it is the chosen one ([isSelected])
 * and whether it can be chosen ([enable]); [refreshState] applies both after a change.
 */
open class SideMenuSelectTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : AppCompatTextView(context, attrs, defAttr) {

    var enable: Boolean = true

    fun refreshState() {
        isEnabled = enable
        updateStyle()
    }

    open fun updateStyle() {
        alpha = if (enable) 1f else 0.5f
    }
}
