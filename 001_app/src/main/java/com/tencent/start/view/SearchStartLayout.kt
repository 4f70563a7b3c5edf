package com.tencent.start.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The root of the search screen's rows (hot words and matching games): a constraint layout that
 * the row bindings hold and click through.
 */
class SearchStartLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)
