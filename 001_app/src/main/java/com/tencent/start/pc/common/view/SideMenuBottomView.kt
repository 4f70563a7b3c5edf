package com.tencent.start.pc.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The place at the foot of the cloud-PC side menu, under its items. */
class SideMenuBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
