package com.tencent.start.business.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 运营提示角标：the launch page's queue panel and the time-run-out dialog show it while the user
 * holds coupons (their bindings set only its visibility).
 */
class OperateTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)
