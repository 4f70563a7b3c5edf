/*
 * Fragment base that makes StartBaseFragment a ScrollHelper scrollable container with no content
 * view by default.
 */
package com.tencent.start.fragment

import android.view.View
import scroll.ScrollHelper

open class BaseScrollStartFragment : StartBaseFragment(), ScrollHelper.ScrollableContainer {
    override fun getContentView(): View? = null
}
