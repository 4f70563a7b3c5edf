/*
 * Dynamic card layout whose card factory builds nothing.
 */
package com.tencent.start.pc.component.dynamicui.view

import android.content.Context
import android.util.AttributeSet
import card.DynamicCardLayout
import app.viewdata.ViewItemEventParam

class HomeShortcutCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DynamicCardLayout(context, attrs, defStyleAttr) {


    /**
     * Returns null for any data source, including null.
     */
    override fun <T> createCard(dataSource: T?): ViewItemEventParam? {
        return null
    }
}
