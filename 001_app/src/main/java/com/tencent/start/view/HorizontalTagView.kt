package com.tencent.start.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of text labels, one after another.
 */
class HorizontalTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setLabels(labels: List<String>) {
        removeAllViews()
        labels.forEach { label -> addView(TextView(context).apply { text = label }) }
    }
}
